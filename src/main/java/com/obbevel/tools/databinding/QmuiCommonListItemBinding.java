/*
 * Binds the views of the qmui_common_list_item layout to typed fields. inflate adds the layout's
 * views directly into the given parent and then binds the parent itself, so the root is the parent
 * rather than a separately inflated view. bind looks up six child views by ID in a fixed order and
 * throws on the first one it cannot find.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;

public final class QmuiCommonListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout groupListItemAccessoryView;

  @NonNull
  public final TextView groupListItemDetailTextView;

  @NonNull
  public final AppCompatImageView groupListItemImageView;

  @NonNull
  public final TextView groupListItemTextView;

  @NonNull
  public final AppCompatImageView groupListItemTipsDot;

  @NonNull
  public final AppCompatImageView groupListItemTipsNew;

  private QmuiCommonListItemBinding(@NonNull View rootView,
      @NonNull FrameLayout groupListItemAccessoryView,
      @NonNull TextView groupListItemDetailTextView,
      @NonNull AppCompatImageView groupListItemImageView,
      @NonNull TextView groupListItemTextView,
      @NonNull AppCompatImageView groupListItemTipsDot,
      @NonNull AppCompatImageView groupListItemTipsNew) {
    this.rootView = rootView;
    this.groupListItemAccessoryView = groupListItemAccessoryView;
    this.groupListItemDetailTextView = groupListItemDetailTextView;
    this.groupListItemImageView = groupListItemImageView;
    this.groupListItemTextView = groupListItemTextView;
    this.groupListItemTipsDot = groupListItemTipsDot;
    this.groupListItemTipsNew = groupListItemTipsNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is inflated into it and the parent becomes the
   * binding's root. Passing null fails fast with a "parent" NullPointerException.
   */
  @NonNull
  public static QmuiCommonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // called on parent and not on the return value.
    inflater.inflate(R.layout.qmui_common_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static QmuiCommonListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the first missing view. For example, if the detail text view is absent, the
    // block exits at that check and the error names group_list_item_detailTextView.
    missingId: {
      id = R.id.group_list_item_accessoryView;
      FrameLayout groupListItemAccessoryView = rootView.findViewById(id);
      if (groupListItemAccessoryView == null) {
        break missingId;
      }

      id = R.id.group_list_item_detailTextView;
      TextView groupListItemDetailTextView = rootView.findViewById(id);
      if (groupListItemDetailTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_imageView;
      AppCompatImageView groupListItemImageView = rootView.findViewById(id);
      if (groupListItemImageView == null) {
        break missingId;
      }

      id = R.id.group_list_item_textView;
      TextView groupListItemTextView = rootView.findViewById(id);
      if (groupListItemTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_dot;
      AppCompatImageView groupListItemTipsDot = rootView.findViewById(id);
      if (groupListItemTipsDot == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_new;
      AppCompatImageView groupListItemTipsNew = rootView.findViewById(id);
      if (groupListItemTipsNew == null) {
        break missingId;
      }

      return new QmuiCommonListItemBinding(rootView, groupListItemAccessoryView,
          groupListItemDetailTextView, groupListItemImageView, groupListItemTextView,
          groupListItemTipsDot, groupListItemTipsNew);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
