package g.c.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the runtime-permission request library the app was built with, which no registry
 * serves. m(context) starts a request, g adds a permission, h checks each one: all granted answers
 * a(granted, true); otherwise the system is asked (the all-files access settings page for
 * MANAGE_EXTERNAL_STORAGE, requestPermissions for the others) and the answer is a(granted, false).
 * i(true) turns on the check that every permission asked for is declared in the manifest.
 */
public class k_2 {
    private static final String MANAGE_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static boolean checkMode;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private k_2(Context context) {
        this.context = context;
    }

    public static void i(boolean checkManifest) {
        checkMode = checkManifest;
    }

    public static k_2 m(Context context) {
        return new k_2(context);
    }

    public k_2 g(String permission) {
        permissions.add(permission);
        return this;
    }

    public void h(e_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkMode && !declared(permission)) {
                throw new IllegalStateException(permission + " is not declared in the manifest");
            }
            (isGranted(permission) ? granted : denied).add(permission);
        }
        if (!denied.isEmpty()) {
            askSystem(denied);
        }
        callback.a(granted, denied.isEmpty());
    }

    private boolean declared(String permission) {
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isGranted(String permission) {
        if (MANAGE_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void askSystem(List<String> denied) {
        List<String> runtime = new ArrayList<>(denied);
        if (runtime.remove(MANAGE_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (denied.contains(MANAGE_STORAGE)) {
            runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!runtime.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, runtime.toArray(new String[0]), 1);
        }
    }
}
