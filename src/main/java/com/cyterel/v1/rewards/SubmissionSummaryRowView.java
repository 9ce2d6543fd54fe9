/*
 * Displays one count row of a submission summary: a status icon, a count followed by a status
 * label, and, for pending submissions, an extra note. The status comes from a custom XML attribute
 * read in the constructor, which must happen before onFinishInflate picks the icon from it.
 * setData later fills in the count, marks the row selected when the count is positive, and stores
 * the listener that clicks are forwarded to.
 */
package com.cyterel.v1.rewards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.CapturedObservationStatus;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.v1.R;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SubmissionSummaryRowView extends LinearLayout {

    /**
     *
     * Need to map from attribute in XML to CapturedObservationStatus
     */
    private static final Map<Integer, CapturedObservationStatus> statusMap = new HashMap<>();
    static {
        // Keys are the integer values of the row's XML attribute; 3 is also the value used when
        // the attribute is not set.
        statusMap.put(0, CapturedObservationStatus.REJECT);
        statusMap.put(1, CapturedObservationStatus.ACCEPT);
        statusMap.put(2, CapturedObservationStatus.UNREVIEWED);
        statusMap.put(3, CapturedObservationStatus.UNKNOWN); //default value
    }
    private static final int UNKNOWN_INDEX = 3;

    @InjectView(R.id.submission_summary_image)
    ImageView submissionSummaryImage;
    @InjectView(R.id.submission_summary_text)
    TextView submissionSummaryText;
    @InjectView(R.id.submission_summary_note)
    TextView submissionSummaryNote;
    private Listener listener;

    /**
     *
     * The group of observations shown by this row.
     */
    private final CapturedObservationStatus observationType;

    public SubmissionSummaryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubmissionStatusRowView, 0, 0);
        try {
            // Index 0 of the styleable array is read, and with no attribute given the default 3
            // maps to UNKNOWN. The array is recycled in finally so it is released even if the
            // lookup throws.
            observationType = statusMap.get(a.getInt(0, UNKNOWN_INDEX));
        } finally {
            a.recycle();
        }
        Timber.v("Setting observation type to %s", observationType);

        // Children are inflated directly into this LinearLayout, so the views bound later in
        // onFinishInflate come from this layout.
        inflate(context, R.layout.submission_summary_row_view_children, this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until setData has stored a listener, and also while the row
                // is unselected, which setData makes the case whenever the count is zero.
                if (listener != null && isSelected()) {
                    listener.onClick(observationType);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must happen here, after the children exist and before the switch below touches
        // the image and note views.
        ButterKnife.inject(this);

        switch (observationType) {
            case REJECT:
                submissionSummaryImage.setImageResource(R.drawable.observation_status_failed);
                break;
            case ACCEPT:
                submissionSummaryImage.setImageResource(R.drawable.observation_status_success);
                break;
            case UNREVIEWED:
                submissionSummaryImage.setImageResource(R.drawable.observation_status_pending);
                submissionSummaryNote.setVisibility(VISIBLE);
                break;
            // UNKNOWN gets the failed icon, the same as REJECT.
            default:
                submissionSummaryImage.setImageResource(R.drawable.observation_status_failed);
                break;
        }
    }

    public void setData(PointsAndObservationCounts data, Listener listener) {
        String endingString = "";
        Integer startingNumber = data.counts.getCountForStatus(observationType);
        // UNKNOWN leaves the label empty, so its text becomes just the count and a space.
        switch (observationType) {
            case REJECT:
                endingString = getResources().getString(R.string.rejected_tasks);
                break;
            case ACCEPT:
                endingString = getResources().getString(R.string.accepted_tasks);
                break;
            case UNREVIEWED:
                endingString = getResources().getString(R.string.pending_tasks);
                break;
            default:
                break;
        }

        if (startingNumber > 0) {
            setSelected(true);
        } else {
            setSelected(false);
        }

        SpannableString finalString = new SpannableString(startingNumber + " " + endingString);
        // Both spans cover only the digits. For a count of 12 the text starts with 12 and a space,
        // so characters 0 to 2 are made bold and one and a half times larger, while the label
        // stays at normal size.
        finalString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(startingNumber).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        finalString.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(startingNumber).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        submissionSummaryText.setText(finalString);
        this.listener = listener;
    }

    public interface Listener {
        void onClick(CapturedObservationStatus model);
    }
}
