/*
 * Binds a progress dialog layout: a ContentLoadingProgressBar and two text views, one for a
 * progress value and one for a title. inflate builds R.layout.dialog_progress_bar_layout and calls
 * bind, which resolves the three ids under the root and returns an immutable holder. If a lookup
 * fails, it throws a NullPointerException that names the first missing id.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;

public final class DialogProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbProgressbarDialogProgress;

  @NonNull
  public final AppCompatTextView tvProgressbarDialogProgress;

  @NonNull
  public final AppCompatTextView tvProgressbarDialogTitle;

  private DialogProgressBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar pbProgressbarDialogProgress,
      @NonNull AppCompatTextView tvProgressbarDialogProgress,
      @NonNull AppCompatTextView tvProgressbarDialogTitle) {
    this.rootView = rootView;
    this.pbProgressbarDialogProgress = pbProgressbarDialogProgress;
    this.tvProgressbarDialogProgress = tvProgressbarDialogProgress;
    this.tvProgressbarDialogTitle = tvProgressbarDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // The three lookups run in field order. id is overwritten before each one, so after a break
      // it still holds the id that failed. For example, a missing title text view yields
      // tv_progressbar_dialog_title in the message.
      id = R.id.pb_progressbar_dialog_progress;
      ContentLoadingProgressBar pbProgressbarDialogProgress = rootView.findViewById(id);
      if (pbProgressbarDialogProgress == null) {
        break missingId;
      }

      id = R.id.tv_progressbar_dialog_progress;
      AppCompatTextView tvProgressbarDialogProgress = rootView.findViewById(id);
      if (tvProgressbarDialogProgress == null) {
        break missingId;
      }

      id = R.id.tv_progressbar_dialog_title;
      AppCompatTextView tvProgressbarDialogTitle = rootView.findViewById(id);
      if (tvProgressbarDialogTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even when every
      // child was found.
      return new DialogProgressBarLayoutBinding((RelativeLayout) rootView,
          pbProgressbarDialogProgress, tvProgressbarDialogProgress, tvProgressbarDialogTitle);
    }
    // The label and this local variable share the name missingId. That is legal because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
