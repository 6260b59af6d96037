/*
 * Inflates a layout, checks that four required child views are present (a text view, progress bar,
 * recycler view and swipe-refresh layout), and wraps the inflated root as a ConstraintLayout. Only
 * the root is kept, and getRoot returns it. The one-argument inflate calls the three-argument one
 * with no parent.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import littleWhiteDuck.BindingRoot;
import littleWhiteDuck.ViewLookup;

public final class FragmentRecordSummaryBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public static FragmentRecordSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards means parent must be
        // non-null whenever attachToParent is true, or addView throws.
        View view = inflater.inflate(2131492934, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // i always holds the ID being checked, so the exception names the first missing view; if
        // the progress bar is absent, i holds its ID.
        int i = 2131296458;
        TextView textView = (TextView) ViewLookup.findChildViewById(view, 2131296458);
        if (textView != null) {
            i = 2131296696;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(view, 2131296696);
            if (progressBar != null) {
                i = 2131296707;
                RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, 2131296707);
                if (recyclerView != null) {
                    i = 2131296810;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewLookup.findChildViewById(view, 2131296810);
                    if (swipeRefreshLayout != null) {
                        // The cast requires the inflated root to be a ConstraintLayout.
                        return new FragmentRecordSummaryBinding((ConstraintLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // littleWhiteDuck.BindingRoot
    public final View getRoot() {
        return this.rootView;
    }

    public FragmentRecordSummaryBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * With a null parent, the inflated root gets no layout params from a container.
     */
    public static FragmentRecordSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
