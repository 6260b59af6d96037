package me.galriZo;

import android.app.Application;
import android.content.Context;

import littleWhiteDuck.AppSettings;
import littleWhiteDuck.Checks;
import littleWhiteDuck.ContextWrappers;
import littleWhiteDuck.LambdaBase;
import littleWhiteDuck.LazyValue;
import littleWhiteDuck.NightMode;
import littleWhiteDuck.NoArgFunction;
import littleWhiteDuck.PropertyInfo;
import littleWhiteDuck.StringPreference;

public final class SimpleApplication extends Application {
    public final LazyValue preferences;

    public SimpleApplication() {
        final class PreferencesInitializer extends LambdaBase implements NoArgFunction {
            public PreferencesInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Touching the static property table makes sure AppSettings is initialized first.
                Object properties = AppSettings.properties;
                Context applicationContext = SimpleApplication.this.getApplicationContext();
                Checks.checkNotNullExpressionValue(applicationContext, "applicationContext");
                return new AppSettings(applicationContext);
            }
        }

        // Settings are built lazily because the application context does not exist yet while the
        // constructor runs; the first getValue must come after attachBaseContext.
        this.preferences = new LazyValue(new PreferencesInitializer());
    }

    @Override
    public final void attachBaseContext(Context base) {
        Checks.checkNotNullParameter(base, "base");
        // The base context is wrapped before it is attached, so every later getApplicationContext
        // call sees the wrapped context.
        super.attachBaseContext(ContextWrappers.wrap(base));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // This first read runs the initializer; onCreate comes after attachBaseContext, so the
        // context is already set.
        AppSettings settings = (AppSettings) preferences.getValue();
        PropertyInfo property = AppSettings.properties[11];
        StringPreference themePreference = settings.themePreference;
        Checks.checkNotNullParameter(property, "property");
        String name = property.getName();
        String defaultValue = themePreference.defaultValue;
        // If nothing is stored under this name, the theme preference's default is used.
        String theme = settings.sharedPreferences.getString(name, defaultValue);
        // Stored theme to night mode: light, dark, otherwise follow the system.
        int themeValue = Checks.areEqual(theme, "light") ? 1
                : Checks.areEqual(theme, "dark") ? 2
                : -1;

        // Values 1 and 2 follow AppCompat's MODE_NIGHT_NO and MODE_NIGHT_YES, and -1 is
        // MODE_NIGHT_FOLLOW_SYSTEM, so any stored value other than "light" or "dark" falls back to
        // the system setting.
        NightMode.setDefaultNightMode(themeValue);
    }
}
