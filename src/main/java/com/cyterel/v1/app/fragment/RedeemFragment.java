/*
 * Shows the redeemable balance and a pager of cashout and history tabs, and runs a network refresh
 * whose start, completion and errors go out as local broadcasts. onResume subscribes to ledger
 * updates and listens for client refresh requests, and onPause ends both subscriptions and stops
 * listening, so this work is tied to the resume cycle. Becoming visible re-subscribes, logs a view
 * event and starts a refresh that is not client-initiated, while a REDEEM_CLIENT_REFRESH broadcast
 * starts a client-initiated one. Whether one or two tabs appear depends on the server config
 * present when the activity is created.
 */
package com.cyterel.v1.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.retrofit.NoConnectivityException;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.model.points.Money;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.ConnectivityFragment;
import com.cyterel.v1.app.home.UploadBarFragment;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.NextSubscriber;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class RedeemFragment extends InjectingFragmentWithVisibility {

    /**
     * YES gives two tabs, cashout then history; NO gives only the history tab.
     */
    private enum TabDisplayMode {
        YES, NO;
    }

    /**
     * Extra key on REDEEM_REFRESH intents holding a RefreshType ordinal: 0 for START, 1 for
     * COMPLETE.
     */
    public static final String PARAM_START = "start";

    /**
     * Action this fragment sends at refresh start and completion; REDEEM_CLIENT_REFRESH is the
     * action it listens for.
     */
    public static final String REDEEM_REFRESH = "com.cyterel.v1.app.fragment.RedeemFragment.refresh";
    public static final String REDEEM_CLIENT_REFRESH = "com.cyterel.v1.app.fragment.RedeemFragment.clientRefresh";
    /**
     * Sent in place of REDEEM_ERROR when the refresh fails with NoConnectivityException.
     */
    public static final String NO_CONNECTIVITY_ERROR = "com.cyterel.v1.app.fragment.RedeemFragment.connectivityError";
    public static final String REDEEM_ERROR = "com.cyterel.v1.app.fragment.RedeemFragment.error";

    @Inject
    DataManager data;
    @Inject
    EventTracker eventTracker;

    @InjectView(R.id.balance)
    TextView balanceText;
    @InjectView(R.id.balance_container)
    ViewGroup balanceContainer;
    @InjectView(R.id.redeem_subfragment_titles)
    TabPageIndicator titles;
    @InjectView(R.id.redeem_subfragment_pager)
    ViewPager viewPager;

    /**
     * Ledger subscription, replaced on every doUpdate; networkLoadSubscription tracks the refresh
     * in progress and is set to null once a profile arrives.
     */
    private Subscription subscription;
    private Subscription networkLoadSubscription;
    /**
     * Because this field outlives onDestroyView, the connectivity bar is added once per fragment
     * instance rather than on each view creation.
     */
    private ConnectivityFragment connectivityFragment;

    /**
     * The flag is stored under "show_coins" and read in onCreateView to show or hide the balance
     * container.
     */
    public static RedeemFragment newInstance(final boolean showCoinsBalance) {
        final RedeemFragment fragment = new RedeemFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("show_coins", showCoinsBalance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redeem_fragment, container, false);
        ButterKnife.inject(this, view);

        // Requires arguments, so the fragment has to be created through newInstance.
        final boolean showCoinsBalance = getArguments().getBoolean("show_coins");
        balanceContainer.setVisibility(showCoinsBalance ? View.VISIBLE : View.GONE);

        // The child manager restores its fragments after recreation, so a new upload bar is added
        // only when none is found in the container.
        UploadBarFragment uploadFragment = UploadBarFragment.class.cast(getChildFragmentManager().findFragmentById(
                R.id.upload_bar_container));

        if (uploadFragment == null) {
            uploadFragment = new UploadBarFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.upload_bar_container, uploadFragment).commit();
        }

        if (connectivityFragment == null) {
            connectivityFragment = ConnectivityFragment.addToContainer(getChildFragmentManager(),
                    R.id.map_connection_status_bar, Optional.<View>absent());
        }

        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tab layout is fixed by the server config present at this point; a config that loads
        // later does not change the adapter already set.
        viewPager.setAdapter(new RedeemFragmentPagerAdapter(getChildFragmentManager(),
                                                            isRedeemEnabled() ? TabDisplayMode.YES : TabDisplayMode
                                                                    .NO));
        // With a single tab the indicator is hidden instead of being bound to the pager.
        if (isRedeemEnabled()) {
            titles.setViewPager(viewPager);
        } else {
            titles.setVisibility(View.GONE);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(getChildFragmentManager() == null)
            return;

        // Each child fragment implementing ReceivesPropagatedActivityResults receives the same
        // request code, result code and intent.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ReceivesPropagatedActivityResults) {
                ((ReceivesPropagatedActivityResults) fragment).onPropagatedActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doUpdate();

        // Registered here and removed in onPause using the same receiver field, so there is one
        // registration for each resume.
        LocalBroadcastManager
                .getInstance(getActivity().getApplicationContext())
                .registerReceiver(redeemRefreshReceiver,
                                  new IntentFilter(REDEEM_CLIENT_REFRESH));
    }

    @Override public void onPause() {
        super.onPause();
        // Ends both subscriptions started by doUpdate and refresh, so their callbacks do not run
        // while paused.
        SubscriberUtil.tearDown(subscription);
        SubscriberUtil.tearDown(networkLoadSubscription);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(redeemRefreshReceiver);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * doUpdate replaces the subscription that onResume made, so calling it from both places still
     * leaves only one.
     */
    @Override public void onNewlyVisible() {
        doUpdate();
        eventTracker.trackEvent(PremiseEvent.REDEEM_VIEW.getEventName());
        refresh(false);
    }

    private void doUpdate() {
        // Tearing down first keeps at most one ledger subscription alive.
        SubscriberUtil.tearDown(subscription);

        subscription = data.subscribeToLedgerUpdates(new NextSubscriber<PointsAndObservationCounts>() {
            @Override public void safeOnNext(PointsAndObservationCounts counts) {
                // The update is skipped when the view is gone or the config has not loaded, and
                // the text keeps its last value.
                if (balanceText != null && data.getServerConfig() != null) {
                    // The bank's redeemable points are converted to money with the config's
                    // cashout info, then formatted for the default locale.
                    Money amount = Money.fromPoints(data.getServerConfig().cashoutInfo, counts.pointsData.bank.redeemable);
                    balanceText.setText(amount.showForDefaultLocale());
                }
            }
        });
    }

    /**
     * Supplies RedeemFragmentModule, whose injects entry names this fragment.
     */
    @Override protected List<Object> getModules() {
        return Arrays.<Object>asList(new RedeemFragmentModule());
    }

    private boolean isRedeemEnabled() {
        // Redeem is enabled only when a server config exists and lists at least one payment
        // provider.
        return data.getServerConfig() != null && data.getServerConfig().paymentProviders.size() > 0;
    }

    /**
     * Listeners receive the ordinal (START 0, COMPLETE 1), so reordering these constants changes
     * the values sent.
     */
    public enum RefreshType {
        START, COMPLETE
    }

    private void notifyRefreshComplete() {
        // Dropping the handle marks that no refresh is in progress.
        networkLoadSubscription = null;

        Intent refreshStopIntent = new Intent(REDEEM_REFRESH)
                .putExtra(PARAM_START, RefreshType.COMPLETE.ordinal());
        broadcast(refreshStopIntent);
    }

    private void notifyError() {
        Intent errorIntent = new Intent(REDEEM_ERROR);
        broadcast(errorIntent);
    }

    private void notifyConnectivityError() {
        Intent errorIntent = new Intent(NO_CONNECTIVITY_ERROR);
        broadcast(errorIntent);
    }

    private void broadcast(Intent intent) {
        // Uses the application context, which requires getActivity to return the host activity at
        // the time of the call.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Sends START, then asks the DataManager to fetch the worker profile, points and places. Each
     * delivered profile sends COMPLETE, and a failure sends NO_CONNECTIVITY_ERROR or REDEEM_ERROR
     * instead.
     */
    private void refresh(boolean clientInitiated) {
        Intent refreshStartIntent =
                new Intent(REDEEM_REFRESH).putExtra(PARAM_START, RefreshType.START.ordinal());
        broadcast(refreshStartIntent);

        networkLoadSubscription =
                data.fetchUpdatedWorkerProfileAndPointsAndPlaces(this, clientInitiated,
                        new BubbleWrapSubscriber<WorkerProfile>() {


                            @Override public void safeOnCompleted() {
                                SubscriberUtil.tearDown(networkLoadSubscription);
                            }

                            @Override public void safeOnError(Throwable throwable) {
                                // A missing connection gets its own action; every other throwable
                                // is reported as REDEEM_ERROR.
                                if(throwable instanceof NoConnectivityException) {
                                    notifyConnectivityError();
                                } else {
                                    notifyError();
                                }
                            }

                            @Override public void safeOnNext(WorkerProfile workerProfile) {
                                notifyRefreshComplete();
                            }
                        });
    }

    /**
     * With YES, position 0 is cashout methods and position 1 is history; with NO, position 0 is
     * history. Any other position throws, so getItem, getPageTitle and getCount must be changed
     * together.
     */
    private class RedeemFragmentPagerAdapter extends FragmentPagerAdapter {
        private TabDisplayMode displayTabs;
        public RedeemFragmentPagerAdapter(FragmentManager fm, TabDisplayMode displayTabs) {
            super(fm);
            this.displayTabs = displayTabs;
        }


        @Override public CharSequence getPageTitle(int position) {
            if (0 == position) {
                // The title follows the same layout as getItem; for example, with NO, position 0
                // is titled history.
                return displayTabs == TabDisplayMode.YES ? getResources().getString(R.string.cashout) : getResources().getString(R.string.history);
            } else if (1 == position) {
                if (displayTabs == TabDisplayMode.YES) {
                    return getResources().getString(R.string.history);
                } else {
                    throw new RuntimeException("Unknown redeem fragment at index " + position);
                }
            } else {
                throw new RuntimeException("Unknown redeem fragment at index " + position);
            }
        }

        public Fragment getItem(int i) {
            if (0 == i) {
                return displayTabs == TabDisplayMode.YES ? new RedeemMethodsFragment() :
                        new HistoryTabFragment();
            } else if (1 == i) {
                if (displayTabs == TabDisplayMode.YES) {
                    return new HistoryTabFragment();
                } else {
                    throw new RuntimeException("Unknown redeem fragment");
                }
            } else {
                throw new RuntimeException("Unknown redeem fragment");
            }
        }

        public int getCount() {
            return displayTabs == TabDisplayMode.YES ? 2 : 1;
        }
    }

    /**
     * Starts a client-initiated refresh when a client refresh is broadcast.
     */
    private BroadcastReceiver redeemRefreshReceiver = new BroadcastReceiver() {
        // Passing true marks this refresh as client-initiated, unlike the one started by
        // onNewlyVisible.
        @Override public void onReceive(Context context, Intent intent) {
            refresh(true);
        }
    };
}
