/*
 * Serializable switch and list of GuiseSignItem entries, and absent keys decode as disabled and
 * empty.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
public data class EXGuiseSignConfig(
    public val enable: Boolean = false,
    public val signConfigs: List<GuiseSignItem> = emptyList()
) {
    public companion object 
}
