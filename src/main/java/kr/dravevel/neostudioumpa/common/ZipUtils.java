package kr.dravevel.neostudioumpa.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /** 4KB의 버퍼사이즈 */
    public static final int BUFFER_SIZE = 4096;

    /**
     * 지정한 디렉토리를 Zip파일로 생성한다.
     *
     * @param sourcePath    Zip 파일로 압축할 파일 또는 디렉토리 경로
     * @param output        출력할 Zip 파일명 또는 절대경로의 파일명
     * @return
     * @throws IOException
     */

    public static File zip(String sourcePath, String output) throws IOException {

        File sourceFile = new File(sourcePath);
        // sourcePath may be a single file or a directory.
        if (!sourceFile.exists()) {
            throw new FileNotFoundException();
        }

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        ZipOutputStream zos = null;

        try {
            fos = new FileOutputStream(output);
            bos = new BufferedOutputStream(fos);
            zos = new ZipOutputStream(bos);

            // Zip 파일 생성
            zipEntry(sourceFile, "", zos);
            // finish writes the zip central directory. Without it the archive would not be
            // readable.
            zos.finish();

        } finally {
            // Closing the outermost stream first flushes buffered data down to the file. The later
            // closes act on streams already closed.
            if (zos != null)
                zos.close();
            if (bos != null)
                bos.close();
            if (fos != null)
                fos.close();
        }

        return new File(output);
    }

    /**
     * 디렉토리와 그 하위 디렉토리 및 파일 등을 압축한다.
     *
     * @param sourceFile 원본 파일
     * @param sourcePath 압축 시작점이 될 디렉토리
     * @param zos    Zip 파일 스트림
     * @throws IOException
     */
    private static void zipEntry(File sourceFile, String sourcePath, ZipOutputStream zos) throws IOException {

        // sourceFile 이 디렉토리인 경우 하위 파일 리스트 가져와 재귀호출
        if (sourceFile.isDirectory()) {

            // .metadata 디렉토리는 skip
            if(sourceFile.getName().equalsIgnoreCase(".metadata"))
                return ;

            // Only regular files become entries, so empty directories do not appear in the
            // archive.
            File[] fileArray = sourceFile.listFiles();
            for (File file : fileArray) {
                if (file.isDirectory()) {
                    // The entry prefix grows by one separator and the directory name per level.
                    // Entry names drop the leading separator, so top-directory files get "name".
                    zipEntry(file, sourcePath + File.separator + file.getName(), zos);
                } else if (file.isFile()) {
                    zipEntry(file, sourcePath, zos);
                }
            }
        } else {
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(sourceFile));

                //entry의 명명규칙 직접 정의하여야 한다. (ex. 정상 fileName(; 디렉토리이름/실제파일명) , 비정상 fileName( ; 디렉토리이름실제파일명  ))
                ZipEntry zentry = new ZipEntry((sourcePath + File.separator + sourceFile.getName()).substring(1));
                // Keeps the file's modification time inside the archive.
                zentry.setTime(sourceFile.lastModified());

                zos.putNextEntry(zentry);

                byte[] buffer = new byte[BUFFER_SIZE];
                int cnt = 0;
                while ((cnt = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    zos.write(buffer, 0, cnt);
                }
                zos.closeEntry();
            } finally {
                if (bis != null) {
                    bis.close();
                }
            }
        }
    }

    /**
     * Zip파일의 압축을 해제한다.
     *
     * @param sourceFile    Zip 파일명 또는 절대경로를 포함한 파일명
     * @param targetPath    Zip파일을 압축해제할 디렉토리
     * @return
     * @throws IOException
     */
    public static File unzip(String sourceFile, String targetPath) throws IOException {
        File targetFile;
        byte[] buffer = new byte[BUFFER_SIZE];
        ZipInputStream zis = null;
        ZipEntry zentry = null;
        try {
            // The trailing slash makes targetPath + entry name land inside targetPath, not beside
            // it.
            if(!targetPath.endsWith("/")){
                targetPath += "/";
            }

            targetFile = new File(targetPath);
            if(!targetFile.exists())
                targetFile.mkdirs();
            String targetCanonicalPath = targetFile.getCanonicalPath();

            // Zip 파일 읽어오기
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(sourceFile), BUFFER_SIZE));

            // Zip 엔트리 하나씩 처리
            while ((zentry = zis.getNextEntry()) != null) {
                String filePath = targetPath + zentry.getName();
                targetFile = new File(filePath);
                String entryCanonicalPath = targetFile.getCanonicalPath();
                // Rejects entries whose resolved path leaves the target directory, e.g. "../x".
                // The whole unzip fails with an IOException at that entry.
                if (!entryCanonicalPath.equals(targetCanonicalPath)
                        && !entryCanonicalPath.startsWith(targetCanonicalPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + zentry.getName());
                }

                if(zentry.isDirectory()) {
                    if(!targetFile.isDirectory())
                        targetFile.mkdirs();
                }else {
                    File parentDir = targetFile.getParentFile();
                    if (parentDir != null && !parentDir.isDirectory())
                        parentDir.mkdirs();

                    // Existing files are overwritten, not appended to.
                    FileOutputStream fos = new FileOutputStream(targetFile, false);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, BUFFER_SIZE);
                    try {
                        int numRead = 0;
                        while ((numRead = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            bos.write(buffer, 0, numRead);
                        }
                        zis.closeEntry();
                    }finally {
                        bos.flush();
                        bos.close();
                    }
                }
            }
        } finally {
            if (zis != null) zis.close();
        }
        // Returns the target directory, not an extracted file.
        return new File(targetPath);
    }
}
