package app.meta;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the bundled settings archive and records why it failed.
 */
public class ActivityTracker {
    public enum ErrorType {
        NO_ERROR,
        NO_MEMORY_LEFT,
        PARSING_ERROR
    }

    public static ErrorType errorType = ErrorType.NO_ERROR;

    /**
     * Extracts the zip archive into extractPath, replacing files already there. Returns false and
     * sets NO_MEMORY_LEFT when the directory has less usable space than size. An entry that would
     * land outside extractPath throws IOException. placeholderConversionCheck does not change the
     * unpacking.
     */
    public static boolean unpackArchive(String extractPath, InputStream inputStream, int size, boolean placeholderConversionCheck) throws IOException {
        File dir = new File(extractPath);
        if (dir.getUsableSpace() < size) {
            errorType = ErrorType.NO_MEMORY_LEFT;
            return false;
        }
        String base = dir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(inputStream);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("Archive entry outside of " + extractPath + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
        return true;
    }

    /**
     * Deletes what the directory holds, keeping the directory itself. Subdirectories are emptied
     * and deleted only when recursive is set.
     */
    public static void clearDirectory(String path, boolean recursive) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!recursive) {
                    continue;
                }
                clearDirectory(file.getPath(), true);
            }
            file.delete();
        }
    }
}
