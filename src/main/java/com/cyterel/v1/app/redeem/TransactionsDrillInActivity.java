/*
 * Shows the points transactions for one observation status and opens a tapped transaction's photo
 * full screen. The status travels in the start intent as an enum ordinal. getActivityModule turns
 * it back into a Module whose provided value fills the status field, and onCreate picks the title
 * from it. From onResume to onPause a data-manager subscription pushes each new transaction list
 * into the view. The view's listener calls back into openFullScreenDialog.
 */
package com.cyterel.v1.app.redeem;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.model.CapturedObservationStatus;
import com.cyterel.model.transaction.PointsTransaction;
import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.R;
import com.cyterel.v1.app.PremiseAppModule;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.TimeUtil;

import dagger.Provides;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;

public class TransactionsDrillInActivity extends PremiseAuthenticatedActivity {
    /**
     * Intent extra key holding the status ordinal.
     */
    private final static String TYPEKEY = "type_key";

    @Inject UpNavigator upNavigator;
    @Inject DataManager data;
    @Inject TimeUtil timeUtil;
    @Inject FrescoImageLoader imageLoader;
    @Inject CapturedObservationStatus status;

    @SuppressWarnings("unused")
    @InjectView(R.id.transactions_drill_in_view) TransactionsDrillInView mainView;

    private Subscription transactionsSubscription;

    /**
     * Ignores taps once the activity is finishing, so no dialog is opened over a screen that is
     * going away.
     */
    private final TransactionsDrillInView.Listener listener = new TransactionsDrillInView.Listener() {
        @Override
        public void onTransactionSelected(PointsTransaction transaction) {
            if (isFinishing() == false) {
                openFullScreenDialog(transaction);
            }
        }
    };

    /**
     * Stores the ordinal rather than the enum; a constant at ordinal 2 is written as 2 and read
     * back by getActivityModule as values()[2]. status must not be null.
     */
    public static Intent newInstance(Application application, CapturedObservationStatus status) {
        Intent intent = new Intent(application, TransactionsDrillInActivity.class);
        intent.putExtra(TYPEKEY, status.ordinal());
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transactions_drill_in);
        // Binds mainView from the layout just set; the subscription in onResume relies on it.
        ButterKnife.inject(this);

        intercomNotificationBubbleEnabled = false;

        String title;
        // Any status other than accept, reject and unreviewed falls to the unknown label, and each
        // label goes through captialize, so "pending TASKS" becomes "Pending tasks".
        switch (status) {
            case ACCEPT:
                title = captialize(getString(R.string.accepted_tasks));
                break;
            case REJECT:
                title = captialize(getString(R.string.rejected_tasks));
                break;
            case UNREVIEWED:
                title = captialize(getString(R.string.pending_tasks));
                break;
            default:
                title = captialize(getString(R.string.unknown_status));
                break;
        }
        getSupportActionBar().setTitle(title);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // When the up navigator consumes the item, the exit plays a slide-out-to-bottom animation
        // with no enter animation; any other item goes to the superclass.
        if (upNavigator.onOptionsItemSelected(item)) {
            overridePendingTransition(0, R.anim.slide_out_bottom);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override protected void onResume() {
        super.onResume();
        // Subscribing here and tearing down in onPause means lists arrive only while the screen is
        // in the foreground, and each resume stores a fresh handle over the old one.
        transactionsSubscription = data.subscribeToTransactions(status,
                                                                new NextSubscriber<List<PointsTransaction>>() {
                                                                    @Override
                                                                    public void safeOnNext(List<PointsTransaction> pointsTransactions) {
                                                                        // Drops an update if mainView is not bound; cashout
                                                                        // info is read from the server config again on every
                                                                        // update.
                                                                        if (mainView != null) {
                                                                            mainView.setPointsTransactions(pointsTransactions,
                                                                                                          data.getServerConfig().cashoutInfo,
                                                                                                          timeUtil,
                                                                                                          imageLoader,
                                                                                                          listener);
                                                                        }
                                                                    }
                                                                });
    }

    @Override protected void onPause() {
        super.onPause();
        // Ends the subscription so no list is pushed into the view while paused.
        SubscriberUtil.tearDown(transactionsSubscription);
    }

    private void openFullScreenDialog(final PointsTransaction transaction) {
        // Create custom dialog object
        final Dialog dialog = new Dialog(this, getDialogStyle());
        // The title feature is requested before setContentView, which Android requires for
        // requestWindowFeature.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.preview_image);
        Button btnClose = (Button)dialog.findViewById(R.id.btnClosePreview);
        SimpleDraweeView fullScreenImage = (SimpleDraweeView)dialog.findViewById(R.id.fullScreenImage);
        // Loads the full photo into the dialog image; the view forwards taps only for transactions
        // that have a photo.
        imageLoader.loadFullScreenTransactionPhoto(transaction, fullScreenImage);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getDialogStyle() {
        int dialogStyle;
        // Devices at API 14 or newer get the Holo full-screen theme, and older ones the Black
        // full-screen theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            dialogStyle = android.R.style.Theme_Holo_NoActionBar_Fullscreen;
        } else {
            dialogStyle = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        }
        return dialogStyle;
    }

    @Override protected Object getActivityModule() {
        // A missing extra reads as -1, and both that and any index at or past the enum's size
        // throw, so the activity cannot run without a valid status.
        int index = getIntent().getIntExtra(TYPEKEY, -1);
        if ((index >= 0) && (index < CapturedObservationStatus.values().length)) {
            return new Module(CapturedObservationStatus.values()[index]);
        } else {
            throw new RuntimeException("Must start with a valid type key");
        }
    }

    /**
     * Returns the text lower-cased with its first character upper-cased, using the default locale
     * for the lower-casing; null or empty gives "", and a single character is just upper-cased.
     * For example "aCCEPTED" becomes "Accepted".
     */
    private static String captialize(String old) {
        if (old == null) {
            return "";
        }

        if (old.length() == 0) {
            return "";
        }

        Locale defaultLocale = Locale.getDefault();
        if (old.length() == 1) {
            return old.toUpperCase(defaultLocale);
        }

        StringBuilder newString = new StringBuilder(old.toLowerCase(defaultLocale));
        newString.setCharAt(0, Character.toUpperCase(old.charAt(0)));
        return newString.toString();
    }

    /**
     * Adds a per-activity binding for the status to the app graph alongside ActivityModule's
     * bindings; TransactionsDrillInView is listed so it can be injected from this graph too.
     */
    @dagger.Module(addsTo = PremiseAppModule.class,
            injects = { TransactionsDrillInActivity.class, TransactionsDrillInView.class },
            includes = { ActivityModule.class })
    public static class Module {
        private final CapturedObservationStatus status;

        public Module(CapturedObservationStatus status) {
            this.status = status;
        }

        // Returns the status decoded from the intent, so each activity is injected with the status
        // it was started with.
        @Provides public CapturedObservationStatus providesStatus() {
            return status;
        }
    }
}
