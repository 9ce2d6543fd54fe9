/*
 * Renders one points transaction as a list row. onFinishInflate binds the child views, and
 * bindTransaction then fills them from a PointsTransaction. The task text is enlarged, and the
 * status, reason and feedback lines each get a bold localized label before their value. The points
 * are converted to money through CashoutInfo, the time is shown relative to now, and the
 * observation photo is loaded at the cell width and height dimensions. Reason and feedback are
 * hidden when they have no content, so rebinding the same view never shows a previous item's text.
 */
package com.cyterel.v1.app.redeem;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.model.CashoutInfo;
import com.cyterel.model.points.Money;
import com.cyterel.model.transaction.PointsTransaction;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.TimeUtil;

/**
 * Custom layout for a single points transaction list entry.
 */
public class TransactionRowView extends LinearLayout {
    @InjectView(R.id.left_icon_view)
    SimpleDraweeView observationPhoto;

    @InjectView(R.id.right_price_view)
    TextView pointsText;

    @InjectView(R.id.task_text)
    TextView taskTextView;

    @InjectView(R.id.status_text)
    TextView statusTextView;

    @InjectView(R.id.reason_text)
    TextView reasonTextView;

    @InjectView(R.id.feedback_text)
    TextView feedbackTextView;

    @InjectView(R.id.time_text)
    TextView timeText;

    /**
     * This is the constructor used when the view is inflated from XML. The child views stay
     * unbound until onFinishInflate runs.
     */
    public TransactionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so binding here makes the fields ready
        // before any bindTransaction call.
        ButterKnife.inject(this);
    }

    /**
     * Needs non-null arguments and a non-null descriptionText, because that text's length sets the
     * size span.
     */
    public void bindTransaction(PointsTransaction item,
                                CashoutInfo cashoutInfo,
                                TimeUtil timeUtil,
                                FrescoImageLoader imageLoader) {

        SpannableString taskSpannable = new SpannableString(item.descriptionText);
        // Scales the whole description to 1.2 times the base text size. EXCLUSIVE_EXCLUSIVE stops
        // the span from growing if text is inserted at its edges.
        taskSpannable.setSpan(new RelativeSizeSpan(1.2f), 0, item.descriptionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        taskTextView.setText(taskSpannable);

        String statusDesc = getResources().getString(R.string.status) + ":";
        // Example: if the label resolves to "Status" and statusText is "Paid", the row reads
        // "Status: Paid" and the bold span covers only the first 7 characters, "Status:".
        SpannableString statusSpannable = new SpannableString(statusDesc + " " + item.statusText);
        statusSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, statusDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusTextView.setText(statusSpannable);

        // Only null hides the reason. An empty reasonText still shows the bold label with nothing
        // after it.
        if (item.reasonText != null) {
            String reasonDesc = getResources().getString(R.string.reason) + ":";
            SpannableString reasonSpannable = new SpannableString(reasonDesc + " " + item.reasonText);
            reasonSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, reasonDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reasonTextView.setText(reasonSpannable);
            reasonTextView.setVisibility(VISIBLE);
        } else {
            reasonTextView.setVisibility(GONE);
        }

        // Points become a money amount through the cashout info, then are formatted for the
        // device's default locale.
        pointsText.setText(Money.fromPoints(cashoutInfo, item.pointsToDisplay).showForDefaultLocale());

        // Unlike the reason, the feedback line is hidden for both null and empty text.
        if (!StringUtil.isNullOrEmpty(item.feedbackText)) {
            String feedbackDesc = getResources().getString(R.string.observation_feedback) + ":";
            SpannableString feedbackSpannable = new SpannableString(feedbackDesc + " " + item.feedbackText);
            feedbackSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, feedbackDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedbackTextView.setText(feedbackSpannable);
            feedbackTextView.setVisibility(VISIBLE);
        } else {
            feedbackTextView.setVisibility(GONE);
        }

        // createTimeMs is read as milliseconds. The relative text is computed once per bind, so it
        // only updates when the row is bound again.
        timeText.setText(timeUtil.textOfTimeDifferenceToNow(item.createTimeMs));

        // Load the observation photo into the view.
        // The observed data may be null, in which case null is used for the photo URL.
        imageLoader.loadImageFromUriWithSize(
                item.observedData == null ? null : item.observedData.photo(),
                observationPhoto,
                this.getResources().getDimensionPixelSize(R.dimen.work_item_size_cell_width),
                this.getResources().getDimensionPixelSize(R.dimen.work_item_size_cell_height));
    }
}
