package app.prefs2;

import android.content.SharedPreferences;

import app.base.LazyValue;
import app.hook2.ExtensionSettings;
import app.hook2.PackageUtils;
import app.system.PackageManagerHolder;

/**
 * Both preference stores are created lazily; the two providers differ only in the integer selector
 * passed to them, 24 for the primary store and 25 for the fallback.
 */
public final class PrefsStore {
    public PrefsStore() {
        int i = 24;
        this.prefs = new LazyValue(new kotlinx.serialization.json.u6e6u6d6u6eb(this, i));
        this.fallbackPrefs = new LazyValue(new kotlinx.serialization.json.u6e6u6d6u6eb(this, i + 1 /* 25 */));
    }

    /**
     * Returns true for any package that is not an app package. For an app package it returns false
     * only in sandbox mode when the primary preferences could not be obtained.
     */
    public final boolean isAvailable(String packageName) {
        if (PackageUtils.isAppPackage(packageName)) {
            ExtensionSettings extensionSettings = PackageManagerHolder.settings();
            // in sandbox mode an app package needs the primary preferences
            boolean sandboxMode = (Boolean) extensionSettings.sandboxMode.getValue(extensionSettings,
                    ExtensionSettings.delegatedProperties[14]);
            return !sandboxMode || this.prefs.getValue() != null;
        }
        return true;
    }

    /**
     * Non-app packages need no storage, so they report success without writing anything. Returns
     * false when the store, editor or put result is null, otherwise the result of a synchronous
     * commit.
     */
    public final boolean putString(String packageName, String value) {
        if (!PackageUtils.isAppPackage(packageName)) {
            return true;
        }
        SharedPreferences sharedPreferences = (SharedPreferences) this.prefs.getValue();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor putResult = editor.putString(packageName, value);
                if (putResult != null) {
                    // commit writes synchronously and reports whether the write reached storage,
                    // which is what the caller gets back.
                    return putResult.commit();
                }
            }
        }
        return false;
    }

    /**
     * Removes the entry from the primary store only; the fallback store is cleared separately by
     * removeFallback. Does nothing for non-app packages or when the store is null.
     */
    public final void remove(String packageName) {
        if (PackageUtils.isAppPackage(packageName)) {
            android.content.SharedPreferences sharedPreferences =
                (android.content.SharedPreferences) this.prefs.getValue();
            if (sharedPreferences != null) {
                android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    android.content.SharedPreferences.Editor editor3 = editor.remove(packageName);
                    if (editor3 != null)
                        editor3.commit();
                }
            }
        }
    }

    /**
     * Mirrors remove but acts on the fallback store, so an entry kept in both stores needs both
     * calls.
     */
    public final void removeFallback(String packageName) {
        if (PackageUtils.isAppPackage(packageName)) {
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
     * The app-package check is repeated inside isAvailable, so this gives the same result as
     * calling isAvailable directly.
     */
    public final boolean canUse(String packageName) {
        if (!PackageUtils.isAppPackage(packageName)) {
            return true;
        }
        return isAvailable(packageName);
    }

    public final LazyValue prefs;
    public final LazyValue fallbackPrefs;
}
