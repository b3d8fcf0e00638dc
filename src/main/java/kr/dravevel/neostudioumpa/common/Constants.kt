/*
 * Gathers the app's fixed values in one place: numeric defaults, share-type bit flags with their
 * MIME types and file extensions, analytics labels, broadcast and intent keys, JSON tags and
 * settings keys. Nothing here holds changing state. Every val is a compile-time const except the
 * two arrays and the temp-folder path, which the companion object builds when it is first used.
 * Some constants are built from others, so the Broadcast prefixes and the two JsonTag entries
 * taken from Setting change together with their sources. Share.TYPE is the only part with
 * behavior: it maps each share kind and two flags to a short content-type label.
 */
package kr.dravevel.neostudioumpa.common

import android.os.Environment

/**
 * Holds no instance members. Every value sits in the companion object or a nested type, so callers
 * read them without creating a Constants.
 */
class Constants {
    companion object {
        /**
         * Characters are listed with no separators. If this is passed as the allow set of
         * Uri.encode, each listed character stays unescaped: "a b/c" becomes "a%20b/c", because
         * '/' is listed and the space is not.
         */
        const val ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%"
        /**
         * Written as a Long literal, so it fits APIs that take a Long delay without conversion.
         */
        const val BACK_HOME_DELAY = 2000L

        /**
         * A fixed cap of 500. Splitting a list by it gives ceil(n/500) parts, so 1201 items make
         * parts of 500, 500 and 201.
         */
        const val SQL_VAR_COUNT_LIMIT = 500

        /**
         * A complete endpoint path, not a bare host, so anything appended lands after the
         * attributes segment.
         */
        const val NOTE_SERVER_BASE_URL = "http://notes.example/v1/notebooks/attributes"

        /**
         * Equals PACKAGE_NAME plus ".fileprovider". A FileProvider authority passed to
         * getUriForFile must match the manifest's android:authorities exactly, or the call fails.
         */
        const val FILE_PROVIDER_AUTHORITIES = "kr.dravevel.neostudioumpa.fileprovider"
        /**
         * A literal, so it is inlined into every use at compile time and does not follow an
         * applicationId set by the build.
         */
        const val PACKAGE_NAME = "kr.dravevel.neostudioumpa"
        const val KAKAO_TALK_PACKAGE_NAME = "com.kakao.talk"

        /**
         * Both thickness defaults of 1 equal the first entry of penThicknessLevelValue.
         */
        const val DEFAULT_PEN_THICKNESS = 1
        const val DEFAULT_HIGHLIGHT_THICKNESS = 1
        /**
         * Colors are plain Int literals, kept as written; nothing here converts them.
         */
        const val DEFAULT_HIGHLIGHT_COLOR = 270080281
        const val DEFAULT_STROKE_COLOR = -15198184
        const val DEFAULT_SELECT_LINE_THICKNESS = 5
        const val DEFAULT_SELECT_COLOR = -14745616

        /**
         * An Array<Int> with one element, so a contains check matches 668 alone. Arrays cannot be
         * const, so it is built when the companion object is initialized.
         */
        val customThemeNoteType = arrayOf(668)
        const val KIND_MOLESKINE = 2
        /**
         * Five levels, indexed 0 to 4: index 2 gives 5 and index 4 gives 17. An index of 5 or more
         * throws ArrayIndexOutOfBoundsException.
         */
        val penThicknessLevelValue = intArrayOf(1, 2, 5, 9, 17)

        /**
         * Built by a platform call during companion initialization, so it cannot be const. The
         * trailing slash lets a file name be appended directly: "a.png" gives
         * ".../noteserver/a.png".
         */
        val TEMP_FOLDER_NOTESERVER: String = Environment.getExternalStorageDirectory().toString() + "/dravevel/temp/noteserver/"
    }

