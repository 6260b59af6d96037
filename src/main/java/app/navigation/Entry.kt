package app.navigation

/** A back stack entry (navigation's NavBackStackEntry, not served) as DialogActionHandler kind 0 passes it. */
interface Entry
