/*
 * Self-rescheduling task that calls readFileLogInsert and then updateData every 500 ms on the
 * activity's handler. It stops once the activity's dismissFloat flag is set.
 */
package app.ui;

import me.galriZo.core.base.BaseActivity;

public final class PollingTask implements Runnable {
    public final BaseActivity activity;

    public PollingTask(BaseActivity callerActivity) {
        this.activity = callerActivity;
    }

    @Override
    public final void run() {
        // Returning without reposting is the only way the loop ends.
        if (this.activity.dismissFloat) {
            return;
        }
        this.activity.readFileLogInsert();
        this.activity.updateData();
        this.activity.handler.postDelayed(this, 500L);
    }
}
