/*
 * Plain record of a voice memo with its time range, storage path and server id, and derives a file
 * name from the path.
 */
package kr.dravevel.neostudioumpa.room.entity;

import kr.dravevel.neostudioumpa.room.data.SelectableData;

public class VoiceMemo implements SelectableData {

    public long id;

    public long start_time;
    public long end_time;
    public String path;
    public String name;
    public String fileName;
    public String server_uuid;
    public long updated;


    /**
     * Returns the text after the last '/', so "rec/a.m4a" gives "a.m4a" and a path without '/'
     * comes back whole; the fileName field is not consulted.
     */
    public String getFileName() {
        if (path == null) {
            return null;
        } else {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

}
