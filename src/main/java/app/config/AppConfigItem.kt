/*
 * Pairs an AppConfig with a drag flag, and equality and hashing cover both.
 */
package app.config

import app.config2.AppConfig

public data class AppConfigItem(
    public final val appConfig: AppConfig,
    public val drag: Boolean
)
