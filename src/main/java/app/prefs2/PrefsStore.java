/*
 * Wraps two SharedPreferences files named configs, a primary and a fallback one, keyed by package
 * name. It answers whether an app's config can be stored, and writes or removes entries. Writes
 * and removals go through commit. They are skipped, or reported as success, for packages that
 * PackageUtils reports as not installed. isAvailable and canUse give the same answer for every
 * input.
 */
package app.prefs2;

import android.content.SharedPreferences;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.hook2.ExtensionSettings;
import app.hook2.PackageUtils;
import app.subscribe.SubscriptionManager;
import app.system.PackageManagerHolder;

/**
 * Both preference stores are created lazily.
 */
public final class PrefsStore {
    public PrefsStore() {
        // The primary store is the framework's, reachable only while its service is bound; the
        // fallback is the app's own.
        this.prefs = LazyKt.lazy(() -> SubscriptionManager.service == null ? null
                : PackageManagerHolder.application.getSharedPreferences("configs", Context.MODE_PRIVATE));
        this.fallbackPrefs = LazyKt.lazy(() -> PackageManagerHolder.application.getSharedPreferences("configs_fallback", Context.MODE_PRIVATE));
    }

    /**
     * A package that is not installed always counts as available. An installed package is
     * available when sandbox mode is off, or when the primary preferences exist.
     */
    public final boolean isAvailable(String packageName) {
        if (PackageUtils.isPackageInstalled(packageName)) {
            ExtensionSettings extensionSettings = PackageManagerHolder.getSettings();
            // in sandbox mode an app package needs the primary preferences
            boolean sandboxMode = (Boolean) extensionSettings.sandboxMode.getValue(extensionSettings,
                    ExtensionSettings.delegatedProperties[14]);
            // Because prefs is lazy, its first getValue decides. A null obtained while the service
            // was unbound stays null for this store's lifetime.
            return !sandboxMode || this.prefs.getValue() != null;
        }
        return true;
    }

    public final boolean putString(String packageName, String value) {
        if (!PackageUtils.isPackageInstalled(packageName)) {
            // Not-installed packages report success without writing anything.
            return true;
        }
        SharedPreferences sharedPreferences = (SharedPreferences) this.prefs.getValue();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor putResult = editor.putString(packageName, value);
                if (putResult != null) {
                    return putResult.commit();
                }
            }
        }
        // Reached when the primary preferences are null, meaning the service was unbound at first
        // access, or when the editor chain returned null.
        return false;
    }

    /**
     * Removes only from the primary file, and does nothing for not-installed packages or when the
     * primary preferences are null.
     */
    public final void remove(String packageName) {
        if (PackageUtils.isPackageInstalled(packageName)) {
            android.content.SharedPreferences sharedPreferences =
                (android.content.SharedPreferences) this.prefs.getValue();
            if (sharedPreferences != null) {
                android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    android.content.SharedPreferences.Editor removedEditor = editor.remove(packageName);
                    if (removedEditor != null)
                        removedEditor.commit();
                }
            }
        }
    }

    /**
     * Same as remove but on the fallback file. This is the only use of fallbackPrefs here.
     */
    public final void removeFallback(String packageName) {
        if (PackageUtils.isPackageInstalled(packageName)) {
            android.content.SharedPreferences sharedPreferences =
                    (android.content.SharedPreferences) this.fallbackPrefs.getValue();
            if (sharedPreferences != null) {
                android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    android.content.SharedPreferences.Editor removedEditor = editor.remove(packageName);
                    if (removedEditor != null) {
                        removedEditor.commit();
                    }
                }
            }
        }
    }

    /**
     * The not-installed check repeats the one inside isAvailable, so this returns exactly what
     * isAvailable would.
     */
    public final boolean canUse(String packageName) {
        if (!PackageUtils.isPackageInstalled(packageName)) {
            return true;
        }
        return isAvailable(packageName);
    }

    /**
     * Holds either the primary SharedPreferences or null, depending on SubscriptionManager.service
     * at first access.
     */
    public final Lazy prefs;
    public final Lazy fallbackPrefs;
}
