/*
 * Receipt screen shown after a redemption. onCreate inflates the layout and binds the views,
 * onResume and onPause start and stop the parachute and cloud animations so they run only while
 * the screen is in the foreground, and the done button sends the user back home. The up navigator
 * is an injected field, and getActivityModule supplies the module that lists this class for
 * injection.
 */
package com.cyterel.v1.app.redeem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.app.view.CloudBackground;
import com.cyterel.v1.app.view.ParachuteView;

import javax.inject.Inject;

public class RedeemReceiptActivity extends PremiseAuthenticatedActivity {
    @InjectView(R.id.cloud_background)
    CloudBackground cloudBackground;

    @InjectView(R.id.parachute_icon)
    ParachuteView parachuteView;

    @InjectView(R.id.play_store_rate)
    TextView ratePlayStore;

    @Inject
    UpNavigator upNavigator;

    public static Intent createIntent(Context context) {
        return new Intent(context, RedeemReceiptActivity.class);
    }

    @Override
    protected Object getActivityModule() {
        // The module name differs from this class, but TopupReceiptActivityModule is the one that
        // declares RedeemReceiptActivity as its injection target.
        return new TopupReceiptActivityModule();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_receipt);
        // Must come after setContentView so the layout's ids exist; it sets the fields that
        // onResume and onPause use.
        ButterKnife.inject(this);
        intercomNotificationBubbleEnabled = false;
        setTitle(getString(R.string.title_activity_top_up_receipt));
        // Without a movement method, links inside a TextView do not respond to taps, so the rating
        // text would not be clickable.
        ratePlayStore.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each animation started here is stopped in onPause, so nothing keeps animating while the
        // screen is hidden.
        parachuteView.startSwing();
        cloudBackground.startClouds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        parachuteView.stopSwing();
        cloudBackground.stopClouds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation gets the first chance at the item; only when it returns false does the
        // default activity handling run.
        return upNavigator.onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.topup_done_button)
    void onClickDone() {
        Intent goHomeIntent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings back an existing HomeActivity in the task and closes the screens above
        // it, and finish also removes this receipt.
        goHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goHomeIntent);
        finish();
    }
}
