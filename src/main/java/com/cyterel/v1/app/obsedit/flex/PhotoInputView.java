/*
 * A flex input that shows a photo preview. Tapping the preview area runs the caller's click
 * listener and then reports focus for this input. Callers fill the preview with setImage or empty
 * it with clearImage, and the layout used is the one getLayoutResource hands to BaseInputView.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;
import com.cyterel.v1.imageloading.FrescoImageLoader;

public class PhotoInputView extends BaseInputView {

  @InjectView(R.id.image_preview)
  SimpleDraweeView imageView;

  /**
   * Supplied by the caller and run on each preview tap, before focus is reported.
   */
  private final OnClickListener onClickListener;
  private FrescoImageLoader imageLoader;


  public PhotoInputView(Context context, FlexOutputListener listener, FlexInput flexInput,
      FlexOutput startingEntry, OnClickListener onClickListener,
      FrescoImageLoader imageLoader, ViewDependencyListener viewDependencyListener) {
    super(context, listener, flexInput, startingEntry, viewDependencyListener);
    this.onClickListener = onClickListener;
    this.imageLoader = imageLoader;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.flex_photo_input_layout;
  }

  @OnClick(R.id.image_preview_container)
  void previewContainerClicked(View v) {
    // The caller's listener runs before the focus notice, so it sees the tap first.
    onClickListener.onClick(v);
    listener.onFocus(flexInput);
  }

  public void setImage(CapturedPhotoPath capturedPhotoPath) {
    // Loads the captured photo into the preview. Both size arguments come from the
    // image_preview_size dimension, one read as a pixel size and one as a pixel offset.
    imageLoader.loadObservationPreviewImage(capturedPhotoPath, imageView,
      getResources().getDimensionPixelSize(R.dimen.image_preview_size),
      getResources().getDimensionPixelOffset(R.dimen.image_preview_size));
  }

  public void clearImage() {
    // A null URI empties the preview.
    imageView.setImageURI(null);
  }

}
