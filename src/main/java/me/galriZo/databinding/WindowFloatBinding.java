/*
 * Binds the floating window layout but keeps only its ConstraintLayout root. inflate builds the
 * tree, attaches it to the parent when asked, then checks nine required children one by one,
 * casting each to its expected widget type. A missing child stops the checks and raises a
 * NullPointerException naming its resource. Callers that need the buttons, check box, title or
 * RecyclerView must look them up again through getRoot.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class WindowFloatBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public WindowFloatBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static WindowFloatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WindowFloatBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Attach is false so the layout root, not the parent, comes back; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.window_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Only verifies that the required child views exist; none of them is kept.
        int id;
        missingId: {
            id = R.id.bottom_tool;
            // Each lookup also casts, so a view with the right id but another type throws
            // ClassCastException rather than being reported as missing.
            ConstraintLayout bottomTool = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (bottomTool == null) {
                break missingId;
            }

            id = R.id.clear_record;
            ImageButton clearRecord = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (clearRecord == null) {
                break missingId;
            }

            id = R.id.close_window;
            ImageButton closeWindow = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (closeWindow == null) {
                break missingId;
            }

            id = R.id.dragEnable;
            CheckBox dragEnable = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (dragEnable == null) {
                break missingId;
            }

            id = R.id.mini_window;
            ImageButton miniWindow = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (miniWindow == null) {
                break missingId;
            }

            id = R.id.pause_print_record;
            ImageButton pausePrintRecord = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (pausePrintRecord == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // The list is only checked for existence here; this class sets no adapter or layout
            // manager on it.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top_tool;
            ConstraintLayout topTool = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (topTool == null) {
                break missingId;
            }

            id = R.id.top_tool_title;
            TextView topToolTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (topToolTitle == null) {
                break missingId;
            }

            return new WindowFloatBinding((ConstraintLayout) root);
        }
        // Turns the id left by the break into its full resource name of package, type and entry,
        // so the message is readable.
        String missingId = root.getResources().getResourceName(id);
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        // Not reached; the call above always throws, but Java needs a return value.
        return null;
    }
}
