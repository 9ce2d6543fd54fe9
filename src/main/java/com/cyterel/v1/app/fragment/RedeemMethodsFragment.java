/*
 * Shows the payment providers a worker can cash out through, keeps them current from redeem page
 * updates, and starts either a cashout or an account-edit screen when a row is tapped. Between
 * onResume and onPause it holds a DataManager subscription, which feeds redeemable points, server
 * config and linked accounts into PaymentProviderListAdapter on the UI thread. Over the same span
 * it also holds a local broadcast receiver that drives the swipe-refresh spinner and the error
 * view. Pull to refresh and returned activity results only broadcast a client refresh request. A
 * tapped row passes connectivity, escrow, set-up and points checks before RedeemDialog opens, and
 * its redeem callback picks one of three cashout paths, each ending in cashoutSuccess on success.
 */
package com.cyterel.v1.app.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.retrofit.PremiseServerHandledException;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.model.FailureReason;
import com.cyterel.model.PaymentProvider;
import com.cyterel.model.PaymentProviderName;
import com.cyterel.model.PaypalCashoutRequest;
import com.cyterel.model.PaypalCashoutResponse;
import com.cyterel.model.PaypalPaymentAccount;
import com.cyterel.model.PhoneNumber;
import com.cyterel.model.ProviderCashoutRequest;
import com.cyterel.model.RedeemItemResponse;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.model.local.RedeemFragmentData;
import com.cyterel.model.points.Money;
import com.cyterel.model.pushnotifications.HangingEscrow;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.ActivityRequestCode;
import com.cyterel.v1.app.fragment.redeem.PaymentProviderRowView;
import com.cyterel.v1.app.phone_number.PhoneNumberEditActivity;
import com.cyterel.v1.app.redeem.NotificationCardFragment;
import com.cyterel.v1.app.redeem.PaypalAccountEditActivity;
import com.cyterel.v1.app.redeem.ProviderAccountEditActivity;
import com.cyterel.v1.app.redeem.RedeemDialog;
import com.cyterel.v1.app.redeem.RedeemReceiptActivity;
import com.cyterel.v1.app.view.GenericErrorView;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.NextSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

public class RedeemMethodsFragment extends InjectingFragmentWithVisibility implements ReceivesPropagatedActivityResults, RedeemDialog.RedeemDialogListener {

    /**
     * Created once in onActivityCreated and kept across view re-creation, so its lists and points
     * survive; the update subscriber skips it while it is still null.
     */
    protected PaymentProviderListAdapter adapter;
    /**
     * Redeemable bank points from the latest redeem page update. It stays 0 until the first update
     * arrives, and the PayPal and provider cashout requests are built from it.
     */
    private int currentPoints;
    /**
     * Kept across view re-creation so the null check in onCreateView adds the card to the
     * notification_card container only once per fragment instance.
     */
    private NotificationCardFragment notificationCardFragment;
    /**
     * Live only between onResume and onPause, which tears it down.
     */
    private Subscription redeemPageSubscription;

