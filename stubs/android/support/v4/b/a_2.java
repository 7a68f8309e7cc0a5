/*
 * Stand-in for the support library's ActivityCompat permission helpers, which cannot be had here:
 * the framework's permission check and request.
 */
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Asks the user for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
