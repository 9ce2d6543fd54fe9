/*
 * Builds the profile tab's view, wires its edit, feedback, conversations, help and policy links,
 * and adds MyPlacesFragment as a child. When the tab becomes visible it shows the locally held
 * profile at once, then starts a fetch of profile, points and places, and a pull-to-refresh runs
 * the same fetch with forceRefresh set. While resumed it listens to ledger updates for the
 * redeemable points. Both subscriptions end on pause. The view fields set in onCreateView are
 * shared by the listeners, the ledger callback and showProfile.
 */
package com.cyterel.v1.app.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.faq.FaqCategoriesActivity;
import com.cyterel.v1.app.policy.PolicyActivity;
import com.cyterel.v1.app.fragment.ProfileFragmentModule;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The worker's own tab: their profile and points, the way to edit the profile, write to
 * support or open the help center and the research policy, and below, the places they
 * documented. Pulling down refreshes it all from the server.
 */
public class ProfileFragment extends InjectingFragmentWithVisibility {

    /**
     * Used by the click handlers, onNewlyVisible and onResume, so injection must be done before
     * any of them runs.
     */
    @Inject DataManager data;
    @Inject EventTracker eventTracker;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView nameText;
    private TextView emailText;
    private TextView phoneText;
    private TextView cityText;
    private TextView pointsText;
    /**
     * The ledger subscription lives from onResume to onPause. The refresh subscription is replaced
     * by each refresh call and is also ended on pause.
     */
    private Subscription ledgerSubscription;
    private Subscription refreshSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.profile_swipe_refresh);
        nameText = (TextView) view.findViewById(R.id.profile_name);
        emailText = (TextView) view.findViewById(R.id.profile_email);
        phoneText = (TextView) view.findViewById(R.id.profile_phone);
        cityText = (TextView) view.findViewById(R.id.profile_city);
        pointsText = (TextView) view.findViewById(R.id.profile_points);
        TextView edit = (TextView) view.findViewById(R.id.profile_edit);
        edit.setText(R.string.edit_profile);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ProfileEditActivity.class));
            }
        });
        TextView feedback = (TextView) view.findViewById(R.id.profile_feedback);
        feedback.setText(R.string.send_feedback);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded on the tap itself, before the composer opens, whether or not a message
                // is then sent.
                eventTracker.trackEvent(PremiseEvent.PROFILE_FEEDBACK_SENT.getEventName());
                data.openIntercomMessageComposer();
            }
        });
        TextView conversations = (TextView) view.findViewById(R.id.profile_conversations);
        conversations.setText(R.string.view_conversations);
        conversations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.openIntercomConversationList();
            }
        });
        view.findViewById(R.id.profile_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FaqCategoriesActivity.class));
            }
        });
        view.findViewById(R.id.profile_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PolicyActivity.class));
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull asks for a forced fetch. The automatic fetch in onNewlyVisible passes
                // false.
                refresh(true);
            }
        });
        // After recreation the child fragment manager already holds the restored MyPlacesFragment.
        // Adding one only when the container is empty keeps that instance and its state instead of
        // swapping in a fresh one.
        if (getChildFragmentManager().findFragmentById(R.id.my_places_container) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.my_places_container, new MyPlacesFragment()).commit();
        }
        return view;
    }

    /**
     * Null until onCreateView has run.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected void onNewlyVisible() {
        eventTracker.trackEvent(PremiseEvent.PROFILE_VIEW.getEventName());
        // Fills the fields right away so they are not blank while the fetch runs. The fetched
        // profile then overwrites them through showProfile.
        showProfile(data.getLoggedInWorkerProfile());
        refresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed on every resume and torn down on every pause, so one ledger subscription is
        // live at a time and no text is set while the fragment is paused.
        ledgerSubscription = data.subscribeToLedgerUpdates(new NextSubscriber<PointsAndObservationCounts>() {
            @Override
            public void safeOnNext(PointsAndObservationCounts counts) {
                // If counts, pointsData or bank is missing, the previous points text stays as it
                // is.
                if (counts != null && counts.pointsData != null && counts.pointsData.bank != null) {
                    pointsText.setText(getString(R.string.profile_points, counts.pointsData.bank.redeemable));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ending the refresh here drops a fetch that is still running, so its callbacks don't
        // reach a paused fragment.
        SubscriberUtil.tearDown(ledgerSubscription);
        SubscriberUtil.tearDown(refreshSubscription);
    }

    private void refresh(boolean forceRefresh) {
        // Any earlier fetch is ended first, so two fetches never both fill the fields and stop the
        // spinner.
        SubscriberUtil.tearDown(refreshSubscription);
        refreshSubscription = data.fetchUpdatedWorkerProfileAndPointsAndPlaces(this, forceRefresh, new BubbleWrapSubscriber<WorkerProfile>() {
            @Override
            public void safeOnCompleted() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void safeOnError(Throwable e) {
                // An error only stops the spinner and leaves the shown profile unchanged.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void safeOnNext(WorkerProfile profile) {
                showProfile(profile);
            }
        });
    }

    private void showProfile(WorkerProfile profile) {
        // nameText stands for all the view fields, which onCreateView sets together. Before that
        // there is nothing to fill.
        if (profile == null || nameText == null) {
            return;
        }
        nameText.setText(profile.displayName());
        // A null email, phone or city clears the field, because setText(null) shows an empty text
        // rather than "null".
        emailText.setText(profile.email() == null ? null : profile.email().toString());
        phoneText.setText(profile.phoneNumber() == null ? null : profile.phoneNumber().toString());
        cityText.setText(profile.cityFull() == null ? null : profile.cityFull().name());
    }

    @Override
    protected List<Object> getModules() {
        // The module this fragment adds to its injection graph.
        return Arrays.<Object>asList(new ProfileFragmentModule());
    }
}
