/*
 * Shows the category list inside a pull-to-refresh layout and reloads assignments and nearby
 * places through DataManager. Pulling down, activity creation and becoming visible all go through
 * doTaskUpdate, which starts a fetch only when none is running; swipeRefreshSubscription serves as
 * the shared running flag. The layout listener reads the same flag to turn the spinner on once the
 * view has a width. Fetch callbacks stop the spinner and hide the error view when data arrives,
 * and show that view for a server 500 when the server config asks for it.
 */
package com.cyterel.v1.app.fragment.categories;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.retrofit.PremiseServerHandledException;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Place;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.ConnectivityFragment;
import com.cyterel.v1.app.view.GenericErrorView;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.BubbleWrapSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

public class CategoriesListFragment extends CategoriesListBaseFragment {
    @Inject DataManager data;
    @Inject FrescoImageLoader frescoImageLoader;

    @InjectView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;

    @InjectView(R.id.generic_error_view) GenericErrorView genericErrorView;

    /**
     * Created once per fragment instance in onStart and kept, so later starts do not add a second
     * connectivity bar.
     */
    private ConnectivityFragment connectivityFragment;

    /**
     * Handle of the current fetch; null before the first one. A non-null value that is not yet
     * unsubscribed means a fetch is running and blocks new ones.
     */
    private Subscription swipeRefreshSubscription;
    
    // **[END MEMBER VARIABLES]** //

    // **[START CONSTRUCTORS AND STATIC FACTORIES]** //
    public static CategoriesListFragment newInstance(final Optional<Place> place) {
        // An absent place is stored as a null parcelable under "place", so readers of that
        // argument must handle null.
        Bundle bundle = new Bundle();
        Place p = place.orNull();
        bundle.putParcelable("place", p);

        CategoriesListFragment categoriesListFragment = new CategoriesListFragment();
        categoriesListFragment.setArguments(bundle);

        return categoriesListFragment;
    }
    // **[END CONSTRUCTORS AND STATIC FACTORIES]** //

    // **[START ANDROID LIFECYCLE METHODS]** //
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.categories_list_swipeable, container, false);
        ButterKnife.inject(this, v);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doTaskUpdate();
            }
        });

        // The layout listener is only registered on API levels above 11. Below that, the spinner
        // shows only if doTaskUpdate finds the view already measured.
        if (Build.VERSION.SDK_INT > 11) {
            setUpLayoutChangeListener(v);
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (connectivityFragment == null) {
            connectivityFragment = ConnectivityFragment.addToContainer(getChildFragmentManager(), R.id.map_connection_status_bar, Optional.<View>absent());
        }
    }

    // Shows the refresh indicator once the view has been laid out while a fetch is still running
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setUpLayoutChangeListener(final View v) {
        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A width of right minus left above zero means the view is laid out. The spinner
                // is turned on only while a fetch runs and is not already spinning.
                if (right - left > 0 && swipeRefreshSubscription != null && !swipeRefreshSubscription.isUnsubscribed() && !swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        doTaskUpdate();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new CategoriesListFragmentModule());
    }

    @Override
    protected void onNewlyVisible() {
        // The view event is tracked on every call, even when doTaskUpdate skips the fetch because
        // one is already running.
        eventTracker.trackEvent(PremiseEvent.TASKVIEW_VIEW.getEventName());
        doTaskUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Callbacks of a fetch that ends afterwards see null views and skip
        // their UI work.
        ButterKnife.reset(this);
    }
    // **[END ANDROID LIFECYCLE METHODS]** //

    // **[START PUBLIC INTERFACE METHODS]** //
    @Override
    protected Class<? extends TaskActivity> getTaskActivityClass() {
        return TaskActivityFromTop.class;
    }
    // **[END PUBLIC INTERFACE METHODS]** //

    // **[START PRIVATE HELPER METHODS]** //

    private void doTaskUpdate() {
        // Guards against overlapping fetches: a pull during a running fetch does nothing, and the
        // running fetch's completion clears the spinner.
        if (swipeRefreshSubscription == null || swipeRefreshSubscription.isUnsubscribed()) {
            if (swipeRefresh.getMeasuredWidth() > 0) {
                // Only show the indicator right away if the view has already been measured;
                // otherwise the layout listener shows it once the view is laid out
                swipeRefresh.setRefreshing(true);
            }
            swipeRefreshSubscription = data.fetchAssignmentsAndNearbyPlaces(this, frescoImageLoader, new BubbleWrapSubscriber<Boolean>() {
                @Override public void safeOnCompleted() {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
                @Override public void safeOnError(Throwable t) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                        // displaySailScreen uses genericErrorView without its own null check. It
                        // is reached only after the swipeRefresh check above, and both fields are
                        // cleared together in reset.
                        if (t instanceof PremiseServerHandledException) {
                            displaySailScreen((PremiseServerHandledException) t);
                        } else {
                            Timber.e(t, "Error while refreshing task list");
                        }
                    }
                }
                @Override public void safeOnNext(Boolean notUseful) {
                    if (genericErrorView != null) {
                        genericErrorView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void displaySailScreen(PremiseServerHandledException e) {
        // Only a status of 500 with the tasks5xx flag on in the server config shows the error view
        // and reports the exception. Any other handled status is neither shown nor logged here.
        if (e.status == 500 && data.getServerConfig().failSailConfig.tasks5xx()) {
            Timber.e(e, "This error causes the sail screen");
            genericErrorView.setVisibility(View.VISIBLE);

            eventTracker.logHandledException(e);
            eventTracker.trackEventWithDimension(PremiseEvent.FETCH_TASKS_FAILURE.getEventName(),
                    CustomDimension.handledExceptionType(e),
                    CustomDimension.handledExceptionMessage(e));

        }
    }
    // **[END PRIVATE HELPER METHODS]** //
}
