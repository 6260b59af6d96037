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
    private final PackageManager packageManager;

    public PermissionService(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public void grantRuntimePermission(String packageName, String permission, UserHandle user) {
        packageManager.grantRuntimePermission(packageName, permission, user);
    }
}
