package littleWhiteDuck

import androidx.core.content.edit
import app.hook2.ExtensionSettings
import kotlin.reflect.KProperty

/** String setting kept in [ExtensionSettings.prefs] under the property's name, with [defaultValue] as the default. */
class StringPreference(@JvmField val defaultValue: String) {
    operator fun getValue(thisRef: ExtensionSettings, property: KProperty<*>): String {
        return thisRef.prefs.getString(property.name, defaultValue) ?: defaultValue
    }
    operator fun setValue(thisRef: ExtensionSettings, property: KProperty<*>, value: String) {
        thisRef.prefs.edit { putString(property.name, value) }
    }
}
