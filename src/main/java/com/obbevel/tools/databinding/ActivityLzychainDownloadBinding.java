/*
 * Gives typed access to the views of the activity_lzychain_download layout: four round buttons, a
 * result text view and three included sub-layouts, held as final fields so callers skip repeated
 * lookups. Either inflate overload turns the layout resource into a view tree and passes its root
 * to bind. bind finds every child by id and only then calls the private constructor. A caller that
 * already holds the inflated tree can call bind directly. The root stays private and is reached
 * through getRoot.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityLzychainDownloadBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, whose return type narrows the
   * ViewBinding contract to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRoundButton btnCopyLzyChainUrl;

  @NonNull
  public final QMUIRoundButton btnGetDownloadUrl;

  @NonNull
  public final QMUIRoundButton btnShareLzyFile;

  @NonNull
  public final QMUIRoundButton btnStartLzyDownload;

  /**
   * Holds the binding of an included layout rather than a plain view; bind builds it from the view
   * found under ed_lzy_download_pwd.
   */
  @NonNull
  public final LayoutSingleEditViewBinding edLzyDownloadPwd;

  @NonNull
  public final LayoutMultiEditViewBinding edLzyDownloadUrl;

  @NonNull
  public final LayoutTopBarBinding lzyChainDownloadTopBar;

  @NonNull
  public final AppCompatTextView tvGetDownloadResult;

  private ActivityLzychainDownloadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton btnCopyLzyChainUrl, @NonNull QMUIRoundButton btnGetDownloadUrl,
      @NonNull QMUIRoundButton btnShareLzyFile, @NonNull QMUIRoundButton btnStartLzyDownload,
      @NonNull LayoutSingleEditViewBinding edLzyDownloadPwd,
      @NonNull LayoutMultiEditViewBinding edLzyDownloadUrl,
      @NonNull LayoutTopBarBinding lzyChainDownloadTopBar,
      @NonNull AppCompatTextView tvGetDownloadResult) {
    this.rootView = rootView;
    this.btnCopyLzyChainUrl = btnCopyLzyChainUrl;
    this.btnGetDownloadUrl = btnGetDownloadUrl;
    this.btnShareLzyFile = btnShareLzyFile;
    this.btnStartLzyDownload = btnStartLzyDownload;
    this.edLzyDownloadPwd = edLzyDownloadPwd;
    this.edLzyDownloadUrl = edLzyDownloadUrl;
    this.lzyChainDownloadTopBar = lzyChainDownloadTopBar;
    this.tvGetDownloadResult = tvGetDownloadResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLzychainDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLzychainDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attaching is always
    // left to addView below; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_lzychain_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLzychainDownloadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is named: with
    // both btn_copy_lzy_chain_url and btn_share_lzy_file gone, the message names the copy button.
    missingId: {
      id = R.id.btn_copy_lzy_chain_url;
      QMUIRoundButton btnCopyLzyChainUrl = rootView.findViewById(id);
      if (btnCopyLzyChainUrl == null) {
        break missingId;
      }

      id = R.id.btn_get_download_url;
      QMUIRoundButton btnGetDownloadUrl = rootView.findViewById(id);
      if (btnGetDownloadUrl == null) {
        break missingId;
      }

      id = R.id.btn_share_lzy_file;
      QMUIRoundButton btnShareLzyFile = rootView.findViewById(id);
      if (btnShareLzyFile == null) {
        break missingId;
      }

      id = R.id.btn_start_lzy_download;
      QMUIRoundButton btnStartLzyDownload = rootView.findViewById(id);
      if (btnStartLzyDownload == null) {
        break missingId;
      }

      id = R.id.ed_lzy_download_pwd;
      View edLzyDownloadPwd = rootView.findViewById(id);
      if (edLzyDownloadPwd == null) {
        break missingId;
      }
      // The included layout's binding is built as soon as its root is found, before the later ids
      // are looked up.
      LayoutSingleEditViewBinding binding_edLzyDownloadPwd = LayoutSingleEditViewBinding.bind(edLzyDownloadPwd);

      id = R.id.ed_lzy_download_url;
      View edLzyDownloadUrl = rootView.findViewById(id);
      if (edLzyDownloadUrl == null) {
        break missingId;
      }
      LayoutMultiEditViewBinding binding_edLzyDownloadUrl = LayoutMultiEditViewBinding.bind(edLzyDownloadUrl);

      id = R.id.lzy_chain_download_top_bar;
      View lzyChainDownloadTopBar = rootView.findViewById(id);
      if (lzyChainDownloadTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_lzyChainDownloadTopBar = LayoutTopBarBinding.bind(lzyChainDownloadTopBar);

      id = R.id.tv_get_download_result;
      AppCompatTextView tvGetDownloadResult = rootView.findViewById(id);
      if (tvGetDownloadResult == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new ActivityLzychainDownloadBinding((LinearLayoutCompat) rootView, btnCopyLzyChainUrl,
          btnGetDownloadUrl, btnShareLzyFile, btnStartLzyDownload, binding_edLzyDownloadPwd,
          binding_edLzyDownloadUrl, binding_lzyChainDownloadTopBar, tvGetDownloadResult);
    }
    // This gives the full name, for example "com.obbevel.tools:id/btn_copy_lzy_chain_url", so the
    // message shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it; id still holds
    // the value set just before the break that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
