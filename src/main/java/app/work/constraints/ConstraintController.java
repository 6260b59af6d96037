/*
 * Contract for a constraint check: it turns a tracker into a Flow and says which WorkSpecs it
 * covers.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import kotlinx.coroutines.flow.Flow;

public interface ConstraintController {
    Flow track(ConstraintTracker tracker);

    boolean appliesTo(WorkSpec workSpec);
}
