/*
 * Shows one locally stored observation that has not yet been submitted, with label, relative time,
 * place, photo thumbnail, price and an incomplete marker, plus an optional delete button. Child
 * views come from XML and are bound in onFinishInflate, so the row must be inflated from a layout
 * that contains them. setupView keeps the observation and listener so a delete click can report
 * which observation it was for; measure and layout put the content container below an adjustable
 * top margin.
 */
package com.cyterel.v1.obstype.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.points.Money;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.TimeUtil;

public class UnsubmittedObservationRowView extends ViewGroup {

  @InjectView(R.id.description_text) TextView descriptionText;
  @InjectView(R.id.timestamp_text) TextView timestampText;
  @InjectView(R.id.location_text) TextView locationText;
  @InjectView(R.id.left_photo_view) SimpleDraweeView imageThumbnailView;
  @InjectView(R.id.right_price_view) TextView rightPriceView;
  @InjectView(R.id.delete_observation_button) View deleteObservationButton;
  @InjectView(R.id.observation_content_container) ViewGroup contentContainer;
  @InjectView(R.id.incomplete_text) View incompleteText;

  private int topMargin = 0;

  private Listener listener;
  private UploadWithLocalPhoto observation;

  public interface Listener {
    void deleteButtonPressed(UploadWithLocalPhoto observation);
  }

  public UnsubmittedObservationRowView(Context context) {
    super(context);
  }

  public UnsubmittedObservationRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public UnsubmittedObservationRowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  public void setupView(final UploadWithLocalPhoto observation,
                        Money observationTaskMoney,
                        @Nullable Listener listener,
                        TimeUtil timeUtil,
                        FrescoImageLoader imageLoader,
                        boolean isEditing,
                        boolean showCoins) {
    // Stored for deleteButtonClicked; a null listener makes delete clicks do nothing.
    this.observation = observation;
    this.listener = listener;

    descriptionText.setText(observation.getLabel());
    timestampText.setText(timeUtil.textOfTimeDifferenceToNow(observation.createdAt()));
    Place place = observation.place();
    // A missing place or an empty name hides the location line entirely.
    if (place != null && !StringUtil.isNullOrEmpty(place.name())) {
      locationText.setText(place.name());
      locationText.setVisibility(VISIBLE);
    } else {
      locationText.setVisibility(GONE);
    }

    if (observation.localPhotoPath() != null) {
      // Width uses a rounded pixel size while height uses a truncated offset, so the two may
      // differ by a pixel at fractional densities.
      imageLoader.loadObservationPreviewImage(
          observation.localPhotoPath(),
          imageThumbnailView,
          getResources().getDimensionPixelSize(R.dimen.work_item_size_cell_width),
          getResources().getDimensionPixelOffset(R.dimen.work_item_size_cell_height));
      imageThumbnailView.setVisibility(VISIBLE);
    } else {
      imageThumbnailView.setVisibility(GONE);
    }
    deleteObservationButton.setVisibility(isEditing ? VISIBLE : View.GONE);
    // Text is set only for positive points; otherwise older text may remain, but the visibility
    // rule below hides the view in that case.
    if (observation.getPoints() > 0) {
      rightPriceView.setText(observationTaskMoney.showForDefaultLocale());
    }
    incompleteText.setVisibility(observation.complete() ? GONE : VISIBLE);
    // Price shows only when coins are on, the row is not being edited, points are positive and the
    // observation is complete; an incomplete observation shows the incomplete marker instead.
    if (showCoins && !isEditing && observation.getPoints() > 0 && observation.complete()) {
      rightPriceView.setVisibility(VISIBLE);
    } else {
      rightPriceView.setVisibility(GONE);
    }
  }

  @OnClick(R.id.delete_observation_button) void deleteButtonClicked() {
    if (listener != null && observation != null) {
      listener.deleteButtonPressed(observation);
    }
  }

  public void setExtraTopSpacing(@DimenRes int topMarginResourceID) {
    // Same rule as TaskRowView: ids of 0 or below clear the margin, and the value applies at the
    // next measure.
    if (topMarginResourceID > 0) {
      topMargin = getResources().getDimensionPixelSize(topMarginResourceID);
    } else {
      topMargin = 0;
    }

  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Content is measured at its natural height and the row becomes margin plus that height,
    // exactly as wide as offered; layout then places the container below the margin.
    contentContainer.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
    super.onMeasure(
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(topMargin + contentContainer.getMeasuredHeight(), MeasureSpec.EXACTLY)
     );
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = r - l;
    int height = b - t;
    contentContainer.layout(0, topMargin, width, height);
  }

}
