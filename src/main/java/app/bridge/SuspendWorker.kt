/*
 * Suspends while the PageFetcher performs one fetch, whatever the kind value.
 */
package app.bridge

class SuspendWorker(
    val fetcher: PageFetcher,
    val kind: Int
) {

    suspend fun run() {


        when (kind) {
            0 -> fetcher.fetch()
            else -> {
                fetcher.fetch()
            }
        }
    }
}
