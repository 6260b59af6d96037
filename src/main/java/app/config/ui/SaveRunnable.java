/*
 * Runs after a save, in one of two modes set by which constructor was used: kind 0 for a
 * ConfigActivity, kind 1 for a ManagerVBFragment. Kind 0 dismisses the dialog, records the
 * activity's current config string in savedConfig, and finishes the activity if asked. Kind 1
 * shows a success snackbar on the fragment's root view, dismisses the dialog, and exits the
 * fragment if asked. Every field is set once, in the constructor.
 */
package app.config.ui;

import me.galriZo.databinding.FragmentExtensionManagerBinding;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import me.galrizo.lite.R;

import app.config2.AppConfig;
import id.DialogListener;
import com.google.android.material.snackbar.Snackbar;

public final class SaveRunnable implements Runnable {

    public final int kind;

    public final DialogListener listener;

    // ConfigActivity for kind 0, ManagerVBFragment otherwise
    public final Object owner;

    /**
     * When true, run also leaves the screen after the dialog closes: finish() for the activity,
     * exit() for the fragment.
     */
    public final boolean finish;

    /**
     * Listener-first argument order selects kind 0.
     */
    public SaveRunnable(DialogListener dialogListener, ConfigActivity configActivity, boolean finish) {
        this.kind = 0;
        this.listener = dialogListener;
        this.owner = configActivity;
        this.finish = finish;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConfigActivity activity = (ConfigActivity) this.owner;
                this.listener.dismiss();
                // savedConfig is set from currentConfig() after dismissal and before finish(), so
                // it reflects the config at the moment this runs.
                activity.savedConfig = AppConfig.of(activity.currentConfig(), true).toString();
                if (this.finish) {
                    activity.finish();
                }
                return;
            }
            default: {
                ManagerVBFragment fragment = (ManagerVBFragment) this.owner;
                String message = fragment.getString(R.string.extension_save_success);
                // The message is shown before the dialog is dismissed and the fragment exits.
                Snackbar.make(((FragmentExtensionManagerBinding) fragment.binding).rootView, message, Snackbar.LENGTH_SHORT).show();
                this.listener.dismiss();
                if (this.finish) {
                    fragment.exit();
                }
                return;
            }
        }
    }
    /**
     * Fragment-first argument order selects kind 1.
     */
    public SaveRunnable(ManagerVBFragment managerVBFragment, DialogListener dialogListener, boolean finish) {
        this.kind = 1;
        this.owner = managerVBFragment;
        this.listener = dialogListener;
        this.finish = finish;
    }


}
