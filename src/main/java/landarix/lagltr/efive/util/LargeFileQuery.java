/*
 * Builds the app list from the PackageManager: one LargeFileModel for each installed package whose
 * app is not flagged as system, with its label and icon loaded eagerly.
 */
package landarix.lagltr.efive.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import landarix.lagltr.efive.entity.LargeFileModel;

public class LargeFileQuery {
    /**
     * The installed apps that are not part of the system, with name, package name and icon.
     */
    public static List<LargeFileModel> getAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<LargeFileModel> apps = new ArrayList<>();
        // Flags 0 asks for the basic package info only.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // A package without applicationInfo is skipped, and the bit test keeps only apps
            // without FLAG_SYSTEM.
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(new LargeFileModel(app.loadLabel(pm).toString(), info.packageName, app.loadIcon(pm)));
            }
        }
        return apps;
    }
}
