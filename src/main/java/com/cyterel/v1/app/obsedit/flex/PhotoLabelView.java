/*
 * Builds the label for a photo option row. The constructor picks one of four layouts from the
 * optional photo position, sets itself to full width and binds its views at once. Setting the
 * text, sizing the photo and loading the image wait until the view is attached. Without a URI the
 * photo is hidden and the text is centred vertically; with one, the size option sets the photo's
 * box, and LARGE also shows the separation layer.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.Icon;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;

/**
 * This class is used to display photo labels for checkboxes and radio buttons (see
 * {@link PhotoCheckboxView} and {@link PhotoRadioButtonView}), and should be added as the second child.
 */

public class PhotoLabelView extends LinearLayout {

  @InjectView(R.id.label)
  TextView label;
  @InjectView(R.id.photo)
  SimpleDraweeView photo;
  @InjectView(R.id.separation_layer)
  View separation;

  private final Optional<WrappedUri> uri;
  private final Optional<Icon.PhotoSize> size;
  private final String text;
  private final FrescoImageLoader imageLoader;

  @SuppressLint("NewApi")
  public PhotoLabelView(Context context, Optional<WrappedUri> uri, Optional<Icon.PhotoPosition> position,
                        Optional<Icon.PhotoSize> size, String text, FrescoImageLoader imageLoader) {
    super(context);
    this.uri = uri;
    this.size = size;
    this.text = text;
    this.imageLoader = imageLoader;

    int flex_layout;
    // A missing position falls back to START, and START or any other unlisted value uses the
    // left-photo layout; for example, an absent position gives flex_photo_on_left_layout.
    switch (position.or(Icon.PhotoPosition.START)) {
      case TOP:
        flex_layout = R.layout.flex_photo_on_top_layout;
        break;
      case END:
        flex_layout = R.layout.flex_photo_on_right_layout;
        break;
      case BOTTOM:
        flex_layout = R.layout.flex_photo_at_bottom_layout;
        break;
      default:
        flex_layout = R.layout.flex_photo_on_left_layout;
    }

    inflate(context, flex_layout, this);

    // Full width and content height, set here so the row that adds this view does not have to.
    LayoutParams containerSize =
            new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
    setLayoutParams(containerSize);

    // Binding right after inflate means the views are ready before initUi runs; unlike the row
    // views, this view does not wait for attach to bind.
    ButterKnife.inject(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Runs on every attach, so the text, size and image are applied again each time.
    initUi();
  }

  private void initUi() {
    label.setText(text);
    if (uri.isPresent()) {
      int maxSize = calculateMaxPhotoSize();
      int width;
      int height;
      // -1 marks LARGE: the photo fills the width and keeps its natural height.
      if (maxSize == -1) {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
      } else {
        // The box is square because both sides come from the same dimension; MEDIUM, for example,
        // uses photo_medium for both width and height.
        width = getResources().getDimensionPixelSize(maxSize);
        height = getResources().getDimensionPixelSize(maxSize);
      }
      LinearLayout.LayoutParams photoSize = new LinearLayout.LayoutParams(width, height);
      photo.setLayoutParams(photoSize);

      imageLoader.loadImageFromUri(uri.get(), photo);
      // The separation layer is only ever made visible here, never hidden, so once shown it stays
      // visible.
      if (size.isPresent() && size.get().equals(Icon.PhotoSize.LARGE)) {
        separation.setVisibility(VISIBLE);
      }
    } else {
      // With no photo, GONE removes it from the layout so it takes no space, and the text is
      // centred vertically.
      label.setGravity(Gravity.CENTER_VERTICAL);
      photo.setVisibility(GONE);
    }
  }

  /**
   * Returns a dimension resource id, or -1 for LARGE; an absent size is treated as SMALL and gives
   * photo_small.
   */
  private int calculateMaxPhotoSize() {
    int maxSize;
    switch (size.or(Icon.PhotoSize.SMALL)) {
      case MEDIUM:
        maxSize = R.dimen.photo_medium;
        break;
      case LARGE:
        maxSize = -1;
        break;
      default:
        maxSize = R.dimen.photo_small;
    }
    return maxSize;
  }
}
