/*
 * Immutable record of a name, URL and time, each kept as a string; as a data class, equality
 * compares all three.
 */
package app.backup

data class RestoreCloudItem(val name: String, val url: String, val time: String)
