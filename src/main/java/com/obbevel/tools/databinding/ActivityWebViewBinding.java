/*
 * Binds the web-view screen's layout: inflate builds R.layout.activity_web_view, and bind resolves
 * the included top bar (wrapped through LayoutTopBarBinding.bind) and a BrowserView by id. A
 * missing id ends in a NullPointerException naming the first one not found.
 */
package com.obbevel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbevel.tools.R;
import com.obbevel.tools.view.BrowserView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutTopBarBinding webViewBar;

  @NonNull
  public final BrowserView webViewQmuiWebView;

  private ActivityWebViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTopBarBinding webViewBar, @NonNull BrowserView webViewQmuiWebView) {
    this.rootView = rootView;
    this.webViewBar = webViewBar;
    this.webViewQmuiWebView = webViewQmuiWebView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.web_view_bar;
      View webViewBar = rootView.findViewById(id);
      if (webViewBar == null) {
        break missingId;
      }
      // Binding the included bar also checks that bar's own children, so a failure there reports
      // an inner id.
      LayoutTopBarBinding binding_webViewBar = LayoutTopBarBinding.bind(webViewBar);

      id = R.id.web_view_qmui_web_view;
      BrowserView webViewQmuiWebView = rootView.findViewById(id);
      if (webViewQmuiWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. With any other root type
      // it throws ClassCastException instead of the missing-id error.
      return new ActivityWebViewBinding((LinearLayoutCompat) rootView, binding_webViewBar,
          webViewQmuiWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
