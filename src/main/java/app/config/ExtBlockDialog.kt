/*
 * Serializable settings with a main switch and keyword and id lists, each gated by its own switch,
 * and absent fields decode as off or empty.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
public data class ExtBlockDialog(
    public val enable: Boolean = false,
    public var keywordEnable: Boolean = false,
    public var keywords: List<String> = emptyList(),
    public var idEnable: Boolean = false,
    public var ids: List<String> = emptyList()
) {
    public companion object 
}
