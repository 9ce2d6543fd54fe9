/*
 * A list row that shows an abbreviated observation's description and its points converted to
 * money. It binds its two text views once inflation has finished.
 */
package com.cyterel.v1.app.profile;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.AbbreviatedObservation;
import com.cyterel.model.CashoutInfo;
import com.cyterel.model.points.Money;
import com.cyterel.v1.R;

public class PlaceHistoryRowView extends LinearLayout {

    @InjectView(R.id.abbreviated_observation_summary) TextView summary;
    @InjectView(R.id.money) TextView money;

    public PlaceHistoryRowView(Context context) {
        super(context);
    }

    public PlaceHistoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(14)
    public PlaceHistoryRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding happens here rather than in a constructor because the child views exist only
        // after the layout's children are inflated, so setupView must not be called before this.
        ButterKnife.inject(this);
    }

    /**
     * The money text is set even when it is hidden, so showMoney only switches visibility. GONE
     * also removes the view's space from the row.
     */
    public void setupView(AbbreviatedObservation obs, boolean showMoney, CashoutInfo cashoutInfo) {
        summary.setText(obs.description);
        money.setText(Money.fromPoints(cashoutInfo, obs.points).showForDefaultLocale());
        money.setVisibility(showMoney ? VISIBLE : GONE);
    }
}