    /**
     * Groups the share kinds with their MIME types, extensions, output size and export speeds.
     */
    interface Share {
        /**
         * Each entry is a distinct power of two, so entries can be OR-ed into one Int. SHARE_PDF
         * or SHARE_TXT gives 2 or 4 = 6, and ANDing with a value tests membership.
         */
        enum class TYPE(val value: Int) {
            SHARE_IMG(1), SHARE_PDF(1 shl 1), SHARE_TXT(1 shl 2), SHARE_SVG(1 shl 3), SHARE_DOCX(1 shl 4), SHARE_PPTX(1 shl 5), SHARE_GIF(1 shl 7), SHARE_MP4(1 shl 8), SHARE_WEBURL(1 shl 9),SHARE_RECORD_MP4(1 shl 10), SHARE_IMG_CROP(1 shl 11), SHARE_M4A(1 shl 12);

            /**
             * Chooses the label from this entry alone. isDocxTextType matters only for SHARE_DOCX,
             * and isContainsAudio only for SHARE_MP4, SHARE_RECORD_MP4 and SHARE_WEBURL; every
             * other entry ignores both. SHARE_RECORD_MP4 with audio yields "mp4_audio", the same
             * as SHARE_MP4, so the label alone does not tell the two apart.
             */
            fun getContentType(isDocxTextType: Boolean, isContainsAudio: Boolean): String {
                return when(this){
                    SHARE_IMG -> "png"
                    SHARE_PDF -> "pdf"
                    SHARE_TXT -> "txt"
                    SHARE_SVG -> "svg"
                    SHARE_DOCX -> if (isDocxTextType) "doc_txt" else "doc_diagram"
                    SHARE_PPTX -> "ppt"
                    SHARE_GIF -> "gif"
                    SHARE_MP4, SHARE_RECORD_MP4 ->  if (isContainsAudio) "mp4_audio" else "mp4"
                    SHARE_WEBURL ->  if (isContainsAudio) "web_audio" else "web"
                    SHARE_IMG_CROP ->  "share_crop"
                    SHARE_M4A ->  "audio"
                    else -> ""
                }
            }
        }

        /**
         * Share mask flag
         */
        companion object{
            /**
             * 0xFF keeps bits 0 to 7, which covers SHARE_IMG through SHARE_GIF (value 128).
             * SHARE_MP4 is 256, and 256 and 0xFF is 0.
             */
            const val SHARE_MASK = 0xFF

            const val MIME_TYPE_ZIP = "application/zip"
            /**
             * MIME_TYPE_IMG is PNG, which agrees with IMG_EXT and with the "png" label of
             * SHARE_IMG.
             */
            const val MIME_TYPE_IMG = "image/png"
            const val MIME_TYPE_PDF = "application/pdf"
            const val MIME_TYPE_TXT = "application/txt"
            const val MIME_TYPE_JSON = "application/json"
            const val MIME_TYPE_GIF = "image/gif"
            const val MIME_TYPE_MP4 = "video/mp4"
            const val MIME_TYPE_M4A = "audio/m4a"
            const val MIME_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            const val MIME_TYPE_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            const val MIME_TYPE_SVG = "image/svg+xml"

            /**
             * Extensions include the leading dot, so "page" + PDF_EXT gives "page.pdf". Only the
             * kinds listed here have an extension constant.
             */
            const val ZIP_EXT = ".zip"
            const val IMG_EXT = ".png"
            const val PDF_EXT = ".pdf"
            const val SVG_EXT = ".svg"
            const val NEOINK_EXT = ".neoink"
            const val GIF_EXT = ".gif"
            const val MP4_EXT = ".mp4"

            /**
             * A square output of 2048 by 2048, or 4,194,304 pixels.
             */
            const val PNG_WIDTH = 2048
            const val PNG_HEIGHT = 2048

            /**
             * Each value is double the one before (15, 30, 60), in step with the suffixes 05, 10
             * and 20.
             */
            const val MEDIA_EXPORT_SPEED_05 = 15
            const val MEDIA_EXPORT_SPEED_10 = 30
            const val MEDIA_EXPORT_SPEED_20 = 60
        }
    }

