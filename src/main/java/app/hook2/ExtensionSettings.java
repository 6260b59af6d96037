/*
 * Reads and writes the app's settings in the default SharedPreferences. Each setting has a
 * delegate object that holds its default. Its getter and setter pass this instance and the
 * KProperty at a fixed index of delegatedProperties, and that index must match the property's
 * name. sortScope alone bypasses the delegates and uses prefs directly.
 */
package app.hook2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.prefs.BooleanPrefDelegate;
import app.prefs.IntPrefDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import littleWhiteDuck.StringPreference;

/**
 * The app's settings in its default shared preferences: each delegate stores one value under the
 * name of its entry in the property table.
 */
public final class ExtensionSettings {
    /**
     * Order matters because getters fetch by position: 0 is sortMode, 9 localBackupUri, 11 theme
     * and 12 webDavUser, so inserting an entry shifts all later indices.
     */
    public static final KProperty[] delegatedProperties = {
            property("sortMode", "I"),
            property("reverseSort", "Z"),
            property("autoXParam", "Z"),
            property("showDesc", "Z"),
            property("skipConfirm", "Z"),
            property("backupScope", "I"),
            property("autoLocalBackup", "Z"),
            property("ignore_power_battery", "Z"),
            property("autoCloudBackup", "Z"),
            property("localBackupUri", "Ljava/lang/String;"),
            property("webDavUrl", "Ljava/lang/String;"),
            property("theme", "Ljava/lang/String;"),
            property("webDavUser", "Ljava/lang/String;"),
            property("webDavPassword", "Ljava/lang/String;"),
            property("sandboxMode", "Z"),
    };

    public final SharedPreferences prefs;
    /** Stored theme: "light", "dark", anything else follows the system. */
    public final StringPreference themePreference = new StringPreference("system");
    public final BooleanPrefDelegate ignore_power_battery$delegate = new BooleanPrefDelegate(false);
    public final BooleanPrefDelegate sandboxMode = new BooleanPrefDelegate(false);

    public ExtensionSettings(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds a KProperty that names a property of this class and its JVM getter signature. For
     * example, "showDesc" with "Z" gives "isShowDesc()Z", and "theme" with the String descriptor
     * gives "getTheme()Ljava/lang/String;".
     */
    private static KProperty property(String name, String type) {
        // Only the first letter is upper-cased, and an empty name would throw at charAt(0).
        String getter = (type.equals("Z") ? "is" : "get") + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(ExtensionSettings.class, name, getter + "()" + type, 0));
    }

    public final String getTheme() {
        // Index 11 is "theme", whose stored value defaults to "system".
        return themePreference.getValue(this, delegatedProperties[11]);
    }

    public final void setTheme(String value) {
        themePreference.setValue(this, delegatedProperties[11], value);
    }

    /**
     * Fields declared after the constructor are still set before its body runs, because Java runs
     * field initialisers in textual order ahead of constructor code.
     */
    public final IntPrefDelegate sortMode$delegate = new IntPrefDelegate(0);
    public final BooleanPrefDelegate reverseSort$delegate = new BooleanPrefDelegate(false);

    public final int getSortMode() {
        // Gives the stored sortMode, or 0 if it was never stored.
        return sortMode$delegate.getValue(this, delegatedProperties[0]);
    }

    public final void setSortMode(int value) {
        sortMode$delegate.setValue(this, delegatedProperties[0], value);
    }

    public final boolean getReverseSort() {
        return reverseSort$delegate.getValue(this, delegatedProperties[1]);
    }

    public final void setReverseSort(boolean value) {
        reverseSort$delegate.setValue(this, delegatedProperties[1], value);
    }

    /** Apps the permission list shows: 0 user, 1 system, 2 all. */
    public final int getSortScope() {
        // A value that was never stored reads as 0, user apps.
        return prefs.getInt("sortScope", 0);
    }

    public final void setSortScope(int value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        prefs.edit().putInt("sortScope", value).apply();
    }

    public final BooleanPrefDelegate autoXParam$delegate = new BooleanPrefDelegate(false);
    public final BooleanPrefDelegate showDesc$delegate = new BooleanPrefDelegate(false);
    public final BooleanPrefDelegate skipConfirm$delegate = new BooleanPrefDelegate(false);

    public final boolean getAutoXParam() {
        return autoXParam$delegate.getValue(this, delegatedProperties[2]);
    }

    public final void setAutoXParam(boolean value) {
        autoXParam$delegate.setValue(this, delegatedProperties[2], value);
    }

    public final boolean getShowDesc() {
        return showDesc$delegate.getValue(this, delegatedProperties[3]);
    }

    public final void setShowDesc(boolean value) {
        showDesc$delegate.setValue(this, delegatedProperties[3], value);
    }

    public final boolean getSkipConfirm() {
        return skipConfirm$delegate.getValue(this, delegatedProperties[4]);
    }

    public final void setSkipConfirm(boolean value) {
        skipConfirm$delegate.setValue(this, delegatedProperties[4], value);
    }
    public final BooleanPrefDelegate autoLocalBackup$delegate = new BooleanPrefDelegate(false);
    public final BooleanPrefDelegate autoCloudBackup$delegate = new BooleanPrefDelegate(false);
    /**
     * These four default to an empty string when nothing is stored.
     */
    public final StringPreference localBackupUri$delegate = new StringPreference("");
    public final StringPreference webDavUrl$delegate = new StringPreference("");
    public final StringPreference webDavUser$delegate = new StringPreference("");
    public final StringPreference webDavPassword$delegate = new StringPreference("");

    public final boolean getAutoLocalBackup() {
        // Indices 6 and 8 skip 7, which is ignore_power_battery in the table.
        return autoLocalBackup$delegate.getValue(this, delegatedProperties[6]);
    }

    public final boolean getAutoCloudBackup() {
        return autoCloudBackup$delegate.getValue(this, delegatedProperties[8]);
    }

    /** The backup folder: a document tree uri the user granted. */
    public final String getLocalBackupUri() {
        return localBackupUri$delegate.getValue(this, delegatedProperties[9]);
    }

    public final void setLocalBackupUri(String value) {
        localBackupUri$delegate.setValue(this, delegatedProperties[9], value);
    }

    public final String getWebDavUrl() {
        return webDavUrl$delegate.getValue(this, delegatedProperties[10]);
    }

    public final String getWebDavUser() {
        // The user is at index 12 and the password at 13; 11, between the URL and the user,
        // belongs to theme.
        return webDavUser$delegate.getValue(this, delegatedProperties[12]);
    }

    public final String getWebDavPassword() {
        return webDavPassword$delegate.getValue(this, delegatedProperties[13]);
    }
}
