package app.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfig
import app.config2.ExtensionConfigEntity
import app.prefs2.PrefsStore
import app.ui2.AppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.config.ui.ConfigActivity

/** The main screen's view model: the configured apps in AppDatabase, and their rules for the module. */
class TemplateViewModel(application: Application) : AndroidViewModel(application) {
    val pendingState = MutableLiveData<Boolean>()
    val moduleState = MutableLiveData<Boolean>()
    /** The configured apps, in list order. */
    val configs = MutableLiveData<List<AppConfig>>()
    val prefs = lazy { PrefsStore() }
    val appDao: AppDao get() = AppDatabase.LEGACY_CONVERTER.getInstance(getApplication()).appDao()

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) { configs.postValue(appDao.getAll()) }
    }

    fun addConfig(config: AppConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            appDao.insert(config)
            refresh()
        }
    }

    fun removeConfig(config: AppConfig) {
        configs.postValue(configs.value.orEmpty().filter { it.id != config.id })
    }

    /** Stores the configs; with bind, also hands each one's rules to the module. */
    fun updateConfigs(configs: Array<AppConfig>, bind: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            appDao.update(*configs)
            if (bind) configs.forEach { bindTemplate(it) }
            commit()
        }
    }

    /** The module reads an app's config as JSON under its package name. */
    fun bindTemplate(config: AppConfig) {
        prefs.value.putString(config.packageName, Json.encodeToString(AppConfig.serializer(), config))
    }

    fun commit() = refresh()

    fun openConfig(config: AppConfig) {
        val bundle = Bundle()
        bundle.putParcelable("config", config)
        getApplication<Application>().startActivity(
            Intent(getApplication(), ConfigActivity::class.java).putExtra("bundle", bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Stores an app's config: a new one (id 0) is added and takes its id, a known one is updated. */
    fun saveConfig(config: AppConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            if (config.id == 0) config.id = appDao.insert(config).toInt() else appDao.update(config)
        }
    }
    /** The work ids of the automatic local and cloud backups (BackupWorker). */
    val uuidHolder = java.util.concurrent.atomic.AtomicReference<java.util.UUID>()
    val uuidHolder2 = java.util.concurrent.atomic.AtomicReference<java.util.UUID>()

    /** Adds imported configs and hands their rules to the module. */
    fun setApps(vararg configs: AppConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            configs.forEach {
                it.id = appDao.insert(it).toInt()
                bindTemplate(it)
            }
            refresh()
        }
    }

    /** Adds imported extension settings. */
    fun setExtensions(vararg configs: ExtensionConfigEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = AppDatabase.LEGACY_CONVERTER.getInstance(getApplication()).extensionDao()
            configs.forEach { dao.insert(it) }
        }
    }
}
