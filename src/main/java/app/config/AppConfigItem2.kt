/*
 * Wraps an AppConfig with a mutable checked flag, and equality and hashing use both the config and
 * the flag's current value.
 */
package app.config

import app.config2.AppConfig

public class AppConfigItem2(
    public final val appConfig: AppConfig
) {
    public var isChecked: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppConfigItem2) {
            return false
        }
        if (appConfig != other.appConfig) {
            return false
        }
        return isChecked == other.isChecked
    }

    /**
     * The result is the appConfig hash times 31 plus the flag's hash, so flipping isChecked
     * changes the hash of an existing item.
     */
    override fun hashCode(): Int {
        val result = appConfig.hashCode() * 31
        return isChecked.hashCode() + result
    }

    override fun toString(): String {
        return "AppConfigItem2(appConfig=" + appConfig + ", isChecked=" + isChecked + ")"
    }
}
