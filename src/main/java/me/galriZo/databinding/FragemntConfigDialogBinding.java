/*
 * Inflates the config-dialog layout and exposes its text inputs and buttons as final fields, so a
 * caller can read and fill the form without repeated view lookups. The static inflate methods do
 * the work: they inflate the layout, optionally attach it to a parent, look up each required view
 * by ID in a fixed order, and build the binding through the constructor only when every view is
 * found. The first missing view ends the lookup with a NullPointerException that names its
 * resource. Once built, the binding holds no changing state, and every field points into the one
 * view tree that getRoot returns.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

/**
 * Most inputs come as a pair: an edit field plus the TextInputLayout that wraps it. That holds for
 * the description, field class, field name, hook point, method name, parameter types, result value
 * and return class. The class-name input is the exception, since only its edit field is stored.
 */
public final class FragemntConfigDialogBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because inflate casts the inflated root to that type; any other root
   * type in the layout makes that cast throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText classNameEdit;

  @NonNull
  public final TextInputEditText configItemDescEdit;

  @NonNull
  public final TextInputLayout configItemDescInput;

  /**
   * deleteConfig and saveConfig are plain Button, so any Button subclass at those IDs passes the
   * cast in inflate, while modeSelectButton needs a MaterialButton.
   */
  @NonNull
  public final Button deleteConfig;

  @NonNull
  public final TextInputEditText fieldClassNameEdit;

  @NonNull
  public final TextInputLayout fieldClassNameInput;

  @NonNull
  public final TextInputEditText fieldNameEdit;

  @NonNull
  public final TextInputLayout fieldNameInput;

  @NonNull
  public final TextInputEditText hookPointEdit;

  @NonNull
  public final TextInputLayout hookPointInput;

  @NonNull
  public final TextInputEditText methodNameEdit;

  @NonNull
  public final TextInputLayout methodNameInput;

  @NonNull
  public final MaterialButton modeSelectButton;

  @NonNull
  public final AppCompatImageView moreSettings;

  @NonNull
  public final TextInputEditText paramsTypeEdit;

  @NonNull
  public final TextInputLayout paramsTypeInput;

  @NonNull
  public final TextInputEditText resultValueEdit;

  @NonNull
  public final TextInputLayout resultValueInput;

  @NonNull
  public final TextInputEditText returnClassNameEdit;

  @NonNull
  public final TextInputLayout returnClassNameInput;

  @NonNull
  public final Button saveConfig;

  /**
   * Only stores the given references and does no lookup or checking, so the inflate path is what
   * ensures each view exists and has the right type.
   */
  public FragemntConfigDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText classNameEdit, @NonNull TextInputEditText configItemDescEdit,
      @NonNull TextInputLayout configItemDescInput, @NonNull Button deleteConfig,
      @NonNull TextInputEditText fieldClassNameEdit,
      @NonNull TextInputLayout fieldClassNameInput, @NonNull TextInputEditText fieldNameEdit,
      @NonNull TextInputLayout fieldNameInput, @NonNull TextInputEditText hookPointEdit,
      @NonNull TextInputLayout hookPointInput, @NonNull TextInputEditText methodNameEdit,
      @NonNull TextInputLayout methodNameInput, @NonNull MaterialButton modeSelectButton,
      @NonNull AppCompatImageView moreSettings, @NonNull TextInputEditText paramsTypeEdit,
      @NonNull TextInputLayout paramsTypeInput, @NonNull TextInputEditText resultValueEdit,
      @NonNull TextInputLayout resultValueInput, @NonNull TextInputEditText returnClassNameEdit,
      @NonNull TextInputLayout returnClassNameInput, @NonNull Button saveConfig) {
    this.rootView = rootView;
    this.classNameEdit = classNameEdit;
    this.configItemDescEdit = configItemDescEdit;
    this.configItemDescInput = configItemDescInput;
    this.deleteConfig = deleteConfig;
    this.fieldClassNameEdit = fieldClassNameEdit;
    this.fieldClassNameInput = fieldClassNameInput;
    this.fieldNameEdit = fieldNameEdit;
    this.fieldNameInput = fieldNameInput;
    this.hookPointEdit = hookPointEdit;
    this.hookPointInput = hookPointInput;
    this.methodNameEdit = methodNameEdit;
    this.methodNameInput = methodNameInput;
    this.modeSelectButton = modeSelectButton;
    this.moreSettings = moreSettings;
    this.paramsTypeEdit = paramsTypeEdit;
    this.paramsTypeInput = paramsTypeInput;
    this.resultValueEdit = resultValueEdit;
    this.resultValueInput = resultValueInput;
    this.returnClassNameEdit = returnClassNameEdit;
    this.returnClassNameInput = returnClassNameInput;
    this.saveConfig = saveConfig;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragemntConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, addView throws NullPointerException before any lookup runs.
   */
  @NonNull
  public static FragemntConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root; attaching is done explicitly below, so one code path serves
    // both cases.
    View rootView = inflater.inflate(R.layout.fragemnt_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the ID currently being looked up, so after a failed lookup breaks out of the
    // labeled block, it names exactly the missing view.
    int id;
    // Each lookup breaks out on the first null, so the constructor call at the end runs only when
    // all listed views were found. For example, if delete_config is absent, the four earlier
    // lookups succeed, id is left at R.id.delete_config, and the code after the block reports that
    // name.
    missingId: {
      id = R.id.classNameEdit;
      // findChildViewById searches the views beneath the root, not the root itself. The cast
      // throws ClassCastException if the view at this ID has a different type.
      TextInputEditText classNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (classNameEdit == null) {
        break missingId;
      }

      // classNameInput must be present for inflate to succeed, but it is not passed to the
      // constructor.
      id = R.id.classNameInput;
      TextInputLayout classNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (classNameInput == null) {
        break missingId;
      }

      id = R.id.config_item_desc_edit;
      TextInputEditText configItemDescEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (configItemDescEdit == null) {
        break missingId;
      }

      id = R.id.config_item_desc_input;
      TextInputLayout configItemDescInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (configItemDescInput == null) {
        break missingId;
      }

      id = R.id.delete_config;
      Button deleteConfig = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteConfig == null) {
        break missingId;
      }

      id = R.id.field_class_name_edit;
      TextInputEditText fieldClassNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fieldClassNameEdit == null) {
        break missingId;
      }

      id = R.id.field_class_name_input;
      TextInputLayout fieldClassNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fieldClassNameInput == null) {
        break missingId;
      }

      id = R.id.fieldNameEdit;
      TextInputEditText fieldNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fieldNameEdit == null) {
        break missingId;
      }

      id = R.id.field_name_input;
      TextInputLayout fieldNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fieldNameInput == null) {
        break missingId;
      }

      // The two guidelines, like textView and textView2 further down, are required to exist but
      // are then dropped; removing any of them from the layout still makes inflate fail.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.hookPointEdit;
      TextInputEditText hookPointEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (hookPointEdit == null) {
        break missingId;
      }

      id = R.id.hook_point_input;
      TextInputLayout hookPointInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (hookPointInput == null) {
        break missingId;
      }

      id = R.id.methodNameEdit;
      TextInputEditText methodNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (methodNameEdit == null) {
        break missingId;
      }

      id = R.id.method_name_input;
      TextInputLayout methodNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (methodNameInput == null) {
        break missingId;
      }

      id = R.id.modeSelectButton;
      MaterialButton modeSelectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (modeSelectButton == null) {
        break missingId;
      }

      id = R.id.more_settings;
      AppCompatImageView moreSettings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreSettings == null) {
        break missingId;
      }

      id = R.id.paramsTypeEdit;
      TextInputEditText paramsTypeEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (paramsTypeEdit == null) {
        break missingId;
      }

      id = R.id.params_type_input;
      TextInputLayout paramsTypeInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (paramsTypeInput == null) {
        break missingId;
      }

      id = R.id.resultValueEdit;
      TextInputEditText resultValueEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (resultValueEdit == null) {
        break missingId;
      }

      id = R.id.result_value_input;
      TextInputLayout resultValueInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultValueInput == null) {
        break missingId;
      }

      id = R.id.return_class_name_edit;
      TextInputEditText returnClassNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (returnClassNameEdit == null) {
        break missingId;
      }

      id = R.id.return_class_name_input;
      TextInputLayout returnClassNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (returnClassNameInput == null) {
        break missingId;
      }

      id = R.id.save_config;
      Button saveConfig = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveConfig == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // All lookups passed, so the root is cast to NestedScrollView and the kept views are handed
      // over in constructor order.
      return new FragemntConfigDialogBinding((NestedScrollView) rootView, classNameEdit,
          configItemDescEdit, configItemDescInput, deleteConfig, fieldClassNameEdit,
          fieldClassNameInput, fieldNameEdit, fieldNameInput, hookPointEdit, hookPointInput,
          methodNameEdit, methodNameInput, modeSelectButton, moreSettings, paramsTypeEdit,
          paramsTypeInput, resultValueEdit, resultValueInput, returnClassNameEdit,
          returnClassNameInput, saveConfig);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // ending in id/delete_config. If the ID is unknown to the resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // throwJavaNpe throws a NullPointerException carrying this message, so the return below is
    // never reached and inflate never hands null to its caller.
    Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
