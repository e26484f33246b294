/*
 * Wraps XXPermissions so that callers pass permissions as varargs and get a single onGranted
 * callback.
 */
package landarix.lagltr.efive.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.XXPermissions;

public class PermissionUtil {

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Calls onGranted when every permission is granted. Otherwise the system is asked for the
     * missing ones, and when the user is back onGranted runs, or a short message says that access
     * is still off.
     */
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        for (String permission : permissions) {
            // Each name is added to the same request, so one prompt covers them all.
            request.permission(permission);
        }
        request.request((granted, all) -> {
            // all is true only when every requested permission was granted; a partial grant still
            // shows the message.
            if (all) {
                callback.onGranted();
            } else {
                Toast.makeText(activity, "权限未开启，不能访问", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
