/*
 * Static helpers for the app's internal storage. They delete, rename and copy files, create
 * directories, export a drawable resource as a PNG, and find files in the files directory to open
 * as streams or descriptors. Note background images are found by turning a note id and page number
 * into a file name, using the codes, extra info and start page that PageSizeProvider supplies.
 * Asset copying moves .jpg backgrounds into the files directory and zip themes into a "theme"
 * subfolder, unzipping each one. The copy helpers close the input streams they are handed.
 */
package kr.dravevel.neostudioumpa.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import kr.dravevel.neostudioumpa.renderer.PageSizeProvider;

public class FileUtils {
    /**
     * Root asset folder for note backgrounds; copyNoteBackground appends the requested type to it
     * as a subfolder.
     */
    private static final String MSK_PATH = "msknote";
    /**
     * Extension appended by getImageFileName to every background image name it builds.
     */
    private static final String EXTENTION_BACK_IMAGE = ".jpg";

    public static final File getRootFile(Context context) {
        return context.getFilesDir(); // /data/data/패키지명/files 폴더. getFilesDir()메소드는 내부 저장소의 files폴더의 절대 경로입니다.
    }

    public static final String getRootFilePath(Context context) {
        return getRootFile(context).getAbsolutePath();
    }

    /**
     * Deletes the directory tree depth-first and returns 1 when the path existed, 0 otherwise. The
     * results of the individual deletes are not checked, so 1 does not prove that everything was
     * removed.
     */
    public static int deleteDir(String sDir) {
        int result = 0;

        File dir = new File(sDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            int i, l = files.length;
            for (i = 0; i < l; i++) {
                if (files[i].isDirectory())
                    deleteDir(files[i].getAbsolutePath());
                else
                    files[i].delete();
            }
            // A directory can only be deleted once it is empty, so this runs after the loop has
            // cleared its children.
            dir.delete();
            result = 1;
        }

        return result;
    }

    public static boolean deleteFile(String strFileName) {
        File file = new File(strFileName);
        boolean result = file.delete();
        return result;
    }

    /**
     * Returns false at once if the source is missing. An existing destination is deleted first,
     * and the result of renameTo is returned.
     */
    public static boolean renameFile(String strPrevPath, String strModPath) {
        File filePrev = new File(strPrevPath);
        if(!filePrev.exists())
            return false;

        File fileMod = new File(strModPath);
        if(fileMod.exists())
            deleteFile(strModPath);

        boolean result = filePrev.renameTo(fileMod);
        return result;
    }

    /**
     * Copies the whole file with one channel transfer starting at position 0. It returns true only
     * when the reported byte count equals the source size, for example 2048 transferred for a
     * 2048-byte source. Any exception is logged and leaves the result false.
     */
    public static boolean copyFile(File in, File out) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        boolean result = false;

