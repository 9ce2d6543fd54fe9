/*
 * Shows summary rows of points and observation counts, with a pull-to-refresh indicator. A pull
 * does not load data here; it sends a local client-refresh broadcast, and refresh and error
 * broadcasts then drive the indicator. While the fragment is resumed, it also subscribes to ledger
 * updates from DataManager. Each update is pushed into every SubmissionSummaryRowView in the
 * container, and the row's tap listener opens the transactions drill-in screen. The subscription
 * and the receiver are set up in onResume and torn down in onPause, so both exist only while the
 * fragment is resumed.
 */
package com.cyterel.v1.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.model.CapturedObservationStatus;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.redeem.TransactionsDrillInActivity;
import com.cyterel.v1.rewards.SubmissionSummaryRowView;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class HistoryTabFragment extends InjectingFragmentWithVisibility {

    @InjectView(R.id.swipe_refresh_redeem)
    SwipeRefreshLayout swipeRefresh;

    @Inject
    DataManager data;

    /**
     * A new subscription replaces this reference on every onResume, and the old one is torn down
     * in the preceding onPause.
     */
    private Subscription pointsSubscription;

    @InjectView(R.id.summary_row_view_container)
    ViewGroup rowContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.history_tab_fragment, container, false);

        // This must run right after inflation and before the listener is set, because swipeRefresh
        // is null until it is bound here.
        ButterKnife.inject(this, rootView);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fragment only requests a refresh here. It learns of progress only through
                // the refresh and error actions it registers in onResume.
                LocalBroadcastManager.getInstance(HistoryTabFragment.this.getActivity().getApplicationContext())
                        .sendBroadcast(new Intent("com.cyterel.v1.app.fragment.RedeemFragment.clientRefresh"));
            }
        });

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // listen for new data coming in from DataManager
        pointsSubscription = data.subscribeToLedgerUpdates(new NextSubscriber<PointsAndObservationCounts>() {
            @Override
            public void safeOnNext(PointsAndObservationCounts pointsAndObservationCounts) {
                // The views are null outside the interval between onCreateView and onDestroyView,
                // so an update that arrives then is dropped.
                if (rowContainer == null)
                    return;

                // push the new counts into every summary row in the container
                for (int i = 0, count = rowContainer.getChildCount(); i < count; i++) {
                    // Other child views are skipped. Every row gets the same data object and the
                    // shared click listener.
                    if (rowContainer.getChildAt(i) instanceof SubmissionSummaryRowView) {
                        ((SubmissionSummaryRowView)rowContainer.getChildAt(i)).setData(pointsAndObservationCounts, listener);
                    }
                }
            }

        });

        // The receiver is registered here and unregistered in onPause, matching the ledger
        // subscription's lifetime.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyterel.v1.app.fragment.RedeemFragment.error");
        filter.addAction("com.cyterel.v1.app.fragment.RedeemFragment.refresh");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(
                refreshReceiver, filter);
    }


    @Override
    public void onPause() {
        super.onPause();

        SubscriberUtil.tearDown(pointsSubscription);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(
                refreshReceiver);
    }

    /**
     * Nothing happens when the fragment becomes visible, because updates come from the
     * subscription and the broadcasts.
     */
    @Override
    public void onNewlyVisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This clears swipeRefresh and rowContainer, which is why the receiver and the ledger
        // subscriber both check those fields for null.
        ButterKnife.reset(this);
    }

    @Override
    protected List<Object> getModules() {
        // Supplies the module that allows data to be injected on top of the home activity's graph.
        return Arrays.asList((Object) new HistoryFragmentModule());
    }

    // mirrors the redeem refresh state in the swipe indicator; an error stops it
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (swipeRefresh != null) {

                if (intent.getAction().equals("com.cyterel.v1.app.fragment.RedeemFragment.refresh")) {
                    // The "start" extra holds a RefreshType ordinal and defaults to 0. For
                    // example, the ordinal of START turns the spinner on, and any other valid
                    // ordinal turns it off. A value outside the enum's range throws an index
                    // exception.
                    RedeemFragment.RefreshType refreshType = RedeemFragment.RefreshType.values()[intent
                            .getIntExtra("start", 0)];

                    swipeRefresh.setRefreshing(refreshType == RedeemFragment.RefreshType.START);

                } else {
                    // The only other registered action is the error action, which always stops the
                    // indicator.
                    swipeRefresh.setRefreshing(false);
                }
            }
        }

    };

    private final SubmissionSummaryRowView.Listener listener = new SubmissionSummaryRowView.Listener() {
        @Override
        public void onClick(CapturedObservationStatus status) {
            // the fragment may already be detached from its activity
            if (getActivity() != null) {
                Intent intent = TransactionsDrillInActivity.newInstance(getActivity().getApplication(), status);
                startActivity(intent);
                // The default activity transition is replaced with a right-to-left slide into the
                // drill-in screen.
                getActivity().overridePendingTransition(R.anim.right_to_left_in,
                        R.anim.right_to_left_out);
            }
        }
    };

}
