/*
 * Gives the waste-sorting screen typed access to its views. inflate builds the tree from
 * R.layout.activity_waste_sorting and passes the root to bind. bind looks up a button and a
 * RecyclerView by id, plus two included sub-layouts that it wraps in their own binding objects. If
 * a required id is missing, construction stops with a NullPointerException that names the id, so
 * callers never get a partly filled binding.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityWasteSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRoundButton btnQueryRubbish;

  /**
   * This is a nested binding, not a view. The view found under ed_query_rubbish_name is handed to
   * LayoutSingleEditViewBinding.bind, so its edit text and clear icon are reached through this
   * object.
   */
  @NonNull
  public final LayoutSingleEditViewBinding edQueryRubbishName;

  @NonNull
  public final LayoutTopBarBinding queryRubbishBar;

  @NonNull
  public final RecyclerView rvQueryRubbish;

  private ActivityWasteSortingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton btnQueryRubbish,
      @NonNull LayoutSingleEditViewBinding edQueryRubbishName,
      @NonNull LayoutTopBarBinding queryRubbishBar, @NonNull RecyclerView rvQueryRubbish) {
    this.rootView = rootView;
    this.btnQueryRubbish = btnQueryRubbish;
    this.edQueryRubbishName = edQueryRubbishName;
    this.queryRubbishBar = queryRubbishBar;
    this.rvQueryRubbish = rvQueryRubbish;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWasteSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With false
    // here, addView does any attaching, and bind always gets the inflated layout's own root.
    View root = inflater.inflate(R.layout.activity_waste_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWasteSortingBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    // Lookups run in field order, and id always holds the id being tried. For example, if the
    // button is found but ed_query_rubbish_name is not, the break leaves that id set and the
    // message names it.
    missingId: {
      id = R.id.btn_query_rubbish;
      QMUIRoundButton btnQueryRubbish = rootView.findViewById(id);
      if (btnQueryRubbish == null) {
        break missingId;
      }

      id = R.id.ed_query_rubbish_name;
      View edQueryRubbishName = rootView.findViewById(id);
      if (edQueryRubbishName == null) {
        break missingId;
      }
      // The inner bind does its own lookups and can throw first. The message then names the
      // missing inner id, not ed_query_rubbish_name.
      LayoutSingleEditViewBinding binding_edQueryRubbishName = LayoutSingleEditViewBinding.bind(edQueryRubbishName);

      id = R.id.query_rubbish_bar;
      View queryRubbishBar = rootView.findViewById(id);
      if (queryRubbishBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_queryRubbishBar = LayoutTopBarBinding.bind(queryRubbishBar);

      id = R.id.rv_query_rubbish;
      RecyclerView rvQueryRubbish = rootView.findViewById(id);
      if (rvQueryRubbish == null) {
        break missingId;
      }

      return new ActivityWasteSortingBinding((LinearLayoutCompat) rootView, btnQueryRubbish,
          binding_edQueryRubbishName, binding_queryRubbishBar, rvQueryRubbish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
