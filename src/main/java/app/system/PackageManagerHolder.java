package app.system;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.hook2.ExtensionSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import me.galriZo.SimpleApplication;

/** The running application's package manager, own package info and settings. */
public final class PackageManagerHolder {
    /** Set by SimpleApplication when it starts. */
    public static Application application;

    public static final Lazy packageManager = LazyKt.lazy(() -> application.getPackageManager());

    public static ExtensionSettings getSettings() {
        return (ExtensionSettings) ((SimpleApplication) application).preferences.getValue();
    }

    public static PackageInfo getInstance() {
        try {
            return ((PackageManager) packageManager.getValue()).getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
