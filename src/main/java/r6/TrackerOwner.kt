/*
 * Typed as ConstraintTracker<Any?>, so callers get untyped values and cast them themselves.
 */
package r6

import androidx.work.impl.constraints.trackers.ConstraintTracker

/** A WorkManager constraint controller (its tracker is private there) as TaskRunner kind 12 uses it. */
interface TrackerOwner {
    val tracker: ConstraintTracker<Any?>
}
