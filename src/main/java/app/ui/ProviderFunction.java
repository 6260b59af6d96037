/*
 * Deferred supplier tied to a fragment. Type 0 returns the back-pressed dispatcher of the
 * fragment's activity, and any other type builds a new ExtensionSettings from the fragment's
 * context on each call.
 */
package app.ui;

import android.content.Context;

import app.hook2.ExtensionSettings;

import functions.Function0;

public final class ProviderFunction implements Function0 {
    public final int type;

    public final BackHandlingFragment fragment;

    public ProviderFunction(BackHandlingFragment callerFragment, int type) {
        this.fragment = callerFragment;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // requireActivity and requireContext throw IllegalStateException if the fragment
                // is not attached when invoked.
                return this.fragment.requireActivity().getOnBackPressedDispatcher();
            default:
                Context contextRequireContext = this.fragment.requireContext();
                return new ExtensionSettings(contextRequireContext);
        }
    }
}