    /**
     * These interfaces act as namespaces. They declare no methods, and their constants live in
     * companion objects, which Kotlin allows inside interfaces.
     */
    interface Analytics {
        interface USER_PROPERTY {
            companion object {
                /**
                 * Only the string values exist at runtime, because const vals are inlined.
                 * Renaming a Kotlin name therefore leaves the sent key unchanged.
                 */
                const val ACTION_USER_SETTING = "UserSetting"

                const val USER_GENDER = "Gender"
                const val USER_AGE = "Age"
                const val USER_NATION_CODE = "Nation_Code"
                const val USER_CITY_CODE = "City_Code"
                const val USER_VISIT_COUNT = "Visit_Count"
                const val USER_THEME = "Theme"
                const val USER_ALLOW_PUSH = "Allow_Push"
            }
        }

        interface EVENT {
            companion object {
                const val CREATE_NOTEBOOK = "create_notebook"
                const val PUI = "pui"
                const val PUI_UNKNOWN = "pui_unknown"
            }
        }

        /**
         * Param key.
         */
        interface Param {

        }

        companion object {
            /**
             * Dimension index
             */
            const val DIMENSION_LOCALE = 1
            /**
             * Dimension indices run from 1 to 13 with no gaps or repeats, so a new one would take
             * 14.
             */
            const val DIMENSION_LOCATION_COUNTRY = 2
            const val DIMENSION_SETTING_PEN_AUTO_POWER_OFF = 3
            const val DIMENSION_SETTING_PEN_FORCE = 4
            const val DIMENSION_SETTING_EMAIL = 5
            const val DIMENSION_SETTING_FRANKLIN = 6
            const val DIMENSION_SETTING_TRANSCRIBE_LANGUAGE = 7
            const val DIMENSION_SETTING_EVERNOTE_SYNC = 8
            const val DIMENSION_SETTING_GOOGLE_DRIVE = 9
            const val DIMENSION_SETTING_PEN_PASSWORD = 10

            const val DIMENSION_FIRM_VERSION = 11
            const val DIMENSION_DEVICE_MAC_ADDR = 12
            const val DIMENSION_APP_VER = 13

            const val INFO_SET_INFO = "set_info"


            /**
             * Category of Analytics values
             */
            const val CATEGORY_INFO = "Info"
            const val CATEGORY_SHARE = "Share"
            const val CATEGORY_SETTING_CHANGE = "Setting_Change"
            const val CATEGORY_PEN_ACTION = "PenAction"
            const val CATEGORY_TRANSCRIBE = "Transcribe"
            const val CATEGORY_VM = "VoiceMemo"

            /**
             * Action of Analytics values
             */
            const val ACTION_CONNECT = "Connect"
            /**
             * Action strings are used exactly as written, including their case, as in
             * "DisConnect".
             */
            const val ACTION_DISCONNECT = "DisConnect"
            const val ACTION_PEN_REGISTER = "PenRegister"
            const val ACTION_PEN_UNREGISTER = "PenUnregister"
            const val ACTION_OFFLINE_TRANSFER_SUCCESS = "OfflineTransfer_Success"
            const val ACTION_OFFLINE_TRANSFER_FAILURE = "OfflineTransfer_Failure"

            /**
             * These are separate labels, not derived from Share.TYPE. ACTION_SHARE_ADOBE and
             * ACTION_SHARE_PUI have no matching TYPE, and SHARE_WEBURL, SHARE_IMG_CROP and
             * SHARE_M4A have no label here.
             */
            const val ACTION_SHARE_IMG = "Share_Img"
            const val ACTION_SHARE_GIF = "Share_Gif"
            const val ACTION_SHARE_MP4 = "Share_Mp4"
            const val ACTION_SHARE_PDF = "Share_Pdf"
            const val ACTION_SHARE_SVG = "Share_Svg"
            const val ACTION_SHARE_TXT = "Share_Txt"
            const val ACTION_SHARE_DOCX = "Share_Docx"
            const val ACTION_SHARE_PPTX = "Share_Pptx"
            const val ACTION_SHARE_ADOBE = "Share_Adobe"
            const val ACTION_SHARE_PUI = "Share_Pui"

            /**
             * Setting changes come in _On/_Off pairs: one string per state rather than one action
             * with a flag.
             */
            const val ACTION_SETTING_CHANGE_PEN_SOUND_ON = "PenSound_On"
            const val ACTION_SETTING_CHANGE_PEN_SOUND_OFF = "PenSound_Off"

            const val ACTION_SETTING_CHANGE_EVERNOTE_ON = "Evernote_On"
            const val ACTION_SETTING_CHANGE_EVERNOTE_OFF = "Evernote_Off"
            const val ACTION_SETTING_CHANGE_ADOBECC_ON = "AdobeCC_On"
            const val ACTION_SETTING_CHANGE_ADOBECC_OFF = "AdobeCC_Off"
            const val ACTION_SETTING_CHANGE_GOOGLEDRIVE_ON = "GoogleDrive_On"
            const val ACTION_SETTING_CHANGE_GOOGLEDRIVE_OFF = "GoogleDrive_Off"
            const val ACTION_SETTING_CHANGE_OUTLOOK_CALENDAR_ON = "OutlookCalendar_On"
            const val ACTION_SETTING_CHANGE_OUTLOOK_CALENDAR_OFF = "OutlookCalendar_Off"
            const val ACTION_SETTING_CHANGE_GOOGLE_CALENDAR_ON = "GoogleCalendar_On"
            const val ACTION_SETTING_CHANGE_GOOGLE_CALENDAR_OFF = "GoogleCalendar_Off"

            const val ACTION_SETTING_CHANGE_FRANKLIN_ON = "Franklin_On"
            const val ACTION_SETTING_CHANGE_FRANKLIN_OFF = "Franklin_Off"
            const val ACTION_SETTING_CHANGE_AUTO_POWER_ON_ON = "AutoPowerOn_On"
            const val ACTION_SETTING_CHANGE_AUTO_POWER_ON_OFF = "AutoPowerOn_Off"
            const val ACTION_SETTING_CHANGE_MAINTAIN_COLOR_THICK_ON = "MaintainColorThick_On"
            const val ACTION_SETTING_CHANGE_MAINTAIN_COLOR_THICK_OFF = "MaintainColorThick_Off"
            /**
             * The share option has three labels instead of an On/Off pair.
             */
            const val ACTION_SETTING_CHANGE_SHARE_OPTION_WHITE = "ShareOption_White"
            const val ACTION_SETTING_CHANGE_SHARE_OPTION_TRANSPARENT = "ShareOption_Transparent"
            const val ACTION_SETTING_CHANGE_SHARE_OPTION_NOTE = "ShareOption_Note"

            const val ACTION_TRANSCRIBE_RUN = "TranscribeRun"
            const val ACTION_TRANSCRIBE_CHANGE_LANGUAGE = "Transcribe_Change_Language"

            const val ACTION_VOICE_MEMO = "VoiceMemo"
        }
    }

