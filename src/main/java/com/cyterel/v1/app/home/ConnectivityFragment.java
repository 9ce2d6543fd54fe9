/*
 * Shows a connection banner (mainContainer) while DataManager reports DISCONNECTED and hides it on
 * CONNECTED. The subscription to connectivity events lives from onStart to onStop, and each event
 * goes through showView, which also asks an optional parent view to lay itself out again. The
 * isVisible flag is shared state: showView sets it, onSaveInstanceState stores it, onCreateView
 * restores and applies it, and onCreateAnimation uses it to skip the slide-in. addToContainer
 * places the fragment in a container with slide animations.
 */
package com.cyterel.v1.app.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.DataManager;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ConnectionStatus;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.util.NextSubscriber;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class ConnectivityFragment extends InjectingFragmentWithVisibility {
    /**
     * Bundle key under which isVisible survives recreation.
     */
    private static final String IS_VISIBLE = "is_displayed";
    @Inject
    DataManager dataManager;
    @InjectView(R.id.main_container)
    LinearLayout mainContainer;


    /* Stuff used when showing/hiding the view. */
    private Subscription connectivityStateSubscription;
    /**
     * True after a DISCONNECTED status and false after CONNECTED; it starts false on a fresh
     * fragment.
     */
    private boolean isVisible = false;
    /**
     * Stays absent unless addToContainer sets it; it is not written to the saved state.
     */
    private Optional<View> parentView = Optional.absent();

    public static ConnectivityFragment newInstance() {
        ConnectivityFragment fragment = new ConnectivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_connectivity,
                container, false);

        // The bundle is null on first creation, so isVisible keeps its current value then.
        if (savedInstanceState != null) {
            isVisible = savedInstanceState.getBoolean(IS_VISIBLE);
        }

        ButterKnife.inject(this, v);

        // Only the visible case is applied here; when the flag is false, the container keeps the
        // visibility declared in the layout.
        if (isVisible) {
            mainContainer.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    protected List<Object> getModules() {
        return arrayFromModule(new ConnectivityFragmentModule());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing in onStop means showView only runs while the fragment
        // is started.
        connectivityStateSubscription = dataManager.subscribeToNoConnectivityEvents(
                new NextSubscriber<ConnectionStatus>() {
                    @Override
                    public void safeOnNext(ConnectionStatus status) {
                        showView(status);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers an onStop with no live subscription, and nulling the field
        // afterwards makes a repeated onStop do nothing.
        if (connectivityStateSubscription != null && !connectivityStateSubscription.isUnsubscribed()) {
            connectivityStateSubscription.unsubscribe();
            connectivityStateSubscription = null;
        }
    }

    @Override
    protected void onNewlyVisible() {
        //do nothing for connectivity fragment
    }

    /**
     * Any other status leaves the container and isVisible unchanged, but the parent is still asked
     * to relayout.
     */
    public void showView(ConnectionStatus status) {
        switch (status) {
            case DISCONNECTED:
                mainContainer.setVisibility(View.VISIBLE);
                isVisible = true;
                break;
            case CONNECTED:
                // GONE takes the container out of the layout, so the parent's size can change on
                // the relayout below.
                mainContainer.setVisibility(View.GONE);
                isVisible = false;
                break;
            default:
                break;
        }

        redrawParentView();
    }

    /**
     * Requests a new layout of the parent view, if one was given.
     */
    private void redrawParentView() {
        if (parentView.isPresent()) {
            parentView.get().requestLayout();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(IS_VISIBLE, isVisible);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        if (enter) {
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
            // When the banner is already showing, for example restored with isVisible true, the
            // slide-down runs in zero time instead of sliding in again.
            if (isVisible) {
                anim.setDuration(0l);
            }
        } else {
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        }
        return anim;
    }

    /*
    Adds this fragment to the given container. The optional parent view is laid out again whenever the fragment's view is shown or hidden.
     */
    public static ConnectivityFragment addToContainer(FragmentManager fragmentManager, int containerViewId,
                                                      Optional<View> parentView) {
        ConnectivityFragment connectivityFragment = ConnectivityFragment.newInstance();
        // Set before commit, so the field is already present when the fragment starts and receives
        // events.
        connectivityFragment.parentView = parentView;
        // Replacing whatever occupies containerViewId and adding the transaction to the back stack
        // lets a back press pop the fragment again.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_down, R.anim.slide_up)
                .addToBackStack(null)
                .replace(containerViewId, connectivityFragment)
                .commit();
        return connectivityFragment;
    }
}
