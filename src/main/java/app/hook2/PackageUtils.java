/*
 * Wraps the shared, lazily created PackageManager with helpers that check, list, describe, launch
 * and open settings for installed packages. isPackageInstalled, launchApp, getAppIcon and
 * getAppLabel catch lookup failures instead of throwing. They fall back, respectively, to false,
 * to no launch or a toast, to a default icon, or to a placeholder label.
 */
package app.hook2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;

import app.system.PackageManagerHolder;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import me.galrizo.lite.R;

public abstract class PackageUtils {
    public static final Lazy packageManager = PackageManagerHolder.packageManager;

    public static boolean isPackageInstalled(String packageName) {
        Object obj;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; the catch turns
            // that, or any other throwable, into a Failure, and the method then returns false.
            obj = getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        return Boolean.valueOf(!(obj instanceof Result.Failure) && ((Boolean) obj).booleanValue());
    }

    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent();
        // Opens the system app details screen for the package named in the package: URI.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:".concat(packageName)));
        context.startActivity(intent);
    }

    // Packages flagged as system apps, plus those without application info.
    public static ArrayList getSystemPackages() {
        Iterable<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        ArrayList arrayList = new ArrayList();
        for (PackageInfo packageInfo : installedPackages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (!(applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                arrayList.add(packageInfo);
            }
        }
        return arrayList;
    }

    /**
     * Complement of getSystemPackages: together the two lists split every installed package, and
     * each call queries the package manager afresh.
     */
    public static ArrayList getUserPackages() {
        Iterable<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        ArrayList arrayList = new ArrayList();
        for (PackageInfo packageInfo : installedPackages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                arrayList.add(packageInfo);
            }
        }
        return arrayList;
    }

    public static PackageManager getPackageManager() {
        // The first call creates the value through the holder's Lazy, and later calls reuse it.
        return (PackageManager) packageManager.getValue();
    }

    public static void launchApp(Context context, String packageName) {
        Object obj;
        try {
            try {
                obj = getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                obj = null;
            }
            if (obj != null) {
                context.startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
            }
        } catch (Exception unused) {
            // Other exceptions, such as from startActivity, show the launch-failed toast instead
            // of propagating.
            Toast.makeText(context, context.getString(R.string.app_launch_failed_tip), Toast.LENGTH_SHORT).show();
        }
    }

    public static Drawable getAppIcon(String packageName) {
        try {
            return getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException unused) {
            // Unknown packages get the platform's default activity icon rather than null.
            return getPackageManager().getDefaultActivityIcon();
        }
    }

    public static String getAppLabel(String packageName) {
        Object obj;
        try {
            PackageItemInfo applicationInfo = getPackageManager().getPackageInfo(packageName, 0).applicationInfo;
            // If the package has no application info, String.valueOf turns the null label into the
            // string null.
            obj = String.valueOf(applicationInfo != null ? applicationInfo.loadLabel(getPackageManager()) : null);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        if (obj instanceof Result.Failure) {
            // Lookup failures, including an unknown package, yield the placeholder NULL in
            // capitals, which differs from the lowercase null above.
            obj = "NULL";
        }
        return (String) obj;
    }
}
