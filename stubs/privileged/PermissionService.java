package privileged;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.UserHandle;

/**
 * Stand-in for the privileged permission service (running as root or through Shizuku) whose binder
 * ServiceClient hands to A33PermissionActivity: that service is not served here, so this plain class
 * does what it is asked through the device's own package manager.
 */
public class PermissionService {
    /** Whether the service runs on this device (root granted or Shizuku started). */
    public static boolean running = true;

    private final PackageManager packageManager;

    /** Connects to the service as the app does before a grant: null where it does not run. */
    public static PermissionService connect(Context context) {
        return running ? new PermissionService(context) : null;
    }

    public PermissionService(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public void grantRuntimePermission(String packageName, String permission, UserHandle user) {
        packageManager.grantRuntimePermission(packageName, permission, user);
    }
}
