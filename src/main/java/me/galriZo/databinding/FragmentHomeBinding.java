/*
 * Inflates a ConstraintLayout-rooted layout and exposes nine views as fields: a list, a text view,
 * a ContentLoadingProgressBar, a FloatingActionMenu, four FloatingActionButton items from the
 * com.github.clans.fab library, and one Material FloatingActionButton. inflate checks all nine in
 * a fixed order and builds the binding only when every one is found. The first absent view raises
 * a NullPointerException that names its resource. The fields are final, so the binding is fixed
 * once built.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

/**
 * Two classes named FloatingActionButton are in use. The imported clans class types addConfig,
 * shareConfigs and the two import buttons. sortDone uses the fully qualified Material class,
 * because the short name is already taken by the import.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addConfig;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final FloatingActionMenu fab;

  @NonNull
  public final FloatingActionButton importConfigsFromInternet;

  @NonNull
  public final FloatingActionButton importConfigsFromPaste;

  @NonNull
  public final RecyclerView mainRecycler;

  /**
   * The type is ContentLoadingProgressBar, so a plain ProgressBar at this ID fails the cast in
   * inflate. Other layouts may reuse R.id.progressBar with another type, because each lookup sees
   * only its own tree.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final FloatingActionButton shareConfigs;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton sortDone;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addConfig, @NonNull TextView emptyTip,
      @NonNull FloatingActionMenu fab,
      @NonNull FloatingActionButton importConfigsFromInternet,
      @NonNull FloatingActionButton importConfigsFromPaste, @NonNull RecyclerView mainRecycler,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull FloatingActionButton shareConfigs,
      @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton sortDone) {
    this.rootView = rootView;
    this.addConfig = addConfig;
    this.emptyTip = emptyTip;
    this.fab = fab;
    this.importConfigsFromInternet = importConfigsFromInternet;
    this.importConfigsFromPaste = importConfigsFromPaste;
    this.mainRecycler = mainRecycler;
    this.progressBar = progressBar;
    this.shareConfigs = shareConfigs;
    this.sortDone = sortDone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only supplies layout parameters. The explicit attach
    // below needs a non-null parent when attachToParent is true.
    View rootView = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The lookup order decides which view is reported when several are missing, because only the
      // first absent one in this sequence is named.
      id = R.id.add_config;
      FloatingActionButton addConfig = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addConfig == null) {
        break missingId;
      }

      id = R.id.empty_tip;
      TextView emptyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionMenu fab = (FloatingActionMenu) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.import_configs_from_internet;
      FloatingActionButton importConfigsFromInternet = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (importConfigsFromInternet == null) {
        break missingId;
      }

      id = R.id.import_configs_from_paste;
      FloatingActionButton importConfigsFromPaste = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (importConfigsFromPaste == null) {
        break missingId;
      }

      id = R.id.main_recycler;
      RecyclerView mainRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_configs;
      FloatingActionButton shareConfigs = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (shareConfigs == null) {
        break missingId;
      }

      // The cast uses the Material class, so a clans FloatingActionButton at this ID would throw
      // ClassCastException.
      id = R.id.sort_done;
      com.google.android.material.floatingactionbutton.FloatingActionButton sortDone = (com.google.android.material.floatingactionbutton.FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (sortDone == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the nine views in constructor order.
      return new FragmentHomeBinding((ConstraintLayout) rootView, addConfig, emptyTip, fab,
          importConfigsFromInternet, importConfigsFromPaste, mainRecycler, progressBar, shareConfigs,
          sortDone);
    }
    // id holds the first missing view's ID, and getResourceName turns it into a readable name.
    // throwJavaNpe then throws, so null never reaches the caller.
    String missingId = rootView.getResources().getResourceName(id);
    Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
