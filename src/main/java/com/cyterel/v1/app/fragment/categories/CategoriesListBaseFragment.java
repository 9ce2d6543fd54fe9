package com.cyterel.v1.app.fragment.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.DataSource;
import com.cyterel.preferences.WorkInProgressParentObservation;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.CategoryWebViewActivity;
import com.cyterel.v1.util.NextSubscriber;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Fragment with a ListView and an Adapter filled with the categories available
 * in the current place.
 */
public abstract class CategoriesListBaseFragment extends InjectingFragmentWithVisibility {

    @Inject
    DataManager data;

    @InjectView(R.id.categories_list)
    ListView listView;

    @Optional
    @InjectView(R.id.empty)
    View emptyView;

    @WorkInProgressParentObservation
    @Inject
    JacksonLocalSetting<ObservationUuid> wipObservationPref;

    @Inject
    EventTracker eventTracker;

    private Subscription wipObservationSubscription;

    protected com.cyterel.guava_lite.Optional<Place> place;
    protected ListOfCategoryAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Subclasses must be created with a "place" argument, the same key CategoriesFragment
        // writes; without arguments this throws.
        place = com.cyterel.guava_lite.Optional.fromNullable((Place) getArguments().getParcelable("place"));

        // The adapter is kept across view recreation
        if (adapter == null) {
            // cashoutInfo is read only when the adapter is first built, so later server config
            // changes do not reach an existing adapter.
            adapter = new ListOfCategoryAdapter(getActivity(), data.getServerConfig().cashoutInfo);
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        SubscriberUtil.tearDown(wipObservationSubscription);
        // the stored work-in-progress uuid may be missing
        wipObservationSubscription = data.subscribeToObservation(
            com.cyterel.guava_lite.Optional.fromNullable(wipObservationPref.get(null)),
            new NextSubscriber<com.cyterel.guava_lite.Optional<UploadWithLocalPhoto>>() {
                @Override
                public void safeOnNext(com.cyterel.guava_lite.Optional<UploadWithLocalPhoto> uploadWithLocalPhoto) {
                    // An absent value removes the stored uuid, so later resumes subscribe with an
                    // absent uuid.
                    if (uploadWithLocalPhoto.isPresent()) {
                        showWipObservationDialog(uploadWithLocalPhoto.get());
                    } else {
                        // The observation no longer exists, so drop our stored reference to its uuid
                        wipObservationPref.remove();
                    }
                }
            }
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wipObservationSubscription != null && !wipObservationSubscription.isUnsubscribed()) {
            wipObservationSubscription.unsubscribe();
            wipObservationSubscription = null;
        }
    }

    /**
     * Subclasses pick the task activity for both single-subcategory and plain categories.
     */
    protected abstract Class<? extends TaskActivity> getTaskActivityClass();


    /**
     * Shows the provided list of categories to the user; the empty view is only used
     * when the data comes from the network
     *
     * @param categories the list of categories
     */
    public void setCategories(List<CategoryWithTasks> categories, DataSource source) {
        // adapter is created in onActivityCreated, so calling this earlier throws
        // NullPointerException.
        adapter.setCategories(categories);
        // the empty view is optional in the layout
        if (emptyView != null && source == DataSource.NETWORK) {
            listView.setEmptyView(emptyView);
        } else {
            listView.setEmptyView(null);
        }
    }

    @OnItemClick(R.id.categories_list)
    void onItemClicked(int position) {
        // the only things that can be clicked are categories (WYSIWYG)
        // and categories represent one of:
        // A. a task via one-to-one relationship,
        // B. a link to display a webview URL
        // C. a task via one to many relationship (i.e. subcategory)
        // D. a category of categories
        final CategoryWithTasks categoryWithTasks = adapter.getItem(position);

        // A webview URL takes priority: a category with both a URL and subcategories opens the
        // webview.
        if (categoryWithTasks.category.webviewUrl != null) {
            final Bundle args = CategoryWebViewActivity.newArgs(categoryWithTasks.category);
            startClassActivity(args, CategoryWebViewActivity.class);
        }
        else if (!categoryWithTasks.subcategories.isEmpty()) {
            // A single subcategory skips the subcategory screen and opens its task with the
            // subcategory's own category.
            if (categoryWithTasks.subcategories.size() == 1) {
                final Bundle args = TaskActivity.newArgs(categoryWithTasks.subcategories.get(0).category, this.place);
                startClassActivity(args, getTaskActivityClass());
            } else {
                //Start activity for subCategories
                if (categoryWithTasks.category.categoryUid == null) {
                    // A category with several subcategories and no uid stops here with a
                    // RuntimeException instead of opening the subcategory screen.
                    throw new RuntimeException("null category UUID clicked - what's up with that?");
                }
                final Bundle args = SubCategoriesActivity.newArgs(categoryWithTasks.category, this.place);
                startClassActivity(args, SubCategoriesActivity.class);
                // Only the subcategory path is tracked; webview and task clicks send no event.
                trackViewElements(PremiseEvent.TASKVIEW_SELECT_SUBCATEGORIES, categoryWithTasks);
            }
        } else {
            final Bundle args = TaskActivity.newArgs(categoryWithTasks.category, this.place);
            startClassActivity(args, getTaskActivityClass());
        }
    }

    private void showWipObservationDialog(UploadWithLocalPhoto uploadWithLocalPhoto) {
        WipObservationDialog newFragment = WipObservationDialog.newInstance(uploadWithLocalPhoto);
        // Shown through the child manager, so the dialog belongs to this fragment.
        newFragment.show(getChildFragmentManager(), "dialog_wip_observation");
    }

    private void startClassActivity(Bundle args, Class classToLaunch) {
        // Clicks arriving while detached are dropped.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), (classToLaunch));
            intent.putExtras(args);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        }
    }

    private void trackViewElements(PremiseEvent premiseEvent, CategoryWithTasks categoryWithTasks) {
        CustomDimension subcategoriesDimension = new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.CATEGORY_NAME, categoryWithTasks.category.displayName);
        eventTracker.trackEventWithDimension(premiseEvent.getEventName(), subcategoriesDimension);
    }

}
