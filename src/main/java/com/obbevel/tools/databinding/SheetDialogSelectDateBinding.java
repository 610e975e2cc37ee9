/*
 * Binds the sheet_dialog_select_date layout, a RelativeLayout holding cancel and OK text views and
 * a DatePicker, to typed fields. inflate builds the view tree, optionally adds it to a parent, and
 * hands it to bind, which checks each required child in turn.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;

public final class SheetDialogSelectDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView bottomSheetDateCancel;

  @NonNull
  public final AppCompatTextView bottomSheetDateOk;

  @NonNull
  public final DatePicker bottomSheetDatePicker;

  private SheetDialogSelectDateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView bottomSheetDateCancel,
      @NonNull AppCompatTextView bottomSheetDateOk,
      @NonNull DatePicker bottomSheetDatePicker) {
    this.rootView = rootView;
    this.bottomSheetDateCancel = bottomSheetDateCancel;
    this.bottomSheetDateOk = bottomSheetDateOk;
    this.bottomSheetDatePicker = bottomSheetDatePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and attaching is
    // then done by addView only when asked. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sheet_dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogSelectDateBinding bind(@NonNull View rootView) {
    int id;
    // As soon as a lookup returns null, the break leaves id set to that view's ID for the error
    // message below.
    missingId: {
      id = R.id.bottom_sheet_date_cancel;
      AppCompatTextView bottomSheetDateCancel = rootView.findViewById(id);
      if (bottomSheetDateCancel == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_date_ok;
      AppCompatTextView bottomSheetDateOk = rootView.findViewById(id);
      if (bottomSheetDateOk == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_date_picker;
      DatePicker bottomSheetDatePicker = rootView.findViewById(id);
      if (bottomSheetDatePicker == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other view type throws
      // ClassCastException here.
      return new SheetDialogSelectDateBinding((RelativeLayout) rootView, bottomSheetDateCancel,
          bottomSheetDateOk, bottomSheetDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
