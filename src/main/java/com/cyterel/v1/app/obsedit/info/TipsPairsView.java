/*
 * Shows one WorkItemTipPair as a label/value row inflated from R.layout.tips_pair_row.
 * Construction throws if the pair lacks either part, so the caller can skip that pair.
 */
package com.cyterel.v1.app.obsedit.info;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.WorkItemTipPair;
import com.cyterel.v1.R;

public class TipsPairsView extends FrameLayout {
    @InjectView(R.id.label) TextView labelText;
    @InjectView(R.id.value) TextView valueText;

    public TipsPairsView(Context context, WorkItemTipPair pair) {
        super(context);

        // The row is inflated into this view before binding, because inject looks up the label and
        // value ids among its children.
        inflate(context, R.layout.tips_pair_row, this);
        ButterKnife.inject(this);

        // Both parts must be present. A pair with only a label, or only a value, throws instead of
        // showing a half-empty row.
        if (pair.getLabel().isPresent() && pair.getValue().isPresent()) {
            labelText.setText(pair.getLabel().get());
            valueText.setText(pair.getValue().get());
        } else {
            throw new IllegalArgumentException();
        }

    }
}
