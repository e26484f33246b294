/*
 * Checks each requested permission and asks the system only for the missing ones, through the
 * activity's result registry. Once the user is back, it reports whatever is granted then.
 */
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the XXPermissions runtime-permission library, which no registry serves.
 * with(context) starts a request, permission adds a permission, request checks each one: all
 * granted answers onGranted(granted, true) at once; otherwise an activity asks the system (the
 * all-files access settings page for MANAGE_EXTERNAL_STORAGE, the permission dialog for the
 * others) and, once the user is back, answers onGranted(granted, all) with what is granted then.
 * setCheckMode(true) turns on the check that every permission asked for is declared in the
 * manifest.
 */
public class XXPermissions {
    private static boolean checkMode;
    private static int requests;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static void setCheckMode(boolean checkManifest) {
        checkMode = checkManifest;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkMode && !declared(permission)) {
                throw new IllegalStateException(permission + " is not declared in the manifest");
            }
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty() || !(context instanceof ComponentActivity)) {
            answer(callback);
        } else {
            askSystem((ComponentActivity) context, denied, callback);
        }
    }

    private void answer(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            }
        }
        // Refused permissions still come through onGranted with all false, whereas XXPermissions
        // reports them to onDenied.
        callback.onGranted(granted, granted.size() == permissions.size());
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
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One prompt a request; the answer comes when the user is back from it. */
    private void askSystem(ComponentActivity activity, List<String> denied, OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>(denied);
        if (runtime.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ask(activity, new ActivityResultContracts.StartActivityForResult(), new Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())), callback);
                return;
            }
            runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ask(activity, new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]), callback);
    }

    private <I, O> void ask(ComponentActivity activity, ActivityResultContract<I, O> prompt, I input, OnPermissionCallback callback) {
        AtomicReference<ActivityResultLauncher<I>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("permission request " + (++requests), prompt,
                result -> {
                    launcher.get().unregister();
                    answer(callback);
                }));
        launcher.get().launch(input);
    }
}
