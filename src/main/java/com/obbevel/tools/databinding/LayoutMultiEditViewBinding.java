/*
 * Binds a multi-line text input layout: an edit text and an image view for clearing it, under a
 * RelativeLayout root. inflate builds R.layout.layout_multi_edit_view and calls bind. bind
 * resolves both ids and returns them together, or throws a NullPointerException naming the first
 * one missing.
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

public final class LayoutMultiEditViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as an image view, so the clear control is reached as an image and not as a
   * button.
   */
  @NonNull
  public final AppCompatImageView commonMultiClearText;

  @NonNull
  public final AppCompatEditText commonMultiEditText;

  private LayoutMultiEditViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView commonMultiClearText,
      @NonNull AppCompatEditText commonMultiEditText) {
    this.rootView = rootView;
    this.commonMultiClearText = commonMultiClearText;
    this.commonMultiEditText = commonMultiEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_multi_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiEditViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // The clear icon is looked up before the edit text. If both are absent, the message reports
      // common_multi_clear_text, and the missing edit text shows up only after that is fixed.
      id = R.id.common_multi_clear_text;
      AppCompatImageView commonMultiClearText = rootView.findViewById(id);
      if (commonMultiClearText == null) {
        break missingId;
      }

      id = R.id.common_multi_edit_text;
      AppCompatEditText commonMultiEditText = rootView.findViewById(id);
      if (commonMultiEditText == null) {
        break missingId;
      }

      // If the root is anything other than a RelativeLayout, this cast throws ClassCastException,
      // even though both children were found.
      return new LayoutMultiEditViewBinding((RelativeLayout) rootView, commonMultiClearText,
          commonMultiEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
