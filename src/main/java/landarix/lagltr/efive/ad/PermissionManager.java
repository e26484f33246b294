/*
 * One eager, shared instance asks, in a single system prompt, for whichever of read and write
 * storage access is not yet granted, and does nothing when both are granted.
 */
package landarix.lagltr.efive.ad;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the storage permissions that are not granted yet.
 */
public class PermissionManager {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager get() {
        return INSTANCE;
    }

    public void requestPermissionIfNecessary(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // Only ungranted permissions are collected, so a second call after the user grants
            // both finds the list empty.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 1 is the code the activity's onRequestPermissionsResult receives for
            // this prompt.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
