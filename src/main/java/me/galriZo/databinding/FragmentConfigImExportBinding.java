/*
 * Inflates a ConstraintLayout-rooted layout holding a list, a title and three buttons, and exposes
 * those five views as fields. inflate looks up each required view in order and builds the binding
 * only when all are present. The first missing view ends the lookup with a NullPointerException
 * that names its resource.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class FragmentConfigImExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button selectAll;

  @NonNull
  public final TextView title;

  /**
   * Only stores references; presence and type are checked on the inflate path.
   */
  public FragmentConfigImExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancel, @NonNull Button confirm, @NonNull RecyclerView recyclerView,
      @NonNull Button selectAll, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout parameters, so the caller attaches getRoot
   * itself.
   */
  @NonNull
  public static FragmentConfigImExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigImExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only supplies layout parameters. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View rootView = inflater.inflate(R.layout.fragment_config_im_export, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // guideline7 must exist in the layout but is not stored in the binding.
      id = R.id.guideline7;
      Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAll;
      Button selectAll = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentConfigImExportBinding((ConstraintLayout) rootView, cancel, confirm,
          recyclerView, selectAll, title);
    }
    // id still holds the failing lookup's ID, so the message names that view; throwJavaNpe always
    // throws, which leaves the return unreachable.
    String missingId = rootView.getResources().getResourceName(id);
    Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