    /**
     * Not every entry uses the prefixes. PEN_ADDRESS, MESSAGE_TYPE, CONTENT, EXTRA_PAGE_NUMBER,
     * EXTRA_BITMAP_BACKGROUND, EXTRA_OFFLINE_STROKES and the five bare actions are short literals
     * that a change to BROADCAST_BASE leaves unchanged.
     */
    object Broadcast {
        /**
         * Consts built from this are concatenated at compile time. EXTRA_PAGE_ID, for example, is
         * "kr.dravevel.neostudioumpa.broadcast.extra.pageId". Changing the base renames every
         * prefixed extra and action.
         */
        private const val BROADCAST_BASE = "kr.dravevel.neostudioumpa.broadcast"
        /**
         * A const may concatenate other consts. The base stays private, and only these two
         * prefixes are public.
         */
        const val BROADCAST_EXTRA_PREFIX = BROADCAST_BASE + ".extra"
        const val BROADCAST_ACTION_PREFIX = BROADCAST_BASE + ".action"

        /**
         * Broadcast Extra Values
         */
        const val EXTRA_PAGE_ID = BROADCAST_EXTRA_PREFIX + ".pageId"
        const val EXTRA_AREA = BROADCAST_EXTRA_PREFIX + ".area"
        const val EXTRA_SECTION_ID = BROADCAST_EXTRA_PREFIX + ".section_id"
        const val EXTRA_OWNER_ID = BROADCAST_EXTRA_PREFIX + ".owner_id"
        const val EXTRA_NOTE_ID = BROADCAST_EXTRA_PREFIX + ".noteId"
        const val EXTRA_DATE = BROADCAST_EXTRA_PREFIX + ".date"
        const val PEN_ADDRESS = "pen_address"
        const val MESSAGE_TYPE = "message_type"
        const val CONTENT = "content"

