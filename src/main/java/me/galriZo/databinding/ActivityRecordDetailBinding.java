/*
 * Inflates the activity_record_detail layout and checks that it holds an app bar, a code editor, a
 * progress indicator, a recycler view and a toolbar, keeping every one of them but the app bar as
 * a public final field. Callers use inflate to build the binding, then getRoot to install the
 * tree; the fields never change after that. When any listed id is absent, inflate throws a
 * NullPointerException whose message names that id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

import io.github.rosemoe.sora.widget.CodeEditor;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ActivityRecordDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CodeEditor editor;

    public final LinearProgressIndicator progressBar;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public ActivityRecordDetailBinding(ConstraintLayout rootView,
            CodeEditor editor, LinearProgressIndicator progressBar,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.editor = editor;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attach, the tree comes back detached, and the inflater has no
     * parent from which to derive layout params for the root.
     */
    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so that attaching happens only through the
        // explicit addView below; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The app bar must exist, but it is only checked; the constructor receives no
            // reference to it.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.editor;
            CodeEditor editor = ViewBindings.findChildViewById(root, id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout root is cast to ConstraintLayout, so a layout with another root type
            // fails here with a ClassCastException instead of the missing-view error.
            return new ActivityRecordDetailBinding((ConstraintLayout) root, editor, progressBar,
                    recyclerView, toolbar);
        }
        // id still holds the id that failed, which is the earliest missing one in lookup order;
        // getResourceName renders it as package:type/entry, for example ending in id/toolbar when
        // only the toolbar is absent.
        String missingId = root.getResources().getResourceName(id);
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
