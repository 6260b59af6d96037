/*
 * Inflates the config_dialog layout, whose root is a NestedScrollView, and checks for twenty child
 * views: text fields with their input layouts, a mode spinner, two guidelines and two text views.
 * Seventeen views, the root included, are passed to the constructor and stored as public final
 * fields. The classNameInput layout, the guidelines and the text views are checked but not stored.
 * Callers inflate once, then read the fields to fill or query the dialog, and use getRoot for the
 * content view; if any id is missing, inflate throws a NullPointerException that names it.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ConfigDialogBinding implements ViewBinding {
    public final NestedScrollView rootView;

    /**
     * Class-name text field; unlike the other edit fields, its enclosing classNameInput layout is
     * checked during inflate but has no field here.
     */
    public final TextInputEditText classNameEdit;

    public final TextInputEditText fieldClassNameEdit;

    /**
     * Each TextInputLayout field wraps the TextInputEditText declared just before it, so hints and
     * errors are set on the layout and the text is read from the edit.
     */
    public final TextInputLayout fieldClassNameInput;

    public final TextInputEditText fieldNameEdit;

    public final TextInputLayout fieldNameInput;

    public final TextInputEditText hookPointEdit;

    public final TextInputLayout hookPointInput;

    public final TextInputEditText methodNameEdit;

    public final TextInputLayout methodNameInput;

    /**
     * Mode picker; it is the only non-text control stored, and its selection is what the
     * surrounding code reads to choose the mode.
     */
    public final Spinner modeSelectSpinner;

    public final TextInputEditText paramsTypeEdit;

    public final TextInputLayout paramsTypeInput;

    public final TextInputEditText resultValueEdit;

    public final TextInputLayout resultValueInput;

    public final TextInputEditText returnClassNameEdit;

    public final TextInputLayout returnClassNameInput;

    /**
     * Assigns each argument as given, with no null checks of its own; inflate calls it only after
     * every lookup has returned a non-null view, so direct callers must supply the same guarantee.
     */
    public ConfigDialogBinding(NestedScrollView rootView,
            TextInputEditText classNameEdit,
            TextInputEditText fieldClassNameEdit,
            TextInputLayout fieldClassNameInput,
            TextInputEditText fieldNameEdit, TextInputLayout fieldNameInput,
            TextInputEditText hookPointEdit, TextInputLayout hookPointInput,
            TextInputEditText methodNameEdit, TextInputLayout methodNameInput,
            Spinner modeSelectSpinner, TextInputEditText paramsTypeEdit,
            TextInputLayout paramsTypeInput, TextInputEditText resultValueEdit,
            TextInputLayout resultValueInput,
            TextInputEditText returnClassNameEdit,
            TextInputLayout returnClassNameInput) {
        this.rootView = rootView;
        this.classNameEdit = classNameEdit;
        this.fieldClassNameEdit = fieldClassNameEdit;
        this.fieldClassNameInput = fieldClassNameInput;
        this.fieldNameEdit = fieldNameEdit;
        this.fieldNameInput = fieldNameInput;
        this.hookPointEdit = hookPointEdit;
        this.hookPointInput = hookPointInput;
        this.methodNameEdit = methodNameEdit;
        this.methodNameInput = methodNameInput;
        this.modeSelectSpinner = modeSelectSpinner;
        this.paramsTypeEdit = paramsTypeEdit;
        this.paramsTypeInput = paramsTypeInput;
        this.resultValueEdit = resultValueEdit;
        this.resultValueInput = resultValueInput;
        this.returnClassNameEdit = returnClassNameEdit;
        this.returnClassNameInput = returnClassNameInput;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent and no attach, giving a detached tree suited to a dialog's
     * content view.
     */
    public static ConfigDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfigDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent is still offered so its
        // layout params can shape the root.
        View root = inflater.inflate(R.layout.config_dialog, parent, false);
        // A true flag requires a non-null parent; the one-argument overload always passes false,
        // so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants, so fields nested inside the
            // scroll view's child are found; a null result means the layout has no such id.
            id = R.id.classNameEdit;
            TextInputEditText classNameEdit = ViewBindings.findChildViewById(root, id);
            if (classNameEdit == null) {
                break missingId;
            }

            // This layout must exist, yet the binding keeps no reference to it.
            id = R.id.classNameInput;
            TextInputLayout classNameInput = ViewBindings.findChildViewById(root, id);
            if (classNameInput == null) {
                break missingId;
            }

            id = R.id.field_class_name_edit;
            TextInputEditText fieldClassNameEdit = ViewBindings.findChildViewById(root, id);
            if (fieldClassNameEdit == null) {
                break missingId;
            }

            id = R.id.field_class_name_input;
            TextInputLayout fieldClassNameInput = ViewBindings.findChildViewById(root, id);
            if (fieldClassNameInput == null) {
                break missingId;
            }

            id = R.id.fieldNameEdit;
            TextInputEditText fieldNameEdit = ViewBindings.findChildViewById(root, id);
            if (fieldNameEdit == null) {
                break missingId;
            }

            id = R.id.field_name_input;
            TextInputLayout fieldNameInput = ViewBindings.findChildViewById(root, id);
            if (fieldNameInput == null) {
                break missingId;
            }

            // Both guidelines and, further on, both text views are required in the same way as the
            // inputs, though none of them becomes a field.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(root, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(root, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.hookPointEdit;
            TextInputEditText hookPointEdit = ViewBindings.findChildViewById(root, id);
            if (hookPointEdit == null) {
                break missingId;
            }

            id = R.id.hook_point_input;
            TextInputLayout hookPointInput = ViewBindings.findChildViewById(root, id);
            if (hookPointInput == null) {
                break missingId;
            }

            id = R.id.methodNameEdit;
            TextInputEditText methodNameEdit = ViewBindings.findChildViewById(root, id);
            if (methodNameEdit == null) {
                break missingId;
            }

            id = R.id.method_name_input;
            TextInputLayout methodNameInput = ViewBindings.findChildViewById(root, id);
            if (methodNameInput == null) {
                break missingId;
            }

            // A missing spinner stops the lookup here, so the later result, return-class and
            // text-view ids are not checked at all.
            id = R.id.modeSelectSpinner;
            Spinner modeSelectSpinner = ViewBindings.findChildViewById(root, id);
            if (modeSelectSpinner == null) {
                break missingId;
            }

            id = R.id.paramsTypeEdit;
            TextInputEditText paramsTypeEdit = ViewBindings.findChildViewById(root, id);
            if (paramsTypeEdit == null) {
                break missingId;
            }

            id = R.id.params_type_input;
            TextInputLayout paramsTypeInput = ViewBindings.findChildViewById(root, id);
            if (paramsTypeInput == null) {
                break missingId;
            }

            id = R.id.resultValueEdit;
            TextInputEditText resultValueEdit = ViewBindings.findChildViewById(root, id);
            if (resultValueEdit == null) {
                break missingId;
            }

            id = R.id.result_value_input;
            TextInputLayout resultValueInput = ViewBindings.findChildViewById(root, id);
            if (resultValueInput == null) {
                break missingId;
            }

            id = R.id.return_class_name_edit;
            TextInputEditText returnClassNameEdit = ViewBindings.findChildViewById(root, id);
            if (returnClassNameEdit == null) {
                break missingId;
            }

            id = R.id.return_class_name_input;
            TextInputLayout returnClassNameInput = ViewBindings.findChildViewById(root, id);
            if (returnClassNameInput == null) {
                break missingId;
            }

            // The last two checks run only after all eighteen earlier lookups have succeeded.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(root, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(root, id);
            if (textView2 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; swapping two views of the same
            // type would compile but bind the wrong widget to a field. The root cast to
            // NestedScrollView throws ClassCastException if the layout root has another type.
            return new ConfigDialogBinding((NestedScrollView) root, classNameEdit, fieldClassNameEdit, fieldClassNameInput, fieldNameEdit, fieldNameInput, hookPointEdit, hookPointInput, methodNameEdit, methodNameInput, modeSelectSpinner, paramsTypeEdit, paramsTypeInput, resultValueEdit, resultValueInput, returnClassNameEdit, returnClassNameInput);
        }
        // Worked case: if only return_class_name_edit is missing, the first seventeen lookups
        // pass, id is left set to R.id.return_class_name_edit, and the message ends with that
        // resource's package:id/return_class_name_edit name.
        String missingId = root.getResources().getResourceName(id);
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