        const val EXTRA_PAGE_NUMBER = "page_number"
        const val EXTRA_MAC_ADDRESS = BROADCAST_EXTRA_PREFIX + ".mac_address"
        const val EXTRA_BITMAP_BACKGROUND = "background"
        const val EXTRA_OFFLINE_STROKES = "offline_strokes"
        /**
         * Its suffix ".rendering_page_ready" equals the whole value of
         * ACTION_RENDERING_PAGE_READY_STATUS, but the two strings differ because only the extra is
         * prefixed.
         */
        const val EXTRA_RENDERING_PAGE_READY_STATUS = BROADCAST_EXTRA_PREFIX + ".rendering_page_ready"
        const val EXTRA_STATUS = BROADCAST_EXTRA_PREFIX + ".status"
        const val EXTRA_NOTE_TYPE = BROADCAST_EXTRA_PREFIX + ".notebook_type"
        const val EXTRA_DOWNLOAD_NOTENAME = BROADCAST_EXTRA_PREFIX + ".download_notename"
        const val EXTRA_DOWNLOAD_STATE = BROADCAST_EXTRA_PREFIX + ".download_state"
        const val EXTRA_DOWNLOAD_PERCENT = BROADCAST_EXTRA_PREFIX + ".download_percent"
        const val EXTRA_CHANGE_PAGE_IDS = BROADCAST_EXTRA_PREFIX + ".change_page_ids"
        const val EXTRA_SRC_PAGE_IDS = BROADCAST_EXTRA_PREFIX + ".src_page_ids"
        /**
         * Broadcast Action
         */
        const val ACTION_WRITE_PAGE_CHANGED = "write_page_changed"
        /**
         * A bare literal with no prefix, so a receiver must match exactly "rendering_page_ready".
         */
        const val ACTION_RENDERING_PAGE_READY_STATUS = "rendering_page_ready"
        const val ACTION_RENDERING_PAGE_START = BROADCAST_ACTION_PREFIX + ".rendering_page_start"
        const val ACTION_EMAIL_APP_SELECT = BROADCAST_ACTION_PREFIX + ".email_app_select"
        const val ACTION_NOTE_SEAL_ACTIVATE_STATUS = BROADCAST_ACTION_PREFIX + ".seal_activate_status"
        const val ACTION_NOTESERVER_DOWNLOAD_STATE = BROADCAST_ACTION_PREFIX + ".note_download_state"
        const val ACTION_CHANGE_PAGE_DB_ID = BROADCAST_ACTION_PREFIX + ".change_db_id"
        const val ACTION_INSERT_NEW_NOTEBOOK = BROADCAST_ACTION_PREFIX + ".insert_new_notebook"
        const val ACTION_PEN_MESSAGE = "action_pen_message"
        const val ACTION_PEN_DOT = "action_pen_dot"
        const val ACTION_POSTCARD_PUI = BROADCAST_ACTION_PREFIX + ".postcard_pui"
        const val ACTION_SHARE_CROP_PUI = BROADCAST_ACTION_PREFIX + ".share_crop_pui"
        const val ACTION_GO_TO_RENDERING_PAGE = "go_to_rendering_page"
    }

    object Intents {
        const val INTENT_PREFIX = "intent"
        /**
         * Works out to "intent.min_time", and EXTRA_MAX_TIME to "intent.max_time".
         */
        const val EXTRA_MIN_TIME = INTENT_PREFIX + ".min_time"
        const val EXTRA_MAX_TIME = INTENT_PREFIX + ".max_time"
    }