        try {
            inStream = new FileInputStream(in);
            outStream = new FileOutputStream(out);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            long size = inChannel.size();
            // transferFrom is called once, so if it moves fewer bytes than size, the comparison
            // below leaves the result false.
            long transfered = outChannel.transferFrom(inChannel, 0, size);

            inChannel.close();
            outChannel.close();

            if(transfered == size)
                result = true;

        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Runs on both the success and the failure paths, so neither stream stays open after
            // an exception.
            try {
                if (inStream != null)
                    inStream.close();

                if (outStream != null)
                    outStream.close();

            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Same channel copy as copyFile, but the destination is a name in the app's private files
     * directory opened with MODE_PRIVATE, which replaces any existing file of that name.
     */
    public static boolean copyFileInternalStorage(Context context, File src, String desFileName) {
        boolean result = false;

        FileInputStream inFs = null;
        FileOutputStream outFs = null;

        try {
            inFs = new FileInputStream(src);
            outFs = context.openFileOutput(desFileName, Context.MODE_PRIVATE);

            FileChannel inChannel = inFs.getChannel();
            FileChannel outChannel = outFs.getChannel();

            long size = inChannel.size();
            long transfered = outChannel.transferFrom(inChannel, 0, size);

            inChannel.close();
            outChannel.close();

            if(transfered == size)
                result = true;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inFs != null) {
                    inFs.close();
                }
                if (outFs != null) {
                    outFs.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The caller supplies an already open stream, and this method closes it in the finally block,
     * so the caller must not use it afterwards.
     */
    public static boolean copyFileInternalStorageByStream(Context context, FileInputStream inFs, String desFileName) {
        boolean result = false;

        FileOutputStream outFs = null;

        try {
            outFs = context.openFileOutput(desFileName, Context.MODE_PRIVATE);

            FileChannel inChannel = inFs.getChannel();
            FileChannel outChannel = outFs.getChannel();

            long size = inChannel.size();
            long transfered = outChannel.transferFrom(inChannel, 0, size);

            inChannel.close();
            outChannel.close();

            if(transfered == size)
                result = true;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inFs != null) {
                    inFs.close();
                }
                if (outFs != null) {
                    outFs.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Copies in 1024-byte chunks. A 5000-byte asset takes four full reads and one of 904 bytes.
     * Success means the output channel's final size equals the count that available() reported
     * before reading.
     */
    public static boolean copyAssetFileInternalStorageByStream(Context context, InputStream input, String desFileName) {
        boolean result = false;

        FileOutputStream outFs = null;

        try {
            byte[] buffer = new byte[1024];
            int read;

            outFs = context.openFileOutput(desFileName, Context.MODE_PRIVATE);

            // The expected size is taken before the loop, because the stream has nothing left to
            // report once it has been read to the end.
            long size = input.available();

            while((read = input.read(buffer)) != -1) {
                outFs.write(buffer, 0, read);
            }

            long writed = outFs.getChannel().size();
            if(writed == size)
                result = true;

            // Flushing happens after the size check, and close in the finally block follows it.
            outFs.flush();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (outFs != null) {
                    outFs.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Overload that writes to desPath plus a separator plus the name through a plain
     * FileOutputStream. Because of this it can target a subdirectory such as the theme folder,
     * which openFileOutput cannot.
     */
    public static boolean copyAssetFileInternalStorageByStream(Context context, InputStream input, String desPath, String desFileName) {
        boolean result = false;

        FileOutputStream outFs = null;

        try {
            byte[] buffer = new byte[1024];
            int read;

            outFs = new FileOutputStream(desPath + File.separator + desFileName);

            long size = input.available();

            while((read = input.read(buffer)) != -1) {
                outFs.write(buffer, 0, read);
            }

            long writed = outFs.getChannel().size();
            if(writed == size)
                result = true;

            outFs.flush();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (outFs != null) {
                    outFs.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Null or non-directory arguments are ignored. Every file, and finally the directory itself,
     * is renamed to its path with the current milliseconds appended, and then the renamed entry is
     * deleted.
     */
    public static void deleteDirectory(File file) {
        if(file == null || !file.isDirectory()) {
            return;
        }

        File[] files = file.listFiles();
        // Subdirectories are emptied and removed by the recursive call, so isFile below is false
        // for them.
        for(File f : files) {
            if(f.isDirectory()) {
                deleteDirectory(f);
            }

            if(f.isFile()) {
                File temp = new File(f.getAbsolutePath() + System.currentTimeMillis());
                f.renameTo(temp);
                temp.delete();
            }
        }

        File temp = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(temp);
        temp.delete();
    }

    public static boolean ensureDir(String dirpath) {
        File dir = new File(dirpath);
        return ensureDir(dir);
    }

    /**
     * Returns false for null and true if the path already exists, even if it is a plain file.
     * Otherwise mkdirs creates it along with any missing parents.
     */
    public static boolean ensureDir(File dirpath) {
        if (dirpath == null) {
            return false;
        }
        if (dirpath.exists()) {
            return true;
        }
        return dirpath.mkdirs();
    }

    public static boolean exportDrawablePng(Context context, int resId, File output) {
        // decodeResource yields null for resources that are not bitmaps, which ends the export
        // before any file is opened.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(output);
            // PNG is lossless, so the quality value 100 has no effect. A resource that does not
            // decode to a bitmap has already returned false above.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            return false;
        }

        // Success is judged by the output file existing after the write.
        return output.exists();
    }

    /**
     * Internal Storage에 있는 파일을 InputStream으로 읽어들입니다.
     *
     * @param context  : 애플리케이션 context.
     * @param fileName : 읽어들일 파일 명.
     * @return `fileName`의 파일에대한 InputStream.
     */
    public static InputStream getInputStreamInternal(Context context, String fileName) {
        // Only direct children of the files directory are searched. Null is returned when the file
        // is absent or cannot be opened.
        File file = findFileInternalStorage(context, fileName);
        if(file == null) {
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return fileInputStream;
    }

    /**
     * Internal Storage에 있는 file에 대한 descriptor를 가저옵니다.
     */
    public static ParcelFileDescriptor getParcelFileDescriptorInternal(Context context, String fileName) {
        File file = findFileInternalStorage(context, fileName);
        if(file == null) {
            return null;
        }

        ParcelFileDescriptor pfd = null;
        try {
            // Opened read-only; failure to open is logged and results in null.
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return pfd;
    }

    /**
     * 배경 이미지 InputStream을 가져옵니다.
     *
     * @param context : 애플리케이션 context.
     * @param noteId  : 이미지의 노트 id. section code와 owner code도 이 값으로 구합니다.
     * @param pageNo  : 이미지의 페이지 넘버.
     * @return 배경 이미지에대한 InputStream.
     */
    public static InputStream getNoteImageInputStream(Context context, int noteId, int pageNo) {
        // Section and owner codes are looked up from the note id before delegating to the full
        // overload.
        return FileUtils.getNoteImageInputStream(context, PageSizeProvider.getInstance().getSectionCode(noteId),
                PageSizeProvider.getInstance().getOwnerCode(noteId), noteId, pageNo);
    }

    /**
     * 배경 이미지 InputStream을 가져옵니다.
     *
     * @param context     : 애플리케이션 context.
     * @param sectionCode : 이미지의 value를 생성하는데 사용되는 section code.
     * @param ownerCode   : 이미지의 value를 생성하는데 사용되는 owner code.
     * @param noteId      : 이미지의 노트 id.
     * @param pageNo      : 이미지의 페이지 넘버.
     * @return 배경 이미지에대한 InputStream.
     */
    public static InputStream getNoteImageInputStream(Context context,
                                                      int sectionCode, int ownerCode, int noteId, int pageNo) {

        // Extra info remaps the page number, and a null value leaves it unchanged. With
        // "pdf_page_count=1" every page maps to startPage. With "pdf_page_count=2" and startPage
        // 1, page 4 becomes 3, then 3%2=1, giving 2; page 5 becomes 4, giving 1; page 0 becomes
        // -1, is clamped to 0, giving 1. Any other value raises pages below startPage up to
        // startPage.
        String extraInfo = PageSizeProvider.getInstance().getExtraInfo(noteId);

        if (extraInfo != null) {
            int startPage = PageSizeProvider.getInstance().getStartPage(noteId);
            if (extraInfo.equals("pdf_page_count=1")) {
                pageNo = startPage;
            } else if (extraInfo.equals("pdf_page_count=2")) {
                if (--pageNo < 0)
                    pageNo = 0;
                pageNo = (startPage + (pageNo % 2));
            } else {
                if (pageNo < startPage) {
                    pageNo = startPage;
                }
            }
        }

        getImageFileName(sectionCode, ownerCode, noteId, pageNo, true);

        // Looks up the flat name, for example codes 3, 27, note 603 and page 2 give
        // "3_27_603_2.jpg", among the top-level files.
        InputStream inputStream = getInputStreamInternal(context,
                getImageFileName(sectionCode, ownerCode, noteId, pageNo, false));
        if(inputStream == null) {
            return null;
        }

        return inputStream;
    }

    /**
     * With isDir true it returns "section_owner_note/section_owner_note_page.jpg", for example
     * "3_27_603/3_27_603_2.jpg". With isDir false it returns only the last segment,
     * "3_27_603_2.jpg".
     */
    private static String getImageFileName(int sectionCode, int ownerCode, int noteId, int pageNo, boolean isDir) {
        if (isDir)
            return String.format("%d_%d_%d" + File.separator + "%d_%d_%d_%d" + FileUtils.EXTENTION_BACK_IMAGE,
                    sectionCode,
                    ownerCode,
                    noteId,
                    sectionCode,
                    ownerCode,
                    noteId,
                    pageNo);
        else
            return String.format("%d_%d_%d_%d" + FileUtils.EXTENTION_BACK_IMAGE,
                    sectionCode,
                    ownerCode,
                    noteId,
                    pageNo);
    }

    /**
     * Internal Storage에 있는 모든 파일 중에서 `fileName`값과 일치하는 파일을 가져옵니다.
     *
     * @param context  : 애플리케이션 context.
     * @param fileName : 파일명
     * @return `fileName`값과 일치하는 파일.
     */
    public static File findFileInternalStorage(Context context, String fileName) {
        // listFiles gives null when the directory cannot be listed. Otherwise the direct children
        // are scanned for the first exact name match.
        File[] files = context.getFilesDir().listFiles();

        if(files == null) {
            return null;
        }

        File foundFile = null;
        for(File file : files) {
            if(file.getName().equals(fileName)) {
                foundFile = file;
                break;
            }
        }

        if(foundFile == null) {
            return null;

        } else {
            return foundFile;
        }
    }

    /**
     * Copies every .jpg under msknote/<type> in the assets into the files directory under its own
     * name. The flag is overwritten on each copy, so it reflects the last .jpg copied, and it is
     * false when there are none.
     */
    public static boolean copyNoteBackground(Context context, String type) {
        String tmpPath = null;
        String files[] = null;
        boolean bResult = false;

        try {
            AssetManager assetManager = context.getAssets();
            tmpPath = MSK_PATH + "/" + type;

            // An empty or missing asset folder gives no iterations. An IOException is logged and
            // the flag as it stands is returned.
            files = assetManager.list(tmpPath);
            for(String file : files) {
                if(!file.endsWith(".jpg"))
                    continue;

                InputStream input = assetManager.open(tmpPath + "/" + file);

                bResult = copyAssetFileInternalStorageByStream(context, input, file);
            }

        } catch(IOException e) {
            e.printStackTrace();
        }

        return bResult;
    }

    /**
     * Creates files/theme with a single-level mkdir, since its parent, the files directory,
     * already exists. It then copies each asset under "theme" whose name ends in "zip" into that
     * folder.
     */
    public static boolean copyDefaultTheme(Context context) {
        String tmpPath = null;
        String files[] = null;
        boolean bResult = false;

        File pathDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "theme");
        if(!pathDir.exists())
            pathDir.mkdir();

        try {
            AssetManager assetManager = context.getAssets();
            tmpPath = "theme";

            files = assetManager.list(tmpPath);

            for(String file : files) {
                if(!file.endsWith("zip"))
                    continue;

                InputStream input = assetManager.open(tmpPath + File.separator + file);

                // stays true once any theme has been copied and unzipped
                if(copyAssetFileInternalStorageByStream(context, input, pathDir.getAbsolutePath(), file)) {
                    // Unzipping runs only when the copy reported success, and it extracts into the
                    // same theme directory that holds the zip.
                    ZipUtils.unzip(pathDir.getAbsolutePath() + File.separator + file, pathDir.getAbsolutePath());
                    bResult = true;
                }
            }

        } catch(IOException e) {
            e.printStackTrace();
        }

        return bResult;
    }

}
