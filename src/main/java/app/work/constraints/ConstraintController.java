package app.work.constraints;

import model.WorkSpec;

import tracking.Tracker;

/**
 * A constraint source: track streams its state, and appliesTo picks the work specs it covers.
 */
public interface ConstraintController {
    flow.Flow track(Tracker tracker);

    boolean appliesTo(WorkSpec workSpec);
}
