package app.model

/** One labelled value of a record's detail. */
data class UpdateEvent(val title: String, val text: String)
