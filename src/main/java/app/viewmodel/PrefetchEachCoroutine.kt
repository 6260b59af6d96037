package app.viewmodel

import com.bumptech.glide.u6e5u6e1u6ecu6e5
import app.ui2.PrefetchAction
import app.ui2.ServiceSource
import app.config2.ExtensionConfigEntity

// Runs the action as a write inside a transaction, then prefetches each config.
suspend fun TemplateViewModel.prefetchEach(configs: Array<ExtensionConfigEntity>) {
    val source: ServiceSource = this.source
    // Arguments: not read-only, in a transaction.
    u6e5u6e1u6ecu6e5.`ۦۗۚ`(source.stream, false, true, PrefetchAction(source, configs.copyOf(), 0))

    // The action received its own copy of the array, and prefetching starts only after that call
    // returns.
    configs.forEach { config ->
        prefetch(config)
    }
    // Still called when configs is empty.
    refresh()
}

// Same as prefetchEach, with action mode 1.
suspend fun TemplateViewModel.prefetchEachAlt(configs: Array<ExtensionConfigEntity>) {
    val source: ServiceSource = this.source
    // Arguments: not read-only, in a transaction.
    u6e5u6e1u6ecu6e5.`ۦۗۚ`(source.stream, false, true, PrefetchAction(source, configs.copyOf(), 1))

    configs.forEach { config ->
        prefetch(config)
    }
    refresh()
}
