/*
 * Binds the step-changing screen's layout: inflates it, finds six required children by id, wraps
 * the top bar and the three single-edit includes in their own binding classes, and keeps
 * everything as final fields under a LinearLayoutCompat root. Both inflate overloads end in bind,
 * which either returns a complete binding or throws naming the first missing id.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityChangeStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRoundButton btnSubmitStep;

  @NonNull
  public final LayoutTopBarBinding changeStepBar;

  @NonNull
  public final CheckBox checkboxSaveData;

  @NonNull
  public final LayoutSingleEditViewBinding edStepNumber;

  @NonNull
  public final LayoutSingleEditViewBinding edStepPhone;

  @NonNull
  public final LayoutSingleEditViewBinding edStepPwd;

  private ActivityChangeStepBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton btnSubmitStep, @NonNull LayoutTopBarBinding changeStepBar,
      @NonNull CheckBox checkboxSaveData, @NonNull LayoutSingleEditViewBinding edStepNumber,
      @NonNull LayoutSingleEditViewBinding edStepPhone,
      @NonNull LayoutSingleEditViewBinding edStepPwd) {
    this.rootView = rootView;
    this.btnSubmitStep = btnSubmitStep;
    this.changeStepBar = changeStepBar;
    this.checkboxSaveData = checkboxSaveData;
    this.edStepNumber = edStepNumber;
    this.edStepPhone = edStepPhone;
    this.edStepPwd = edStepPwd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; attachToParent true
    // adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Ids are checked in the field order below; with btn_submit_step and ed_step_pwd both
      // absent, btn_submit_step is the one reported.
      id = R.id.btn_submit_step;
      // The generic findViewById infers the button type, so a view of another class under this id
      // fails with ClassCastException at this assignment.
      QMUIRoundButton btnSubmitStep = rootView.findViewById(id);
      if (btnSubmitStep == null) {
        break missingId;
      }

      id = R.id.change_step_bar;
      // Held as a plain View because it is an included layout that LayoutTopBarBinding resolves in
      // turn.
      View changeStepBar = rootView.findViewById(id);
      if (changeStepBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_changeStepBar = LayoutTopBarBinding.bind(changeStepBar);

      id = R.id.checkbox_save_data;
      CheckBox checkboxSaveData = rootView.findViewById(id);
      if (checkboxSaveData == null) {
        break missingId;
      }

      id = R.id.ed_step_number;
      View edStepNumber = rootView.findViewById(id);
      if (edStepNumber == null) {
        break missingId;
      }
      // The three edit fields share LayoutSingleEditViewBinding but each binds its own include
      // root, so their inner views are distinct.
      LayoutSingleEditViewBinding binding_edStepNumber = LayoutSingleEditViewBinding.bind(edStepNumber);

      id = R.id.ed_step_phone;
      View edStepPhone = rootView.findViewById(id);
      if (edStepPhone == null) {
        break missingId;
      }
      LayoutSingleEditViewBinding binding_edStepPhone = LayoutSingleEditViewBinding.bind(edStepPhone);

      id = R.id.ed_step_pwd;
      View edStepPwd = rootView.findViewById(id);
      if (edStepPwd == null) {
        break missingId;
      }
      LayoutSingleEditViewBinding binding_edStepPwd = LayoutSingleEditViewBinding.bind(edStepPwd);

      // The cast requires a LinearLayoutCompat root; another root type throws ClassCastException
      // instead of the missing-view exception.
      return new ActivityChangeStepBinding((LinearLayoutCompat) rootView, btnSubmitStep,
          binding_changeStepBar, checkboxSaveData, binding_edStepNumber, binding_edStepPhone,
          binding_edStepPwd);
    }
    // Yields a full name such as com.obbevel.tools:id/ed_step_pwd for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
