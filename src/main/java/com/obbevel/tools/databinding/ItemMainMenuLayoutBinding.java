/*
 * Binds one main-menu list item: inflate builds R.layout.item_main_menu_layout, and bind resolves
 * its single name text view. The root is returned as a LinearLayoutCompat for use as the row's
 * view.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;

public final class ItemMainMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView itemMenuName;

  private ItemMainMenuLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView itemMenuName) {
    this.rootView = rootView;
    this.itemMenuName = itemMenuName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMenuLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // This is the only lookup, so a missing item_menu_name is the only way to reach the
      // exception below.
      id = R.id.item_menu_name;
      AppCompatTextView itemMenuName = rootView.findViewById(id);
      if (itemMenuName == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayoutCompat. Any other root type throws
      // ClassCastException here.
      return new ItemMainMenuLayoutBinding((LinearLayoutCompat) rootView, itemMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
