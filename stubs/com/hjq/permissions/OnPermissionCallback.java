/*
 * Receives a request's outcome; in this stub, refusals arrive only as onGranted with all false,
 * while XXPermissions also has onDenied.
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in (see XXPermissions): the answer to a permission request, with the permissions granted
 * and whether they are all of those asked for.
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);
}
