/*
 * Binds the shared top-bar layout, which ActivityWasteSortingBinding and ActivityWebViewBinding
 * both reach through bind on an included view. Only title_top_bar is looked up by id, and the
 * layout's root doubles as titleTopBarLayout.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class LayoutTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBar titleTopBar;

  @NonNull
  public final LinearLayoutCompat titleTopBarLayout;

  private LayoutTopBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBar titleTopBar, @NonNull LinearLayoutCompat titleTopBarLayout) {
    this.rootView = rootView;
    this.titleTopBar = titleTopBar;
    this.titleTopBarLayout = titleTopBarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBarBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // This is the single lookup, so the exception below can only ever name title_top_bar.
      id = R.id.title_top_bar;
      QMUITopBar titleTopBar = rootView.findViewById(id);
      if (titleTopBar == null) {
        break missingId;
      }

      // The root is used directly without a lookup, so titleTopBarLayout and getRoot() return the
      // same object. A root that is not a LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat titleTopBarLayout = (LinearLayoutCompat) rootView;

      return new LayoutTopBarBinding((LinearLayoutCompat) rootView, titleTopBar, titleTopBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
