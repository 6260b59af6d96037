package app.prefs

import androidx.core.content.edit
import app.hook2.ExtensionSettings
import kotlin.reflect.KProperty

/** Boolean setting kept in [ExtensionSettings.prefs] under the property's name, with [value] as the default. */
class BooleanPrefDelegate(var value: Boolean = false) {
    /**
     * The default applies only while no value is stored under this name; renaming the property
     * leaves the stored value under the old key.
     */
    operator fun getValue(thisRef: ExtensionSettings, property: KProperty<*>): Boolean {
        return thisRef.prefs.getBoolean(property.name, value)
    }
    operator fun setValue(thisRef: ExtensionSettings, property: KProperty<*>, value: Boolean) {
        // Uses the edit extension, which applies the change asynchronously.
        thisRef.prefs.edit { putBoolean(property.name, value) }
    }
}
