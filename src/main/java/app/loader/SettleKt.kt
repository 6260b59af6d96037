/*
 * Calls load repeatedly until allReady accepts every page of the result, then returns the first
 * page; strict mode checks page flags, otherwise each page's metadata decides.
 */
package app.loader

import app.jobs.JobSpec
import app.pages.LoadPass
import app.pages.LoadResult
import app.pages.Page
import app.pages.PageLoader
import app.ui2.UiHelper

private val initJob = JobSpec(3, null, 3)

suspend fun PageLoader.settle(strict: Boolean = true, dispatcher: LoadPass = LoadPass.Main): Page {
    var res: LoadResult
    // There is no pass limit, so the loop exits only through a ready result.
    while (true) {
        res = load(dispatcher)
        if (res.allReady(strict)) return res.pages[0]
    }
}

fun LoadResult.allReady(strict: Boolean): Boolean {
    for (page in pages) {
        // strict mode also rejects pages that are already consumed
        val ok = if (strict) {
            !page.isPlaceholder && !page.loaded && page.visible
        } else UiHelper.readMetadata(page)
        if (!ok) return false
    }
    return true
}
