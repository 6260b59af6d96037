/*
 * A plain title and content pair with no serialization code.
 */
package app.model

data class RecordDetailItem(
    val title: String,
    val content: String,
)
