/*
 * Inflates a FrameLayout-rooted layout holding a list, a progress bar, a text tip and a floating
 * add button, and exposes those four as fields. inflate finds each one by ID in order; a single
 * missing view stops the lookup and throws a NullPointerException naming the resource.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class FragmentGuiseSignBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is Material's FloatingActionButton, so inflate requires that class or a subclass at
   * R.id.add.
   */
  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tip;

  public FragmentGuiseSignBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton add, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tip) {
    this.rootView = rootView;
    this.add = add;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuiseSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Otherwise the parent only supplies layout
   * parameters to the root.
   */
  @NonNull
  public static FragmentGuiseSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_guise_sign, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.add;
      FloatingActionButton add = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The lookup ID is recycler_view, not the field's name recyclerView, so the layout must use
      // the underscored ID.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip;
      MaterialTextView tip = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a FrameLayout.
      return new FragmentGuiseSignBinding((FrameLayout) rootView, add, progressBar, recyclerView,
          tip);
    }
    // id is the last attempted lookup; for example, with no tip view the message names id/tip.
    // throwJavaNpe always throws, so null is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
