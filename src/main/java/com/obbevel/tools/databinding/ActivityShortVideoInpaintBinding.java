/*
 * Exposes the activity_short_video_inpaint layout as typed fields: five round buttons, a result
 * text, two result containers, a path edit text with a title text for audio and for video, and two
 * included sub-layout bindings. Either inflate overload produces the view tree and passes its root
 * to bind. bind resolves the fourteen children in a fixed order and only then builds the instance.
 * A missing child stops bind at that point with an exception naming the first absent id, so no
 * half-filled binding is returned.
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

public final class ActivityShortVideoInpaintBinding implements ViewBinding {
  /**
   * Private, reached through getRoot, which returns it as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRoundButton btnInPaint;

  @NonNull
  public final QMUIRoundButton btnSaveAudio;

  @NonNull
  public final QMUIRoundButton btnSaveVideo;

  @NonNull
  public final QMUIRoundButton btnShareAudio;

  @NonNull
  public final QMUIRoundButton btnShareVideo;

  /**
   * Holds the wrapper binding of an included layout, not the include's root view itself.
   */
  @NonNull
  public final LayoutMultiEditViewBinding edShortVideoUrl;

  @NonNull
  public final AppCompatTextView inPaintResult;

  @NonNull
  public final LinearLayoutCompat llAudioResult;

  @NonNull
  public final LinearLayoutCompat llVideoResult;

  @NonNull
  public final LayoutTopBarBinding shortVideoInPaintBar;

  @NonNull
  public final AppCompatEditText tvAudioFilePath;

  @NonNull
  public final AppCompatTextView tvAudioFileTitle;

  @NonNull
  public final AppCompatEditText tvVideoFilePath;

  @NonNull
  public final AppCompatTextView tvVideoFileTitle;

  private ActivityShortVideoInpaintBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton btnInPaint, @NonNull QMUIRoundButton btnSaveAudio,
      @NonNull QMUIRoundButton btnSaveVideo, @NonNull QMUIRoundButton btnShareAudio,
      @NonNull QMUIRoundButton btnShareVideo,
      @NonNull LayoutMultiEditViewBinding edShortVideoUrl,
      @NonNull AppCompatTextView inPaintResult,
      @NonNull LinearLayoutCompat llAudioResult, @NonNull LinearLayoutCompat llVideoResult,
      @NonNull LayoutTopBarBinding shortVideoInPaintBar,
      @NonNull AppCompatEditText tvAudioFilePath,
      @NonNull AppCompatTextView tvAudioFileTitle,
      @NonNull AppCompatEditText tvVideoFilePath,
      @NonNull AppCompatTextView tvVideoFileTitle) {
    this.rootView = rootView;
    this.btnInPaint = btnInPaint;
    this.btnSaveAudio = btnSaveAudio;
    this.btnSaveVideo = btnSaveVideo;
    this.btnShareAudio = btnShareAudio;
    this.btnShareVideo = btnShareVideo;
    this.edShortVideoUrl = edShortVideoUrl;
    this.inPaintResult = inPaintResult;
    this.llAudioResult = llAudioResult;
    this.llVideoResult = llVideoResult;
    this.shortVideoInPaintBar = shortVideoInPaintBar;
    this.tvAudioFilePath = tvAudioFilePath;
    this.tvAudioFileTitle = tvAudioFileTitle;
    this.tvVideoFilePath = tvVideoFilePath;
    this.tvVideoFileTitle = tvVideoFileTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoInpaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoInpaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; a true value is handled by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_short_video_inpaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoInpaintBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go in field order, so with btn_save_audio and tv_video_file_title both absent, the
    // message names btn_save_audio.
    missingId: {
      id = R.id.btn_in_paint;
      QMUIRoundButton btnInPaint = rootView.findViewById(id);
      if (btnInPaint == null) {
        break missingId;
      }

      id = R.id.btn_save_audio;
      QMUIRoundButton btnSaveAudio = rootView.findViewById(id);
      if (btnSaveAudio == null) {
        break missingId;
      }

      id = R.id.btn_save_video;
      QMUIRoundButton btnSaveVideo = rootView.findViewById(id);
      if (btnSaveVideo == null) {
        break missingId;
      }

      id = R.id.btn_share_audio;
      QMUIRoundButton btnShareAudio = rootView.findViewById(id);
      if (btnShareAudio == null) {
        break missingId;
      }

      id = R.id.btn_share_video;
      QMUIRoundButton btnShareVideo = rootView.findViewById(id);
      if (btnShareVideo == null) {
        break missingId;
      }

      id = R.id.ed_short_video_url;
      View edShortVideoUrl = rootView.findViewById(id);
      if (edShortVideoUrl == null) {
        break missingId;
      }
      // The included layout's binding is built right after its root is found, before the later ids
      // are checked.
      LayoutMultiEditViewBinding binding_edShortVideoUrl = LayoutMultiEditViewBinding.bind(edShortVideoUrl);

      id = R.id.in_paint_result;
      AppCompatTextView inPaintResult = rootView.findViewById(id);
      if (inPaintResult == null) {
        break missingId;
      }

      id = R.id.ll_audio_result;
      LinearLayoutCompat llAudioResult = rootView.findViewById(id);
      if (llAudioResult == null) {
        break missingId;
      }

      id = R.id.ll_video_result;
      LinearLayoutCompat llVideoResult = rootView.findViewById(id);
      if (llVideoResult == null) {
        break missingId;
      }

      id = R.id.short_video_in_paint_bar;
      View shortVideoInPaintBar = rootView.findViewById(id);
      if (shortVideoInPaintBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_shortVideoInPaintBar = LayoutTopBarBinding.bind(shortVideoInPaintBar);

      id = R.id.tv_audio_file_path;
      // The result is assigned to AppCompatEditText despite the tv prefix, so the view under
      // tv_audio_file_path must be an edit text or this assignment throws ClassCastException; the
      // same holds for tv_video_file_path.
      AppCompatEditText tvAudioFilePath = rootView.findViewById(id);
      if (tvAudioFilePath == null) {
        break missingId;
      }

      id = R.id.tv_audio_file_title;
      AppCompatTextView tvAudioFileTitle = rootView.findViewById(id);
      if (tvAudioFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_file_path;
      AppCompatEditText tvVideoFilePath = rootView.findViewById(id);
      if (tvVideoFilePath == null) {
        break missingId;
      }

      id = R.id.tv_video_file_title;
      AppCompatTextView tvVideoFileTitle = rootView.findViewById(id);
      if (tvVideoFileTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the two included layouts passed
      // as their wrapper bindings rather than the views found above; the root cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityShortVideoInpaintBinding((LinearLayoutCompat) rootView, btnInPaint,
          btnSaveAudio, btnSaveVideo, btnShareAudio, btnShareVideo, binding_edShortVideoUrl,
          inPaintResult, llAudioResult, llVideoResult, binding_shortVideoInPaintBar, tvAudioFilePath,
          tvAudioFileTitle, tvVideoFilePath, tvVideoFileTitle);
    }
    // Resolves the id to a name such as "com.obbevel.tools:id/btn_in_paint" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no throws clause; id holds the value set just
    // before the break that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
