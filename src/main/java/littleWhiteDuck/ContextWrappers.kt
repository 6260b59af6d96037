package littleWhiteDuck

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/** Wraps the application's base context in the locale the app runs in. */
object ContextWrappers {
    @JvmStatic
    fun wrap(base: Context): Context {
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocales(LocaleList(Locale.getDefault()))
        return ContextWrapper(base.createConfigurationContext(configuration))
    }
}
