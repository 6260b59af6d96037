package app.viewmodel

import app.config2.AppConfig

// Deletes the configs, then removes each config's stored entry.
suspend fun TemplateViewModel.deleteByPrefsAll(configs: Array<AppConfig>) {
    appDao.delete(*configs.copyOf())

    // Reached only if the delete returns normally; an exception there leaves prefs untouched and
    // skips refresh.
    for (config in configs) {
        prefs.value.remove(config.packageName)
    }
    refresh()
}

// Deletes the configs, then removes each config from the view model.
suspend fun TemplateViewModel.deleteByConfigsAll(configs: Array<AppConfig>) {
    appDao.delete(*configs.copyOf())

    for (config in configs) {
        removeConfig(config)
    }
    refresh()
}
