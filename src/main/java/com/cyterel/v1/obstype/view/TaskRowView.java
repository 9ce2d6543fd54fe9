/*
 * Lays out one task row: its constructors inflate the child layout into the view and bind the
 * children, setupView maps a task's state onto their text, colours and visibility, and measure and
 * layout stack the content container under an adjustable top margin. The overcaptured flag drives
 * several branches at once, hiding the flag, capture count and money and showing the
 * no-longer-available view. setExtraTopSpacing only records a pixel margin, which takes effect at
 * the next measure and layout pass.
 */
package com.cyterel.v1.obstype.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CashoutInfo;
import com.cyterel.model.Packaging;
import com.cyterel.model.points.Money;
import com.cyterel.v1.R;

/**
 * Custom layout element for a task row.
 * This frame is responsible for the textual content.
 */
public class TaskRowView extends ViewGroup implements TopMarginSettable {

  @InjectView(R.id.description_text) TextView descriptionText;
  @InjectView(R.id.packaging_text) TextView packagingText;
  @InjectView(R.id.time_restriction) TextView timeRestrictionText;

  @InjectView(R.id.right_base_money) TextView rightBaseMoneyView;
  @InjectView(R.id.right_bonus_money) TextView rightBonusMoneyView;
  @InjectView(R.id.right_ui_flag) View rightUiFlag;
  @InjectView(R.id.work_item_content_container) View contentContainer;

  @InjectView(R.id.no_longer_available) View noLongerAvailable;
  @InjectView(R.id.work_item_capture_count) TextView captureCountView;
  @InjectView(R.id.hint) TextView hintText;

  private int topMargin = 0;

  public TaskRowView(Context context) {
    super(context);
    init(context);
  }

  public TaskRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public TaskRowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflating with attachToRoot true adds the children directly to this view, so the binding
    // that follows can find them by id.
    inflater.inflate(R.layout.task_row_view_children, this, true);
    ButterKnife.inject(this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding runs again here after any XML-declared children are added, replacing the fields set
    // in init.
    ButterKnife.inject(this);
  }

  public void setupView(String descriptionText,
                        Optional<Packaging> packaging,
                        CashoutInfo cashoutInfo,
                        int points,
                        int bonusPoints,
                        boolean hasUiFlag,
                        boolean isOvercaptured,
                        boolean missingRequirement,
                        int numberOfObservations,
                        int numberToCapture,
                        boolean showCoins,
                        Optional<String> taskHint,
                        Optional<String> timeRestriction) {
    // Bonus points are subtracted from the total so base and bonus amounts are shown separately,
    // e.g. points 150 and bonusPoints 50 give a base from 100 points and a bonus from 50.
    final Money baseMoney = Money.fromPoints(cashoutInfo, points - bonusPoints);
    final Money bonusMoney = Money.fromPoints(cashoutInfo, bonusPoints);

    // Only show this flag while the task is not overcaptured.
    if (hasUiFlag && !isOvercaptured) {
      rightUiFlag.setVisibility(View.VISIBLE);
    } else {
      rightUiFlag.setVisibility(View.INVISIBLE);
    }

    // INVISIBLE, not GONE, keeps the hidden money view's space so the rest of the row does not
    // move.
    if (baseMoney.amount > 0 && showCoins) {
      rightBaseMoneyView.setText(baseMoney.showForDefaultLocale());
      rightBaseMoneyView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
      rightBaseMoneyView.setVisibility(View.VISIBLE);
    } else {
      rightBaseMoneyView.setVisibility(View.INVISIBLE);
    }

    if (bonusMoney.amount > 0 && showCoins) {
      rightBonusMoneyView.setText("+" + bonusMoney.showForDefaultLocale());
      rightBonusMoneyView.setVisibility(View.VISIBLE);
    } else {
      rightBonusMoneyView.setVisibility(View.INVISIBLE);
    }

    if (!isOvercaptured) {
      noLongerAvailable.setVisibility(View.GONE);
    } else {
      // Overcaptured rows replace the base text but then set that view GONE; the separate
      // noLongerAvailable view is what shows, and these changes override the money branches above.
      rightBaseMoneyView.setText(getResources().getText(R.string.no_longer_available));
      rightBaseMoneyView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey6));
      rightBaseMoneyView.setVisibility(View.GONE);
      rightBonusMoneyView.setVisibility(View.INVISIBLE);
      noLongerAvailable.setVisibility(View.VISIBLE);
    }

    // -1 means there is no capture goal
    if (numberToCapture != -1 && !isOvercaptured) {
      // The format receives observations and goal in that order, e.g. 3 and 10.
      captureCountView.setText(getResources().getString(R.string.work_item_capture_count, numberOfObservations, numberToCapture));
      captureCountView.setVisibility(View.VISIBLE);
    } else {
      captureCountView.setVisibility(View.INVISIBLE);
    }

    this.descriptionText.setText(descriptionText);

    if (packaging.isPresent()) {
      // A null quantity selects the format with only size and size unit; a present packaging
      // always makes the text visible.
      if (packaging.get().quantity() != null) {
        this.packagingText.setText(String.format(getResources().getString(R.string.packaging_quantity_size_and_size_unit), packaging.get().quantity(), packaging.get().size(), packaging.get().sizeUnits()));
      } else {
        this.packagingText.setText(String.format(getResources().getString(R.string.packaging_size_and_size_unit), packaging.get().size(), packaging.get().sizeUnits()));
      }
      this.packagingText.setVisibility(VISIBLE);
    } else {
      // Clearing the text as well as hiding it leaves no packaging from an earlier setupView call
      // behind.
      this.packagingText.setText("");
      this.packagingText.setVisibility(GONE);
    }

    if (taskHint.isPresent()) {
      this.hintText.setText(taskHint.get());
      this.hintText.setVisibility(VISIBLE);
    } else {
      this.hintText.setVisibility(GONE);
    }

    if (timeRestriction.isPresent()) {
      this.timeRestrictionText.setText(timeRestriction.get());
      this.timeRestrictionText.setVisibility(VISIBLE);
    } else {
      this.timeRestrictionText.setVisibility(GONE);
    }

    // Runs last so its colours win over earlier ones: overcaptured or missing-requirement rows get
    // grey6 throughout, including base money text set black above.
    if (!isOvercaptured && !missingRequirement) {
      this.descriptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey10));
      this.packagingText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey6));
      this.hintText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey6));
      this.rightBaseMoneyView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey10));
    } else {
      final int grey6 = ContextCompat.getColor(getContext(), R.color.grey6);
      this.descriptionText.setTextColor(grey6);
      this.packagingText.setTextColor(grey6);
      this.hintText.setTextColor(grey6);
      this.rightBaseMoneyView.setTextColor(grey6);
    }
  }

  @Override
  public void setExtraTopSpacing(int topMarginResourceID) {
    // Ids of 0 or below mean no extra spacing; a positive id is resolved to whole pixels.
    if (topMarginResourceID > 0) {
      topMargin = getResources().getDimensionPixelSize(topMarginResourceID);
    } else {
      topMargin = 0;
    }

  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The container gets the parent's width spec and an unspecified height so it reports its
    // natural height.
    contentContainer.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
    // The row then takes exactly the given width and a height of margin plus content, e.g. 16 + 80
    // = 96 pixels.
    super.onMeasure(
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(topMargin + contentContainer.getMeasuredHeight(), MeasureSpec.EXACTLY)
     );
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = r - l;
    int height = b - t;
    // Only the container is placed, from y = topMargin down to the bottom, leaving the margin as
    // empty space above it.
    contentContainer.layout(0, topMargin, width, height);
  }

}
