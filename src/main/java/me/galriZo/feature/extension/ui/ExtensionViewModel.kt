package me.galriZo.feature.extension.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.ModuleConfig
import app.config2.ExtensionConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.galriZo.data.local.db.AppDatabase

/** The app's stored extension row and the settings being edited, shared by the extension screens. */
class ExtensionViewModel(application: Application) : AndroidViewModel(application) {
    val config = MutableLiveData<ModuleConfig>()
    lateinit var appInfo: ExtensionConfigEntity

    private val dao get() = AppDatabase.LEGACY_CONVERTER.getInstance(getApplication()).extensionDao()

    fun load(appName: String, packageName: String) {
        if (this::appInfo.isInitialized) return
        appInfo = ExtensionConfigEntity(appName = appName, packageName = packageName)
        viewModelScope.launch(Dispatchers.IO) {
            dao.getByPackageName(packageName)?.let { appInfo = it }
            config.postValue(ModuleConfig.of(appInfo.config))
        }
    }

    /** True while the edited settings are the stored ones. */
    fun isSaved() = config.value == null || config.value == ModuleConfig.of(appInfo.config)

    /** Stores the edited settings; call it off the main thread. */
    fun save() {
        appInfo.config = config.value.toString()
        if (appInfo.id == 0) appInfo.id = dao.insert(appInfo).toInt() else dao.update(appInfo)
    }
}
