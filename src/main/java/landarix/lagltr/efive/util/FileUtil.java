/*
 * Static helpers that measure a file or a whole folder tree, format byte counts for display and
 * delete a file by path.
 */
package landarix.lagltr.efive.util;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    public static String getFileSize(File file) {
        return formatSize(file.length());
    }

    public static String getFolderSize(File folder) {
        return formatSize(folderBytes(folder));
    }

    public static boolean deleteFile(String path) {
        // Returns the result of File.delete, which is false when nothing is deleted, for example
        // for a missing path or a non-empty directory.
        return new File(path).delete();
    }

    /**
     * Bytes in units of 1024, with two decimals above bytes, e.g. 1.50 MB.
     */
    public static String formatSize(long bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Below 1024 the count is shown whole: 1023 gives "1023 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes / 1024.0;
        int unit = 0;
        // Division stops at TB, so larger values show as thousands of TB. For example, 10,485,760
        // bytes is 10240.0 KB, which is divided once more to give "10.00 MB"; Locale.US keeps the
        // decimal point a dot.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", size, units[unit]);
    }

    private static long folderBytes(File folder) {
        long total = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                // An unreadable directory gives null from listFiles and adds nothing to the total.
                total += f.isDirectory() ? folderBytes(f) : f.length();
            }
        }
        return total;
    }
}
