/*
 * Binds the activity_url_long_to_short layout to two round buttons, two text views and two
 * included sub-layout bindings, one for a multi-line edit and one for the top bar. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds the six children in a fixed
 * order and calls the private constructor only when all are present, otherwise it throws naming
 * the first missing id.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityUrlLongToShortBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRoundButton btnCopyUrlShort;

  @NonNull
  public final QMUIRoundButton btnUrlToShort;

  /**
   * Holds the wrapper binding of the included multi-line edit layout rather than a single view.
   */
  @NonNull
  public final LayoutMultiEditViewBinding edUrlLongContent;

  @NonNull
  public final AppCompatTextView tvUrlShortResult;

  @NonNull
  public final AppCompatTextView tvUrlShortTitle;

  @NonNull
  public final LayoutTopBarBinding urlLongToShortTopBar;

  private ActivityUrlLongToShortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton btnCopyUrlShort, @NonNull QMUIRoundButton btnUrlToShort,
      @NonNull LayoutMultiEditViewBinding edUrlLongContent,
      @NonNull AppCompatTextView tvUrlShortResult,
      @NonNull AppCompatTextView tvUrlShortTitle,
      @NonNull LayoutTopBarBinding urlLongToShortTopBar) {
    this.rootView = rootView;
    this.btnCopyUrlShort = btnCopyUrlShort;
    this.btnUrlToShort = btnUrlToShort;
    this.edUrlLongContent = edUrlLongContent;
    this.tvUrlShortResult = tvUrlShortResult;
    this.tvUrlShortTitle = tvUrlShortTitle;
    this.urlLongToShortTopBar = urlLongToShortTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrlLongToShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlLongToShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, addView attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_url_long_to_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlLongToShortBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Buttons are checked before the text views, so with btn_copy_url_short and tv_url_short_title
    // both absent, the copy button is named.
    missingId: {
      id = R.id.btn_copy_url_short;
      QMUIRoundButton btnCopyUrlShort = rootView.findViewById(id);
      if (btnCopyUrlShort == null) {
        break missingId;
      }

      id = R.id.btn_url_to_short;
      QMUIRoundButton btnUrlToShort = rootView.findViewById(id);
      if (btnUrlToShort == null) {
        break missingId;
      }

      id = R.id.ed_url_long_content;
      View edUrlLongContent = rootView.findViewById(id);
      if (edUrlLongContent == null) {
        break missingId;
      }
      // The include's binding is built as soon as its root is found, before the remaining ids are
      // looked up.
      LayoutMultiEditViewBinding binding_edUrlLongContent = LayoutMultiEditViewBinding.bind(edUrlLongContent);

      id = R.id.tv_url_short_result;
      AppCompatTextView tvUrlShortResult = rootView.findViewById(id);
      if (tvUrlShortResult == null) {
        break missingId;
      }

      id = R.id.tv_url_short_title;
      AppCompatTextView tvUrlShortTitle = rootView.findViewById(id);
      if (tvUrlShortTitle == null) {
        break missingId;
      }

      id = R.id.url_long_to_short_top_bar;
      View urlLongToShortTopBar = rootView.findViewById(id);
      if (urlLongToShortTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_urlLongToShortTopBar = LayoutTopBarBinding.bind(urlLongToShortTopBar);

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new ActivityUrlLongToShortBinding((LinearLayoutCompat) rootView, btnCopyUrlShort,
          btnUrlToShort, binding_edUrlLongContent, tvUrlShortResult, tvUrlShortTitle,
          binding_urlLongToShortTopBar);
    }
    // For example, "com.obbevel.tools:id/btn_url_to_short" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it; id holds the
    // value set just before the failing break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
