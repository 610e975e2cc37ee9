/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to an image view and a
 * Lottie animation view. inflate creates the tree, and bind checks both ids before building the
 * instance.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obbevel.tools.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout, so getRoot returns that type and bind casts the given root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplashDebug;

  @NonNull
  public final LottieAnimationView splashLottieAnimationView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSplashDebug,
      @NonNull LottieAnimationView splashLottieAnimationView) {
    this.rootView = rootView;
    this.ivSplashDebug = ivSplashDebug;
    this.splashLottieAnimationView = splashLottieAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // iv_splash_debug is checked first, so it is the one named when both views are absent.
    missingId: {
      id = R.id.iv_splash_debug;
      AppCompatImageView ivSplashDebug = rootView.findViewById(id);
      if (ivSplashDebug == null) {
        break missingId;
      }

      id = R.id.splash_lottie_animation_view;
      LottieAnimationView splashLottieAnimationView = rootView.findViewById(id);
      if (splashLottieAnimationView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivSplashDebug,
          splashLottieAnimationView);
    }
    // The message names the first absent view, for example "com.obbevel.tools:id/iv_splash_debug".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and inflate declare nothing; id holds the value from the step that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
