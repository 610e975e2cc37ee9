/*
 * Binds the activity_main layout to a RecyclerView field and a binding for its included top bar.
 * Either inflate overload or a direct bind call leads to bind, which checks that both children are
 * present before the private constructor runs.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView mainMenuRecyclerView;

  @NonNull
  public final LayoutTopBarBinding mainTopBar;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView mainMenuRecyclerView, @NonNull LayoutTopBarBinding mainTopBar) {
    this.rootView = rootView;
    this.mainMenuRecyclerView = mainMenuRecyclerView;
    this.mainTopBar = mainTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; any
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The recycler view is looked up first, so with both ids missing the message names
    // main_menu_recycler_view.
    missingId: {
      id = R.id.main_menu_recycler_view;
      RecyclerView mainMenuRecyclerView = rootView.findViewById(id);
      if (mainMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_top_bar;
      View mainTopBar = rootView.findViewById(id);
      if (mainTopBar == null) {
        break missingId;
      }
      // The field keeps this wrapper built from the found include root, not the raw view.
      LayoutTopBarBinding binding_mainTopBar = LayoutTopBarBinding.bind(mainTopBar);

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, mainMenuRecyclerView,
          binding_mainTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The int id kept from the failed step is turned into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
