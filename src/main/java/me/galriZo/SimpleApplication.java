/*
 * Application subclass that wraps its base context before it is attached, stores itself in a
 * static holder at startup, and applies the saved theme as the AppCompat default night mode. The
 * settings object is built lazily from the application context. onCreate forces it to be built,
 * which happens after attachBaseContext has run.
 */
package me.galriZo;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.hook2.ExtensionSettings;
import app.system.PackageManagerHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import littleWhiteDuck.ContextWrappers;
import littleWhiteDuck.StringPreference;

public final class SimpleApplication extends Application {
    /**
     * Lazy wrapper around an ExtensionSettings that is built once, on the first getValue call.
     */
    public final Lazy preferences;

    public SimpleApplication() {
        final class PreferencesInitializer extends Lambda implements Function0 {
            public PreferencesInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Touching the static property table makes sure ExtensionSettings is initialized first.
                Object properties = ExtensionSettings.delegatedProperties;
                Context applicationContext = SimpleApplication.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                return new ExtensionSettings(applicationContext);
            }
        }

        // Construction is deferred because the base context is not yet attached while the
        // constructor runs, so getApplicationContext cannot be used here.
        this.preferences = LazyKt.lazy(new PreferencesInitializer());
    }

    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // Later context lookups on this application go through the wrapped base instead of the raw
        // one.
        super.attachBaseContext(ContextWrappers.wrap(base));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        PackageManagerHolder.application = this;
        ExtensionSettings settings = (ExtensionSettings) preferences.getValue();
        // Entry 11 of the delegated property table supplies the preference key name. The theme
        // preference supplies only the default value that is used when no value is stored under
        // that key.
        KProperty property = ExtensionSettings.delegatedProperties[11];
        StringPreference themePreference = settings.themePreference;
        Intrinsics.checkNotNullParameter(property, "property");
        String name = property.getName();
        String defaultValue = themePreference.defaultValue;
        // For example, a stored "dark" gives MODE_NIGHT_YES. A missing key gives the default
        // value, and any string other than "light" or "dark" follows the system.
        String theme = settings.prefs.getString(name, defaultValue);
        // Stored theme to night mode: light, dark, otherwise follow the system.
        int themeValue = Intrinsics.areEqual(theme, "light") ? AppCompatDelegate.MODE_NIGHT_NO
                : Intrinsics.areEqual(theme, "dark") ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;

        // This is set in onCreate, before any activity exists, so activities start in this mode.
        AppCompatDelegate.setDefaultNightMode(themeValue);
    }
}
