/*
 * Checks whether a service with a given class name appears in the system's running-service list.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {

    public static boolean isServiceRunning(Context context, String className) {
        for (ActivityManager.RunningServiceInfo info : context.getSystemService(ActivityManager.class).getRunningServices(Integer.MAX_VALUE)) {
            // Exact match on the fully qualified name, so pass a value like
            // IMEventService.class.getName().
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
