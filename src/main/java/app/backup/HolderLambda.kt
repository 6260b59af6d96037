/*
 * Wraps a ConfigStore as a zero-argument function that returns that store for any id.
 */
package app.backup

import app.config.ui.ConfigStore

import kotlin.jvm.internal.Lambda

class HolderLambda (private val store: ConfigStore, private val id: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any {
        when (this.id) {
            0 -> return this.store
            else -> return this.store
        }
    }
}
