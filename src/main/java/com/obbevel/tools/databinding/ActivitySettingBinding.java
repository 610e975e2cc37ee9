/*
 * Binds the activity_setting layout to a RecyclerView and an included top bar binding. inflate
 * builds the tree, and bind checks both ids before creating the instance.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView setRecyclerView;

  @NonNull
  public final LayoutTopBarBinding setTopBar;

  private ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView setRecyclerView, @NonNull LayoutTopBarBinding setTopBar) {
    this.rootView = rootView;
    this.setRecyclerView = setRecyclerView;
    this.setTopBar = setTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Runs only when attaching was asked for, so a null parent is an error only in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // set_recycler_view is checked before set_top_bar, and that order decides which id a failure
    // names when both are absent.
    missingId: {
      id = R.id.set_recycler_view;
      RecyclerView setRecyclerView = rootView.findViewById(id);
      if (setRecyclerView == null) {
        break missingId;
      }

      id = R.id.set_top_bar;
      View setTopBar = rootView.findViewById(id);
      if (setTopBar == null) {
        break missingId;
      }
      // The top bar field holds this wrapper, built from the include root found just above.
      LayoutTopBarBinding binding_setTopBar = LayoutTopBarBinding.bind(setTopBar);

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, setRecyclerView,
          binding_setTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from the id left by the failed step, so it always matches the view that was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
