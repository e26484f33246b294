/*
 * Every figure runs through FileUtil.formatSize, so values come back as text such as "3.81 GB".
 * Storage figures come from StatFs on the chosen volume's app files directory, and memory figures
 * come from ActivityManager.MemoryInfo.
 */
package landarix.lagltr.efive.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

/**
 * Storage and memory figures as formatted sizes. The volume index picks the storage volume, 0 being
 * the primary one.
 */
public class StorageInfo {

    public static String getStorageTotal(Context context, int volume) {
        return FileUtil.formatSize(statFs(context, volume).getTotalBytes());
    }

    public static String getStorageUsed(Context context, int volume) {
        StatFs stat = statFs(context, volume);
        // Used is total minus available: a total of 4,096,000,000 bytes with 1,024,000,000
        // available gives 3,072,000,000, shown as "2.86 GB".
        return FileUtil.formatSize(stat.getTotalBytes() - stat.getAvailableBytes());
    }

    public static String getMemoryTotal(Context context) {
        return FileUtil.formatSize(memoryInfo(context).totalMem);
    }

    public static String getMemoryUsed(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return FileUtil.formatSize(info.totalMem - info.availMem);
    }

    private static StatFs statFs(Context context, int volume) {
        // getExternalFilesDirs lists one directory per volume; an index past the end of that array
        // throws.
        return new StatFs(ContextCompat.getExternalFilesDirs(context, null)[volume].getPath());
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