    object JsonTag {
        /**
         * The BOOL_, INT_, LONG_ and STRING_ parts appear only in the Kotlin names; the key
         * strings themselves carry no type.
         */
        const val BOOL_RESULT = "result"
        const val INT_NOTE_ID = "note_id"
        const val INT_PAGE_ID = "page_id"
        const val INT_SECTION_ID = "section_id"
        const val INT_OWNER_ID = "owner_id"
        const val INT_PASSWORD_RETRY_COUNT = "retry_count"
        const val INT_PASSWORD_RESET_COUNT = "reset_count"
        const val STRING_FILE_PATH = "file_path"
        /**
         * used on setting info
         */
        const val INT_PEN_SENSITIVITY = "sensitivity"
        /**
         * Some setting tags share a string with a Setting key and some do not. "sensitivity",
         * "pencap_onoff" and "offlinedata_save" match, while "beep" differs from KEY_BEEP's
         * "beep_onoff" and "hover_mode" from KEY_HOVER_MODE's "hover_onoff".
         */
        const val BOOL_BEEP = "beep"
        const val BOOL_HOVER = "hover_mode"
        const val BOOL_PEN_CAP_ON = "pencap_onoff"
        const val BOOL_ACCELERATION_SENSOR = "acceleration_sensor_onoff"
        const val BOOL_OFFLINE_DATA_SAVE = "offlinedata_save"
        /**
         * Taken from Setting rather than written out, so these two tags change whenever the
         * Setting keys do.
         */
        const val BOOL_AUTO_POWER_ON = Setting.KEY_AUTO_POWER_ON
        const val INT_AUTO_POWER_OFF_TIME = Setting.KEY_AUTO_POWER_OFF_TIME
        const val INT_TIMEZONE_OFFSET = "timezone"
        /**
         * used on note transfer protocol
         */
        const val LONG_TIMETICK = "timetick"
        /**
         * Sent, received and total sizes together give a progress figure: 512 of 2048 is 25%.
         */
        const val INT_SENT_SIZE = "sent_size"
        const val INT_RECEIVED_SIZE = "received_size"
        const val INT_TOTAL_SIZE = "total_size"
        /**
         * used on pen information
         */
        const val STRING_PROTOCOL_VERSION = "protocol_version"
        /**
         * Pen information tags, one key per reported value.
         */
        const val INT_BATTERY_STATUS = "battery"
        const val INT_MEMORY_STATUS = "used_memory"
        const val INT_PEN_COLOR = "pen_tip_color"
        const val INT_MAX_FORCE = "force_max"
        const val INT_PEN_TIP_OFFSET_X = "pen_tip_offset_x"
        const val INT_PEN_TIP_OFFSET_Y = "pen_tip_offset_y"
    }

    /**
     * Setting key strings. Three of them also serve as JsonTag values, two by direct reference.
     */
    object Setting {
        /**
         * Keys for pen settings.
         */
        const val KEY_PEN_COLOR = "pen_color"
        const val KEY_BEEP = "beep_onoff"
        const val KEY_HOVER_MODE = "hover_onoff"
        const val KEY_PASSWORD = "password"
        const val KEY_SENSITIVITY = "sensitivity"
        const val KEY_MAC_ADDRESS = "mac_address"
        const val KEY_PEN_CAP_ON = "pencap_onoff"
        const val KEY_OFFLINE_DATA_SAVE = "offlinedata_save"
        const val KEY_AUTO_POWER_ON = "auto_power_onoff"
        const val KEY_AUTO_POWER_OFF_TIME = "auto_power_off_time"
    }

    object Preference {
        /**
         * Preference keys are strings separate from the Setting keys above. None of them repeats a
         * Setting string.
         */
        const val KEY_NOTE_DOWNLOAD_TIME = "note_download_time"
        const val KEY_FLOATING_LAYOUT_DIRECTION = "floating_layout_direction"
        const val KEY_PEN_COLOR_INDEX = "pen_color_index"
        const val KEY_PEN_THICKNESS_INDEX = "pen_thickness_index"
    }
}
