/*
 * Binds a constraint layout holding two text input layouts with their edit fields, one pair for a
 * keyword and one for a test value. inflate builds the tree without attaching, adds it to the
 * parent when asked, then finds the four children in the order keyword_edit, keyword_input,
 * test_edit, test_input. The first one missing ends the search, and a NullPointerException naming
 * its resource is thrown. A binding is built only when all four are found.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class LayoutInputKeywordBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextInputEditText keywordEdit;

    public final TextInputLayout keywordInput;

    public final TextInputEditText testEdit;

    public final TextInputLayout testInput;

    public LayoutInputKeywordBinding(ConstraintLayout rootView, TextInputEditText keywordEdit,
                                     TextInputLayout keywordInput, TextInputEditText testEdit,
                                     TextInputLayout testInput) {
        this.rootView = rootView;
        this.keywordEdit = keywordEdit;
        this.keywordInput = keywordInput;
        this.testEdit = testEdit;
        this.testInput = testInput;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutInputKeywordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutInputKeywordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false returns the layout root itself; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_input_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // A break leaves this block with id still set to the missing view, skipping the return.
        // For example, if neither test_edit nor test_input exists, the message names test_edit,
        // since it is checked first.
        missingId: {
            id = R.id.keyword_edit;
            TextInputEditText keywordEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (keywordEdit == null) {
                break missingId;
            }

            id = R.id.keyword_input;
            TextInputLayout keywordInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (keywordInput == null) {
                break missingId;
            }

            id = R.id.test_edit;
            TextInputEditText testEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (testEdit == null) {
                break missingId;
            }

            id = R.id.test_input;
            TextInputLayout testInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (testInput == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new LayoutInputKeywordBinding((ConstraintLayout) root, keywordEdit, keywordInput,
                    testEdit, testInput);
        }
        String missingId = root.getResources().getResourceName(id);
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        // Unreachable; the call above always throws.
        return null;
    }
}
