/*
 * Binds the privacy-policy dialog layout to eight typed fields: two buttons, a scroll container,
 * three text views, a row container and a divider view. inflate builds
 * R.layout.dialog_privacy_policy_layout and defers to bind. bind looks each id up under the root
 * in declaration order and either returns a complete, immutable binding or throws a
 * NullPointerException naming the first absent id. Callers keep the object and set text and click
 * handling through its public fields.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogPrivacyPolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPrivacyDialogAgree;

  @NonNull
  public final QMUIRoundButton btnPrivacyDialogNoAgree;

  @NonNull
  public final LinearLayoutCompat llPrivacyDialogMore;

  @NonNull
  public final NestedScrollView privacyDialogScroll;

  @NonNull
  public final AppCompatTextView tvPrivacyDialogContent;

  @NonNull
  public final AppCompatTextView tvPrivacyDialogMore;

  @NonNull
  public final AppCompatTextView tvPrivacyDialogTitle;

  /**
   * Declared as a plain View, so any view class carrying this id passes the lookup without a cast.
   */
  @NonNull
  public final View viewPrivacyDialogLine;

  private DialogPrivacyPolicyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnPrivacyDialogAgree,
      @NonNull QMUIRoundButton btnPrivacyDialogNoAgree,
      @NonNull LinearLayoutCompat llPrivacyDialogMore,
      @NonNull NestedScrollView privacyDialogScroll,
      @NonNull AppCompatTextView tvPrivacyDialogContent, @NonNull AppCompatTextView tvPrivacyDialogMore,
      @NonNull AppCompatTextView tvPrivacyDialogTitle, @NonNull View viewPrivacyDialogLine) {
    this.rootView = rootView;
    this.btnPrivacyDialogAgree = btnPrivacyDialogAgree;
    this.btnPrivacyDialogNoAgree = btnPrivacyDialogNoAgree;
    this.llPrivacyDialogMore = llPrivacyDialogMore;
    this.privacyDialogScroll = privacyDialogScroll;
    this.tvPrivacyDialogContent = tvPrivacyDialogContent;
    this.tvPrivacyDialogMore = tvPrivacyDialogMore;
    this.tvPrivacyDialogTitle = tvPrivacyDialogTitle;
    this.viewPrivacyDialogLine = viewPrivacyDialogLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    // Only the first missing id is ever reported. If both tv_privacy_dialog_content and
    // tv_privacy_dialog_title are absent, the break happens at the content lookup and the message
    // names only that id, so fixing the layout can reveal a second error.
    missingId: {
      id = R.id.btn_privacy_dialog_agree;
      QMUIRoundButton btnPrivacyDialogAgree = rootView.findViewById(id);
      if (btnPrivacyDialogAgree == null) {
        break missingId;
      }

      id = R.id.btn_privacy_dialog_no_agree;
      QMUIRoundButton btnPrivacyDialogNoAgree = rootView.findViewById(id);
      if (btnPrivacyDialogNoAgree == null) {
        break missingId;
      }

      id = R.id.ll_privacy_dialog_more;
      LinearLayoutCompat llPrivacyDialogMore = rootView.findViewById(id);
      if (llPrivacyDialogMore == null) {
        break missingId;
      }

      id = R.id.privacy_dialog_scroll;
      NestedScrollView privacyDialogScroll = rootView.findViewById(id);
      if (privacyDialogScroll == null) {
        break missingId;
      }

      id = R.id.tv_privacy_dialog_content;
      AppCompatTextView tvPrivacyDialogContent = rootView.findViewById(id);
      if (tvPrivacyDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_dialog_more;
      AppCompatTextView tvPrivacyDialogMore = rootView.findViewById(id);
      if (tvPrivacyDialogMore == null) {
        break missingId;
      }

      id = R.id.tv_privacy_dialog_title;
      AppCompatTextView tvPrivacyDialogTitle = rootView.findViewById(id);
      if (tvPrivacyDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_privacy_dialog_line;
      View viewPrivacyDialogLine = rootView.findViewById(id);
      if (viewPrivacyDialogLine == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null. The cast then requires the
      // root to be a RelativeLayout, or ClassCastException is thrown.
      return new DialogPrivacyPolicyLayoutBinding((RelativeLayout) rootView, btnPrivacyDialogAgree,
          btnPrivacyDialogNoAgree, llPrivacyDialogMore, privacyDialogScroll, tvPrivacyDialogContent,
          tvPrivacyDialogMore, tvPrivacyDialogTitle, viewPrivacyDialogLine);
    }
    // getResourceName turns the numeric id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
