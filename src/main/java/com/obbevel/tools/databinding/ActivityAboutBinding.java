/*
 * Binds the about screen's layout: inflates it, finds four required children by id, wraps the
 * three included layouts in their own binding classes, and keeps them as final fields under a
 * LinearLayoutCompat root. Both inflate overloads end in bind, which also serves an already
 * inflated view, and bind returns either a complete binding or throws, never a partial one.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ItemQmuiCommonItemViewBinding aboutCheckUpdate;

  @NonNull
  public final ItemQmuiCommonItemViewBinding aboutPrivacyPolicy;

  @NonNull
  public final LayoutTopBarBinding aboutTopBar;

  @NonNull
  public final AppCompatTextView tvAboutVersion;

  private ActivityAboutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemQmuiCommonItemViewBinding aboutCheckUpdate,
      @NonNull ItemQmuiCommonItemViewBinding aboutPrivacyPolicy,
      @NonNull LayoutTopBarBinding aboutTopBar, @NonNull AppCompatTextView tvAboutVersion) {
    this.rootView = rootView;
    this.aboutCheckUpdate = aboutCheckUpdate;
    this.aboutPrivacyPolicy = aboutPrivacyPolicy;
    this.aboutTopBar = aboutTopBar;
    this.tvAboutVersion = tvAboutVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout params; adding happens
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Checks run in field order, so the first absent id is the one reported: if both
      // about_check_update and tv_about_version are missing, the message names about_check_update.
      id = R.id.about_check_update;
      View aboutCheckUpdate = rootView.findViewById(id);
      if (aboutCheckUpdate == null) {
        break missingId;
      }
      // The found view is the included layout's root; its own binding class resolves that layout's
      // children.
      ItemQmuiCommonItemViewBinding binding_aboutCheckUpdate = ItemQmuiCommonItemViewBinding.bind(aboutCheckUpdate);

      id = R.id.about_privacy_policy;
      View aboutPrivacyPolicy = rootView.findViewById(id);
      if (aboutPrivacyPolicy == null) {
        break missingId;
      }
      ItemQmuiCommonItemViewBinding binding_aboutPrivacyPolicy = ItemQmuiCommonItemViewBinding.bind(aboutPrivacyPolicy);

      id = R.id.about_top_bar;
      View aboutTopBar = rootView.findViewById(id);
      if (aboutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_aboutTopBar = LayoutTopBarBinding.bind(aboutTopBar);

      id = R.id.tv_about_version;
      AppCompatTextView tvAboutVersion = rootView.findViewById(id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root fails here
      // with ClassCastException rather than the exception below.
      return new ActivityAboutBinding((LinearLayoutCompat) rootView, binding_aboutCheckUpdate,
          binding_aboutPrivacyPolicy, binding_aboutTopBar, tvAboutVersion);
    }
    // The name has the form package:type/entry, for example com.obbevel.tools:id/about_top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
