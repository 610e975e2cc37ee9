/*
 * Binds the Chinese translation screen's layout: inflates it, finds six required children by id,
 * wraps the top bar and the multi-line input include in their own binding classes, and keeps them
 * as final fields under a LinearLayoutCompat root. The input include, the start and copy buttons,
 * and the result text and its title are all exposed together; bind either returns a complete
 * binding or throws naming the first missing id.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityChineseTranslationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRoundButton btnCopyTranslationResult;

  @NonNull
  public final QMUIRoundButton btnTranslationStart;

  @NonNull
  public final LayoutTopBarBinding chineseTranslationTopBar;

  @NonNull
  public final LayoutMultiEditViewBinding edTranslationContent;

  @NonNull
  public final AppCompatEditText edTranslationResultContent;

  @NonNull
  public final AppCompatTextView tvTranslationResultTitle;

  private ActivityChineseTranslationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton btnCopyTranslationResult,
      @NonNull QMUIRoundButton btnTranslationStart,
      @NonNull LayoutTopBarBinding chineseTranslationTopBar,
      @NonNull LayoutMultiEditViewBinding edTranslationContent,
      @NonNull AppCompatEditText edTranslationResultContent,
      @NonNull AppCompatTextView tvTranslationResultTitle) {
    this.rootView = rootView;
    this.btnCopyTranslationResult = btnCopyTranslationResult;
    this.btnTranslationStart = btnTranslationStart;
    this.chineseTranslationTopBar = chineseTranslationTopBar;
    this.edTranslationContent = edTranslationContent;
    this.edTranslationResultContent = edTranslationResultContent;
    this.tvTranslationResultTitle = tvTranslationResultTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat at the top of the inflated tree, the same view passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityChineseTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the parent only supplies layout params; attachToParent true adds
    // the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chinese_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseTranslationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Checks follow field order, so the first absent id wins: with btn_copy_translation_result
      // and tv_translation_result_title both missing, the message names
      // btn_copy_translation_result.
      id = R.id.btn_copy_translation_result;
      // The inferred type of findViewById makes a view of another class under this id fail with
      // ClassCastException here.
      QMUIRoundButton btnCopyTranslationResult = rootView.findViewById(id);
      if (btnCopyTranslationResult == null) {
        break missingId;
      }

      id = R.id.btn_translation_start;
      QMUIRoundButton btnTranslationStart = rootView.findViewById(id);
      if (btnTranslationStart == null) {
        break missingId;
      }

      id = R.id.chinese_translation_top_bar;
      View chineseTranslationTopBar = rootView.findViewById(id);
      if (chineseTranslationTopBar == null) {
        break missingId;
      }
      // The found view is the top bar include's root, handed to LayoutTopBarBinding to resolve its
      // own children.
      LayoutTopBarBinding binding_chineseTranslationTopBar = LayoutTopBarBinding.bind(chineseTranslationTopBar);

      id = R.id.ed_translation_content;
      View edTranslationContent = rootView.findViewById(id);
      if (edTranslationContent == null) {
        break missingId;
      }
      // The input uses the multi-line edit include, unlike the result field, which is a direct
      // AppCompatEditText child.
      LayoutMultiEditViewBinding binding_edTranslationContent = LayoutMultiEditViewBinding.bind(edTranslationContent);

      id = R.id.ed_translation_result_content;
      // Looked up directly, not through an include binding, so the result text widget is exposed
      // as is.
      AppCompatEditText edTranslationResultContent = rootView.findViewById(id);
      if (edTranslationResultContent == null) {
        break missingId;
      }

      id = R.id.tv_translation_result_title;
      AppCompatTextView tvTranslationResultTitle = rootView.findViewById(id);
      if (tvTranslationResultTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws ClassCastException
      // rather than the missing-view exception.
      return new ActivityChineseTranslationBinding((LinearLayoutCompat) rootView,
          btnCopyTranslationResult, btnTranslationStart, binding_chineseTranslationTopBar,
          binding_edTranslationContent, edTranslationResultContent, tvTranslationResultTitle);
    }
    // Produces a name such as com.obbevel.tools:id/btn_translation_start for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