    @InjectView(R.id.generic_error_view) GenericErrorView genericErrorView;
    @InjectView(R.id.payment_provider_list) ListView providerListView;
    @InjectView(R.id.swipe_refresh_redeem) SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.footer) TextView footer;

    @Inject ConnectivityChecker connectivityChecker;
    @Inject DataManager data;
    @Inject FrescoImageLoader imageLoader;
    @Inject EventTracker eventTracker;
    @Inject JacksonLocalSetting<HangingEscrow> hangingEscrow;

    //Updates the refresh indicator and error view from the redeem page broadcasts
    private BroadcastReceiver redeemRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A connectivity error only stops the spinner and leaves the list visible, while the
            // error action also swaps in the error view.
            if (intent.getAction().equals("com.cyterel.v1.app.fragment.RedeemFragment.connectivityError")) {
                swipeRefresh.setRefreshing(false);
            } else if (intent.getAction().equals("com.cyterel.v1.app.fragment.RedeemFragment.refresh")) {
                removeErrorView();

                // The 'start' extra is a RefreshType ordinal, and a missing extra reads as ordinal
                // 0. The spinner shows only for START; any other type stops it.
                RedeemFragment.RefreshType refreshType =
                        RedeemFragment.RefreshType.values()[intent.getIntExtra("start", 0)];
                swipeRefresh.setRefreshing(refreshType == RedeemFragment.RefreshType.START);
            } else if(intent.getAction().equals("com.cyterel.v1.app.fragment.RedeemFragment.error")) {
                swipeRefresh.setRefreshing(false);
                showErrorView();
            }
        }
    };

    /**
     * Nothing is reloaded on becoming visible; data arrives through the subscription opened in
     * onResume.
     */
    @Override
    public void onNewlyVisible() {

    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new RedeemMethodsFragmentModule());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redeem_methods_fragment, container, false);
        // Must run before any view field is read; ButterKnife.reset in onDestroyView nulls them
        // again.
        ButterKnife.inject(this, view);
        if (notificationCardFragment == null) {
            notificationCardFragment = NotificationCardFragment.addToContainer(
                    getChildFragmentManager(), R.id.notification_card);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pulling down fetches nothing here. It only broadcasts a client refresh, and the spinner
        // then follows the refresh broadcasts handled by redeemRefreshReceiver.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
        // The adapter outlives the view, so after the view is re-created the same instance, with
        // its last points and accounts, is attached to the new ListView.
        if(adapter == null) {
            adapter = new PaymentProviderListAdapter(getActivity(), imageLoader);
        }
        // Fills the provider rows from DataManager's current server config before the first update
        // arrives.
        adapter.setServerConfig(data.getServerConfig());
        // A row's edit button goes straight to openEditActivity, skipping the escrow, set-up and
        // points checks in onItemClicked.
        adapter.setOnClickEditListener(new PaymentProviderRowView.OnClickEditListener() {
            @Override
            public void onClick(PaymentProvider paymentProvider) {
                openEditActivity(paymentProvider);
            }
        });
        providerListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each emission carries points, server config and worker profile together, so all adapter
        // inputs are replaced in one pass.
        redeemPageSubscription = data.subscribeToAllRedeemPageUpdates(new NextSubscriber<RedeemFragmentData>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e(e, "Unable to complete redeem page updates");
            }

            @Override
            public void safeOnNext(RedeemFragmentData redeemFragmentData) {
                final PointsAndObservationCounts points = redeemFragmentData.pointsAndObservationCounts;
                final ServerConfig config = redeemFragmentData.serverConfig;
                final WorkerProfile profile = redeemFragmentData.workerProfile;
                // Updates delivered after the fragment is detached are dropped, since getActivity
                // would then return null.
                if (isAdded()) {
                    // Adapter setters call notifyDataSetChanged, which must happen on the UI
                    // thread, so the changes are posted there whichever thread delivered the
                    // update.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the redeemable part of the bank counts. For example, with
                            // redeemable 1200, rows and hasEnoughPoints compare against 1200, and
                            // a PayPal or provider request carries 1200.
                            currentPoints = points.pointsData.bank.redeemable;
                            if (adapter != null) {
                                adapter.setCurrentPointsAndMoney(currentPoints);
                                adapter.setServerConfig(config);
                                adapter.setPaymentProvidersSetup(profile.paymentProviderAccounts(), profile.paypalAccounts(), profile.phoneNumber());
                                adapter.setServerConfig(config);
                            }
                        }
                    });
                }
            }
        });
        // Registered on the application context's LocalBroadcastManager; onPause unregisters from
        // the same one.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyterel.v1.app.fragment.RedeemFragment.refresh");
        filter.addAction("com.cyterel.v1.app.fragment.RedeemFragment.error");
        filter.addAction("com.cyterel.v1.app.fragment.RedeemFragment.connectivityError");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(redeemRefreshReceiver, filter);
        // The adapter is non-null here because onActivityCreated runs before onResume; this call
        // also rebuilds the rows from the config's paymentProviders.
        adapter.setServerConfig(data.getServerConfig());
    }

    private void requestRefresh() {
        // A new handler on the main looper is made per request, so the synchronous broadcast
        // always runs on the UI thread.
        UiThreadBroadcastHandler handler = new UiThreadBroadcastHandler(getActivity(), LocalBroadcastManager.getInstance(getActivity()));

        // handleMessage reads only obj, so the what value 0 carries no meaning.
        Message requestRefresh = handler.obtainMessage(
                0,
                new Intent("com.cyterel.v1.app.fragment.RedeemFragment.clientRefresh"));
        handler.sendMessage(requestRefresh);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the subscribe in onResume, so at most one update subscription is active, and
        // none while paused.
        SubscriberUtil.tearDown(redeemPageSubscription);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(redeemRefreshReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four view fields so the fragment does not hold the destroyed views; the
        // adapter itself is kept.
        ButterKnife.reset(this);
    }

    private void showConfirmRedeemDialog(final PaymentProvider paymentProvider) {
        // The dialog gets this fragment as its listener, so confirming calls back into redeem
        // below.
        RedeemDialog.newInstance(this, paymentProvider).show(getChildFragmentManager(), "redeem dialog");
    }

    /**
     * The error view replaces both the swipe-refresh list and the footer; removeErrorView undoes
     * exactly these three changes.
     */
    private void showErrorView() {
        genericErrorView.setVisibility(View.VISIBLE);
        footer.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.GONE);
    }

    private void removeErrorView() {
        genericErrorView.setVisibility(View.GONE);
        footer.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    @OnItemClick(R.id.payment_provider_list)
    void onItemClicked(int position) {
        // Checks run in order: connection, stored hanging escrow, whether the provider is set up,
        // then points. The first failing check decides the toast or action.
        if (!connectivityChecker.isConnected()) {
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else if (hangingEscrow.getOptional().isPresent()) {
            Toast.makeText(getActivity(), getString(R.string.no_payment_available), Toast.LENGTH_SHORT).show();
        } else {
            final PaymentProvider item = adapter.getItem(position);
            // A provider that is disabled or not set up opens its edit screen instead of the
            // dialog. For example, a provider that is neither PayPal nor the isTransferto kind,
            // whose name is not in the worker's accounts, goes to openEditActivity.
            if (adapter.isRedeemable(position)) {
                if (!adapter.hasEnoughPoints(item)) {
                    // The toast shows the full required amount converted to money, not the gap
                    // between the balance and the minimum.
                    Money amount = adapter.requiredMoney(item);
                    Toast.makeText(getActivity(), getString(R.string.redeem_insufficient_money, amount.showForDefaultLocale()), Toast.LENGTH_SHORT).show();
                } else {
                    showConfirmRedeemDialog(item);
                }
            } else {
                openEditActivity(item);
            }
        }
    }

    private void openEditActivity(PaymentProvider paymentProvider) {
        // When there is a parent fragment, it launches the activity and so receives the result;
        // request codes are ActivityRequestCode ordinals.
        Fragment targetFragment = getParentFragment() != null ? getParentFragment() : this;
        if(paymentProvider.isPaypal()) {
            Intent intent = new Intent(getActivity(), PaypalAccountEditActivity.class);
            targetFragment.startActivityForResult(
                    intent,
                    ActivityRequestCode.PAYPAL_ACCOUNT_EDIT_ACTIVITY.ordinal());
        } else if(paymentProvider.isTransferto()) {
            Intent intent = new Intent(getActivity(), PhoneNumberEditActivity.class);
            targetFragment.startActivityForResult(
                    intent,
                    ActivityRequestCode.PHONE_NUMBER_EDIT_ACTIVITY.ordinal());
        } else { //other payment provider accounts
            // Only this branch needs a connection; when offline the tap does nothing and shows no
            // message.
            if (connectivityChecker.isConnected()) {
                Intent intent = new Intent(getActivity(), ProviderAccountEditActivity.class);
                intent.putExtras(ProviderAccountEditActivity.getArgs(paymentProvider));
                targetFragment.startActivityForResult(
                        intent,
                        ActivityRequestCode.PROVIDER_ACCOUNT_EDIT_ACTIVITY.ordinal());
            }
        }
    }

    @Override
    public void redeem(PaymentProvider paymentProvider) {
        // Same three-way split by provider kind as openEditActivity and isRedeemable; the last
        // branch covers every provider that is neither PayPal nor the isTransferto kind.
        if(paymentProvider.isPaypal()) {
            performPaypalCashout(paymentProvider);
        } else if(paymentProvider.isTransferto()) {
            performTransferToCashout(paymentProvider);
        } else {
            performCashout(paymentProvider);
        }
    }

    protected void performCashout(final PaymentProvider paymentProvider) {
        // Built from the whole current balance, not the required minimum, and the same
        // request.points value is what cashoutSuccess reports.
        final ProviderCashoutRequest request = new ProviderCashoutRequest(currentPoints);
        // The indeterminate dialog stays up until completion or error, and each of those callbacks
        // dismisses it first.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getString(R.string.notice_cashout));
        progress.setIndeterminate(true);
        progress.setOwnerActivity(getActivity());
        progress.show();
        data.cashoutWithProvider(
                getActivity(),
                paymentProvider.providerName(),
                request,
                new BubbleWrapSubscriber<Boolean>() {

                    @Override
                    public void safeOnCompleted() {
                        progress.dismiss();
                        // Success is taken from completion; the Boolean emitted to safeOnNext is
                        // only logged.
                        RedeemMethodsFragment.this.cashoutSuccess(request.points, paymentProvider);
                    }

                    @Override
                    public void safeOnError(Throwable e) {
                        progress.dismiss();
                        // Only server-handled errors are shown, with the server message or, if
                        // that is null, the generic error text; other failures only close the
                        // dialog.
                        if (getActivity() != null && e instanceof PremiseServerHandledException) {
                            PremiseServerHandledException exception = ((PremiseServerHandledException) e);
                            final String message = exception.message != null ? exception.message : getString(R.string.generic_error_message);
                            Toast.makeText(RedeemMethodsFragment.this.getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void safeOnNext(Boolean response) {
                        Timber.d("cashout with " + paymentProvider.displayName() + " successful");
                    }
                });
    }

    protected void performPaypalCashout(final PaymentProvider paymentProvider) {
        // Same flow as performCashout with the PayPal request type; the emitted response is only
        // logged, and completion marks success.
        final PaypalCashoutRequest request = new PaypalCashoutRequest(currentPoints);
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getString(R.string.notice_cashout));
        progress.setIndeterminate(true);
        progress.setOwnerActivity(getActivity());
        progress.show();
        data.cashoutWithPaypal(
                getActivity(),
                request,
                new BubbleWrapSubscriber<PaypalCashoutResponse>() {
                    @Override
                    public void safeOnCompleted() {
                        progress.dismiss();
                        RedeemMethodsFragment.this.cashoutSuccess(request.points, paymentProvider);
                    }

                    @Override
                    public void safeOnError(Throwable e) {
                        progress.dismiss();
                        if (getActivity() != null && e instanceof PremiseServerHandledException) {
                            final String message =
                                    ((PremiseServerHandledException) e).message != null
                                            ? ((PremiseServerHandledException) e).message : getString(R.string.generic_error_message);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void safeOnNext(PaypalCashoutResponse paypalCashoutResponse) {
                        Timber.d("result.value: " + paypalCashoutResponse);
                    }
                });
    }

    protected void performTransferToCashout(final PaymentProvider paymentProvider) {
        // A phone number is required before anything is sent; without one only a toast is shown.
        if (data.getLoggedInWorkerProfile().phoneNumber() == null) {
            Toast.makeText(getActivity(), getString(R.string.redeem_requires_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog progress = new ProgressDialog(getActivity());
            progress.setMessage(getString(R.string.notice_redeeming_points));
            progress.setIndeterminate(true);
            progress.setOwnerActivity(getActivity());
            progress.show();

            // Unlike the other two paths, this one passes the fragment itself and uses a plain rx
            // Subscriber rather than BubbleWrapSubscriber.
            data.cashoutWithTransferTo(
                    this,
                    data.getLoggedInWorkerProfile().phoneNumber(),
                    currentPoints,
                    new Subscriber<RedeemItemResponse>() {

                        @Override
                        public void onCompleted() {
                            progress.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            progress.dismiss();
                            if (getActivity() != null && e instanceof PremiseServerHandledException) {
                                PremiseServerHandledException exception = ((PremiseServerHandledException) e);
                                // A not-enough-points failure fills the insufficient-money text
                                // with the exception's description; other failures use its message
                                // or the generic text.
                                if (exception.reason.equals(FailureReason.NOT_ENOUGH_POINT)) {
                                    Toast.makeText(getActivity(), getActivity()   .getString(R.string.redeem_insufficient_money, ((PremiseServerHandledException) e).description),
                                            Toast.LENGTH_LONG
                                    ).show();
                                } else {
                                    final String message =
                                            exception.message != null
                                                    ? exception.message
                                                    : getString(R.string.generic_error_message);
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onNext(RedeemItemResponse redeemItemResponse) {
                            // Here success comes from the emitted response, and the reported count
                            // is the server's pointsCashedOut rather than currentPoints;
                            // onCompleted only closes the dialog.
                            RedeemMethodsFragment.this.cashoutSuccess(redeemItemResponse.pointsCashedOut, paymentProvider);
                            Timber.d("result.value: " + redeemItemResponse);
                        }
                    });
        }
    }

    /**
     * Both dimensions use UNKNOWN_GA_INDEX: one carries the provider name string, and the other
     * the decimal count, so 1200 points becomes "1200". The receipt screen is then opened from
     * this fragment, whichever cashout path succeeded.
     */
    protected void cashoutSuccess(int pointsCashedOut, PaymentProvider paymentProvider) {
        //report analytics
        final CustomDimension cashoutProvider = new CustomDimension(
                CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.PAYMENT_PROVIDER, paymentProvider.providerName().string());
        final CustomDimension points = new CustomDimension(
                CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.REDEEMED_COINS, String.valueOf(pointsCashedOut));
        eventTracker.trackEventWithDimension(PremiseEvent.REDEEM_CASHOUT.getEventName(), cashoutProvider, points);

        Intent intent = RedeemReceiptActivity.createIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void onPropagatedActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored; any propagated result, cancelled or not,
        // triggers a client refresh.
        requestRefresh();
    }

    //Sends local broadcasts synchronously on the main thread
    private class UiThreadBroadcastHandler extends Handler {
        final LocalBroadcastManager manager;

        /**
         * Bound to the main looper, so handleMessage, and with it the broadcast, runs on the UI
         * thread whichever thread sent the message.
         */
        UiThreadBroadcastHandler(Context context, LocalBroadcastManager manager) {
            super(context.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            // sendBroadcastSync dispatches to matching receivers before returning instead of
            // queueing the intent.
            manager.sendBroadcastSync((Intent) msg.obj);
        }
    }

    /**
     * Holds the provider rows from the server config plus the worker's set-up state, and answers
     * the set-up and points checks used by onItemClicked. Each setter replaces its data and calls
     * notifyDataSetChanged.
     */
    public static class PaymentProviderListAdapter extends BaseAdapter {

        /**
         * Row order and count follow serverConfig.paymentProviders; the whole list is replaced by
         * setProviders.
         */
        private final List<PaymentProvider> providers = new ArrayList<PaymentProvider>();
        /**
         * Provider names the worker has an account for; a provider that is neither PayPal nor the
         * isTransferto kind counts as set up only if its name is listed here.
         */
        private final List<PaymentProviderName> providerAccounts = new ArrayList<PaymentProviderName>();
        private final List<PaypalPaymentAccount> paypalPaymentAccounts = new ArrayList<PaypalPaymentAccount>();
        private ServerConfig serverConfig;
        private int currentPoints = 0;
        private PhoneNumber phoneNumber;
        private final LayoutInflater layoutInflater;
        private final FrescoImageLoader imageLoader;
        private PaymentProviderRowView.OnClickEditListener onClickEditListener;

        public PaymentProviderListAdapter(Context context, FrescoImageLoader imageLoader) {
            layoutInflater = LayoutInflater.from(context);
            this.imageLoader = imageLoader;
        }

        public void setOnClickEditListener(PaymentProviderRowView.OnClickEditListener onClickEditListener) {
            this.onClickEditListener = onClickEditListener;
        }

        /**
         * config and its paymentProviders must be non-null, since the list is copied through
         * setProviders.
         */
        public void setServerConfig(ServerConfig config) {
            this.serverConfig = config;
            setProviders(this.serverConfig.paymentProviders);
        }

        private void setProviders(List<PaymentProvider> newItems) {
            // Copies into the adapter's own list, so later changes to the config's list do not
            // show until the next setServerConfig.
            providers.clear();
            providers.addAll(newItems);
            notifyDataSetChanged();
        }

        /**
         * Both lists are copied; a null phone number means the isTransferto provider is not set
         * up.
         */
        public void setPaymentProvidersSetup(List<PaymentProviderName> paymentProvidersSetup, List<PaypalPaymentAccount> paypalPaymentAccounts, PhoneNumber phoneNumber) {
            this.providerAccounts.clear();
            this.providerAccounts.addAll(paymentProvidersSetup);
            this.paypalPaymentAccounts.clear();
            this.paypalPaymentAccounts.addAll(paypalPaymentAccounts);
            this.phoneNumber = phoneNumber;
            notifyDataSetChanged();
        }

        public void setCurrentPointsAndMoney(int currentPoints) {
            this.currentPoints = currentPoints;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return providers.size();
        }

        @Override
        public PaymentProvider getItem(int position) {
            // Positions at or past the end return null rather than throwing.
            return providers.size() > position ? providers.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are the provider's hashCode, or 0 past the end; hasStableIds is not overridden,
            // so it stays false.
            return providers.size() > position ? getItem(position).hashCode() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PaymentProvider item = getItem(position);
            // Every row uses the same layout, so a recycled view is reused and refilled by
            // setupView.
            PaymentProviderRowView paymentProviderRowView = (PaymentProviderRowView) convertView;

            if (paymentProviderRowView == null) {
                paymentProviderRowView = PaymentProviderRowView.class.cast(layoutInflater.inflate(R.layout.payment_provider_row_view, parent, false));
            }

            paymentProviderRowView.
                    setupView(
                            item,
                            serverConfig,
                            currentPoints,
                            phoneNumber,
                            imageLoader,
                            onClickEditListener);
            return paymentProviderRowView;
        }

        public boolean isRedeemable(int position) {
            boolean redeemable = false;
            final PaymentProvider paymentProvider = getItem(position);
            // Disabled providers are never redeemable. Enabled ones need the account that matches
            // their kind: at least one PayPal account, a non-null phone number, or their name in
            // providerAccounts.
            if (paymentProvider.isEnabled()) {
                if(paymentProvider.isPaypal()) {
                    redeemable = paypalPaymentAccounts.size() > 0;
                } else if(paymentProvider.isTransferto()) {
                    redeemable = phoneNumber != null;
                } else {
                    redeemable = providerAccounts.contains(paymentProvider.providerName());
                }
            }

            return redeemable;
        }

        public Money requiredMoney(PaymentProvider paymentProvider) {
            // requiredPoints ignores its argument, so every provider shares the server's single
            // requiredPointsToCashout threshold, converted here with cashoutInfo.
            return Money.fromPoints(serverConfig.cashoutInfo, requiredPoints(paymentProvider));
        }

        public int requiredPoints(PaymentProvider paymentProvider) {
            return serverConfig.requiredPointsToCashout;
        }

        public boolean hasEnoughPoints(PaymentProvider paymentProvider) {
            // Inclusive: with requiredPointsToCashout 1000, a balance of exactly 1000 passes and
            // 999 fails.
            return currentPoints >= requiredPoints(paymentProvider);
        }

    }

}
