package app.config

import kotlinx.serialization.Serializable

/**
 * One hook rule of an app; the rules of an app are stored as a JSON list in AppConfig.configs.
 * @property mode index into config_hook_mode_item_value (0 return value ... 10)
 * @property hookPoint "before" or "after"; empty when no method is given
 * @property note the rule's own description
 */
@Serializable
data class ConfigItem(
    val mode: Int = 0,
    val className: String = "",
    val methodName: String = "",
    val paramsType: String = "",
    val fieldName: String = "",
    val fieldClassName: String = "",
    val returnClassName: String = "",
    val hookPoint: String = "",
    val resultValue: String = "",
    val extra: String = "",
    val note: String = "",
    val enable: Boolean = true,
) {
    companion object {
        @JvmStatic
        fun copyWithEnabled(item: ConfigItem, enable: Boolean): ConfigItem = item.copy(enable = enable)
    }
}
