package t

/** androidx.collection's ScatterSet storage (its fields are internal there) as TaskRunner kind 14 walks it. */
interface ScatterMap {
    val elements: Array<Any?>
    val metadata: LongArray
}
