/*
 * Binds a layout whose root is itself a QMUICommonListItemView. It does no child lookups. bind
 * only checks for null and casts, and it exposes the same object as both the root and
 * trackerManageSettingItem.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public final class ItemQmuiCommonItemViewBinding implements ViewBinding {
  @NonNull
  private final QMUICommonListItemView rootView;

  @NonNull
  public final QMUICommonListItemView trackerManageSettingItem;

  private ItemQmuiCommonItemViewBinding(@NonNull QMUICommonListItemView rootView,
      @NonNull QMUICommonListItemView trackerManageSettingItem) {
    this.rootView = rootView;
    this.trackerManageSettingItem = trackerManageSettingItem;
  }

  @Override
  @NonNull
  public QMUICommonListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQmuiCommonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQmuiCommonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qmui_common_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQmuiCommonItemViewBinding bind(@NonNull View rootView) {
    // No findViewById happens here, so the explicit null check gives the only NullPointerException
    // path. It carries the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The item view is the root itself, so both fields end up referring to one object. A root of
    // any other class throws ClassCastException.
    QMUICommonListItemView trackerManageSettingItem = (QMUICommonListItemView) rootView;

    return new ItemQmuiCommonItemViewBinding((QMUICommonListItemView) rootView,
        trackerManageSettingItem);
  }
}
