package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfig
import app.prefs2.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.AppDatabase

/** The main screen's view model. */
class TemplateViewModel(application: Application) : AndroidViewModel(application) {
    val pendingState = MutableLiveData<Boolean>()
    val moduleState = MutableLiveData<Boolean>()

    /** Stores an app's config: a new one (id 0) is added and takes its id, a known one is updated. */
    fun saveConfig(config: AppConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = AppDatabase.LEGACY_CONVERTER.getInstance(getApplication()).appDao()
            if (config.id == 0) config.id = dao.insert(config).toInt() else dao.update(config)
        }
    }

    /** Stores known configs; with bind, also hands each one's rules to the module (RefreshRecordsAction's work). */
    fun updateConfigs(configs: Array<AppConfig>, bind: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.LEGACY_CONVERTER.getInstance(getApplication()).appDao().update(*configs)
            if (bind) configs.forEach { PrefsStore().putString(it.packageName, Json.encodeToString(AppConfig.serializer(), it)) }
        }
    }
    /** The work ids of the automatic local and cloud backups (BackupWorker). */
    val uuidHolder = java.util.concurrent.atomic.AtomicReference<java.util.UUID>()
    val uuidHolder2 = java.util.concurrent.atomic.AtomicReference<java.util.UUID>()
}
