/*
 * Binds a single-line edit field paired with a clear icon under a RelativeLayout root.
 * ActivityWasteSortingBinding uses it through bind on an included view, and it can also be used
 * through inflate with R.layout.layout_single_edit_view. A missing id throws a
 * NullPointerException naming it.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;

public final class LayoutSingleEditViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView commonClearText;

  @NonNull
  public final AppCompatEditText commonEditText;

  private LayoutSingleEditViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView commonClearText, @NonNull AppCompatEditText commonEditText) {
    this.rootView = rootView;
    this.commonClearText = commonClearText;
    this.commonEditText = commonEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleEditViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // When this binding is nested, a failure here propagates out of the outer bind. The outer
      // message then names common_clear_text and not the include's own id.
      id = R.id.common_clear_text;
      AppCompatImageView commonClearText = rootView.findViewById(id);
      if (commonClearText == null) {
        break missingId;
      }

      id = R.id.common_edit_text;
      AppCompatEditText commonEditText = rootView.findViewById(id);
      if (commonEditText == null) {
        break missingId;
      }

      // The cast requires the included view itself to be a RelativeLayout, so the include must
      // keep that root type.
      return new LayoutSingleEditViewBinding((RelativeLayout) rootView, commonClearText,
          commonEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
