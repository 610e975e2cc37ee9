/*
 * Binds a two-text row that shows a waste item's name and type. inflate builds
 * R.layout.item_rubbish_type_layout and bind resolves both text views under the root. A missing id
 * throws a NullPointerException naming it, and a non-LinearLayoutCompat root throws
 * ClassCastException.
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

public final class ItemRubbishTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemRubbishName;

  @NonNull
  public final AppCompatTextView tvItemRubbishType;

  private ItemRubbishTypeLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemRubbishName,
      @NonNull AppCompatTextView tvItemRubbishType) {
    this.rootView = rootView;
    this.tvItemRubbishName = tvItemRubbishName;
    this.tvItemRubbishType = tvItemRubbishType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRubbishTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRubbishTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rubbish_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRubbishTypeLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // The name is looked up first. If both text views are missing, only tv_item_rubbish_name
      // appears in the message, because the break comes before the type lookup.
      id = R.id.tv_item_rubbish_name;
      AppCompatTextView tvItemRubbishName = rootView.findViewById(id);
      if (tvItemRubbishName == null) {
        break missingId;
      }

      id = R.id.tv_item_rubbish_type;
      AppCompatTextView tvItemRubbishType = rootView.findViewById(id);
      if (tvItemRubbishType == null) {
        break missingId;
      }

      // Both children were found when this line runs. The cast still requires the root to be a
      // LinearLayoutCompat.
      return new ItemRubbishTypeLayoutBinding((LinearLayoutCompat) rootView, tvItemRubbishName,
          tvItemRubbishType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
