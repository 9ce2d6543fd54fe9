package com.cyterel.v1.app.redeem;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.pushnotifications.HangingEscrow;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;

import java.util.List;

import javax.inject.Inject;

/**
 * This fragment identifies if there is a pending redeem in the device to be displayed in the NotificationCard
 * If a pending redeem is found, the details will be displayed in the NotificationCard.
 * If a redeem to escrow is processed successfully and no pending redeem, this component will not be visible.
 */
public class NotificationCardFragment extends InjectingFragmentWithVisibility {
    /**
     * The card is shown only while this setting holds a value; dismissing removes it, so the card
     * stays gone on later resumes.
     */
    @Inject JacksonLocalSetting<HangingEscrow> hangingEscrowPreference;

    @InjectView(R.id.card_container) FrameLayout cardContainer;
    @InjectView(R.id.card_text)      TextView    cardText;

    public static NotificationCardFragment newInstance() {
        return new NotificationCardFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_card, container, false);
        ButterKnife.inject(this, v);

        return v;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed; the next onCreateView binds them
        // again.
        ButterKnife.reset(this);
    }

    @Override protected List<Object> getModules() {
        return arrayFromModule(new NotificationCardFragmentModule());
    }

    @Override protected void onNewlyVisible() {
    }

    /**
     * Reads the setting on every resume, so an escrow stored while this screen was away shows up
     * on return. This step only shows the card; hiding happens in dismissClicked.
     */
    @Override public void onResume() {
        super.onResume();
        // if a redeem is delayed in ESCROW we will display it on the notification card component
        Optional<HangingEscrow> hangingEscrow = hangingEscrowPreference.getOptional();
        if (hangingEscrow.isPresent()) {
            // The provider name fills the placeholder in payment_unavailable.
            String text = getString(R.string.payment_unavailable, hangingEscrow.get().provider);
            cardText.setText(text);
            cardContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.dismiss)
    void dismissClicked() {
        hangingEscrowPreference.remove();
        cardContainer.setVisibility(View.GONE);
    }

    /* Creates the fragment to be used from outside this fragment */
    public static NotificationCardFragment addToContainer(FragmentManager fragmentManager, int containerViewId) {
        NotificationCardFragment notificationCardFragment = newInstance();

        // Back pops this transaction and restores the container's earlier content. slide_down
        // plays on enter and slide_up on exit.
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_down, R.anim.slide_up)
                .addToBackStack(null)
                .replace(containerViewId, notificationCardFragment)
                .commit();

        // commit runs later, so the returned fragment may have no view yet.
        return notificationCardFragment;
    }
}
