/*
 * A fragment that hosts a place task list in a child container and keeps it fed with the
 * unrestricted task load. onStart subscribes to the DataManager once. Each emission pushes the
 * task items into the current PlaceTaskListFragment and, when WaitlistUtil says so, swaps in a
 * WaitlistedFragment. onStop cancels the subscription so the next onStart subscribes again, and
 * the data field is injected through the module that getModules returns.
 */
package com.cyterel.v1.app.fragment.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.ObsType;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.TaskListItem;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.WaitlistedFragment;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.WaitlistUtil;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class PlaceTaskFragment extends InjectingFragmentWithVisibility {
  @Inject DataManager data;
  /**
   * Created on first use and reused for later waitlist swaps.
   */
  private WaitlistedFragment waitlistedFragment;

  /**
   * Null means not subscribed; onStart sets it and onStop clears it.
   */
  private Subscription tasksSubscription;


  public static PlaceTaskFragment newInstance(){
    return new PlaceTaskFragment();
  }


  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
          final LayoutInflater inflater,
          final ViewGroup container,
          final Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.places_fragment,container,false);
    ButterKnife.inject(this, view);
    // After recreation the child fragment manager already holds the list fragment, so a new one is
    // added only when the container is empty.
    Fragment placeListFragment = getChildFragmentManager().findFragmentById(R.id.place_list_container);
    if(placeListFragment == null){
      placeListFragment = new PlaceTaskListFragment();
      getChildFragmentManager().beginTransaction().replace(R.id.place_list_container,placeListFragment).commit();
    }
    return view;
  }

  @Override
  protected void onNewlyVisible() {

  }

  @Override public void onStart() {
    super.onStart();
    if (tasksSubscription == null) {
      tasksSubscription = data.subscribeToTaskLoadInContext(
              UserContext.UNRESTRICTED,
              ObsType.VISIBLE_OBS_TYPES,
              new NextSubscriber<TaskLoadInContext>() {
                @Override public void safeOnNext(TaskLoadInContext tasks) {
                  displayTasks(tasks.taskListItems());
                  if (WaitlistUtil.shouldShowWaitlistFragment(tasks)) {
                    showWaitlistedFragment();
                  }
                }
              });
    }
  }

  /**
   * Items reach the list only while the container holds a PlaceTaskListFragment; once the
   * waitlisted fragment has replaced it, updates are dropped.
   */
  private void displayTasks(List<TaskListItem> taskListItems) {

    Fragment containerFragment = getChildFragmentManager().findFragmentById(R.id.place_list_container);
    if(containerFragment instanceof PlaceTaskListFragment ){
      PlaceTaskListFragment listFragment = (PlaceTaskListFragment)containerFragment;
      listFragment.setItems(taskListItems);
    }
  }


  @Override public void onStop() {
    super.onStop();
    if (tasksSubscription != null && !tasksSubscription.isUnsubscribed()) {
      // Resetting to null lets the guard in onStart subscribe afresh.
      tasksSubscription.unsubscribe();
      tasksSubscription = null;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override public void onDetach() {
    super.onDetach();
    // Clears the support Fragment's private child manager field by reflection; any failure, such
    // as the field being absent, is only printed, and detaching still completes.
    try {
      Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
      childFragmentManager.setAccessible(true);
      childFragmentManager.set(this, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected List<Object> getModules() {
    return Arrays.<Object>asList(new PlaceTaskFragmentModule());
  }

  private void showWaitlistedFragment() {
    if (waitlistedFragment == null) {
      waitlistedFragment = WaitlistedFragment.newInstance();
    }
    this.getChildFragmentManager().
            beginTransaction().
            replace(R.id.place_list_container, waitlistedFragment).
            commit();
  }

}
