/*
 * Shows a bar inviting the user to start a NUX task that is still short of its capture goal, and
 * opens FlexCreateActivity for that task when the button is tapped. While the fragment is resumed
 * it holds two DataManager subscriptions: one caches the latest local capture counts per task in
 * taskCompletion, and the other hands each NUX task list to displayNuxTasks. displayNuxTasks reads
 * those counts to choose currentNuxTask, which the click handler later launches. onPause drops
 * both subscriptions and onResume creates them again, while the view fields are bound in
 * onCreateView and cleared in onDestroyView.
 */
package com.cyterel.v1.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.ItemTask;
import com.cyterel.model.TaskId;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class NuxNagBarFragment extends InjectingFragmentWithVisibility {

    private static final String TAG = NuxNagBarFragment.class.getSimpleName();

    /**
     * Filled by field injection before use; both subscriptions in onResume are made through it.
     */
    @Inject DataManager data;

    @InjectView(R.id.nux_nag_bar_container) View nuxNagBar;
    @InjectView(R.id.start_nux_text) TextView startNuxText;
    /**
     * A non-null value tells onResume the subscription already exists, so it is not created again.
     */
    private Subscription nuxTasksSubscription;
    private Subscription observationCountSubscription;

    /**
     * The task the button launches; null until a list arrives or when every NUX task has reached
     * its goal.
     */
    private ItemTask currentNuxTask;
    /**
     * Latest map from task id to captures stored locally; a task missing from the map counts as
     * zero.
     */
    private Map<TaskId, Integer> taskCompletion;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nux_nag_bar, container, false);
        // Binds nuxNagBar, startNuxText and the button listener, which displayNuxTasks relies on
        // when it updates the bar.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no reference to the destroyed view.
        ButterKnife.reset(this);
    }

    @Override public void onResume() {
        super.onResume();
        // These null checks stop a second onResume without an onPause in between from subscribing
        // twice.
        if (observationCountSubscription == null) {
            observationCountSubscription = data.subscribeToLocalCaptureCounts(
                    new NextSubscriber<Map<TaskId, Integer>>() {
                        // Only stores the map; the bar is not redrawn until the next task list is
                        // emitted.
                        @Override public void safeOnNext(Map<TaskId, Integer> taskIdIntegerMap) {
                            taskCompletion = taskIdIntegerMap;
                        }
                    });
        }
        if (nuxTasksSubscription == null) {
            nuxTasksSubscription = data.subscribeToNuxTasks(new NextSubscriber<List<ItemTask>>() {
                @Override public void safeOnNext(List<ItemTask> nuxTaskList) {
                    // Each emitted list chooses the task again and shows or hides the bar.
                    displayNuxTasks(nuxTaskList);
                }
            });
        }
    }

    /**
     * Finds an NUX task that still needs captures, shows its short prompt and displays the nag bar;
     * hides the bar if there is none.
     *
     * @param nuxTaskList The list of NUX tasks
     */
    private void displayNuxTasks(List<ItemTask> nuxTaskList) {
        // Reset first, so a list in which every task is finished hides the bar instead of keeping
        // the previous task.
        currentNuxTask = null;
        // Sorts the passed list in place by ItemTask's natural ordering, highest first, so the
        // loop picks the highest-ordered unfinished task.
        Collections.sort(nuxTaskList, Collections.<ItemTask>reverseOrder());
        for (ItemTask nuxTask : nuxTaskList) {
            // Example: 2 actual captures plus 1 local capture count as 3; with a goal of 5 the
            // task is chosen, with a goal of 3 it is skipped.
            int completedCaptures = taskCompletion.containsKey(nuxTask.getTaskId())
                    ? taskCompletion.get(nuxTask.getTaskId()) : 0;
            int numTimesCompleted = nuxTask.restrictions().actualCaptures() + completedCaptures;
            if (numTimesCompleted < nuxTask.restrictions().goalCaptures()) {
                currentNuxTask = nuxTask;
                break;
            }
        }
        if (currentNuxTask != null) {
            startNuxText.setText(currentNuxTask.workItem().shortPrompt());
            nuxNagBar.setVisibility(View.VISIBLE);
        } else {
            nuxNagBar.setVisibility(View.GONE);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Unsubscribing stops updates while paused, and nulling the field lets the next onResume
        // subscribe again.
        if (nuxTasksSubscription != null && !nuxTasksSubscription.isUnsubscribed()) {
            nuxTasksSubscription.unsubscribe();
            nuxTasksSubscription = null;
        }
        if (observationCountSubscription != null && !observationCountSubscription.isUnsubscribed()) {
            observationCountSubscription.unsubscribe();
            observationCountSubscription = null;
        }
    }

    @Override protected void onNewlyVisible() {

    }

    /**
     * Launches the task chosen by the most recent displayNuxTasks call.
     */
    @OnClick(R.id.start_nux_button) public void onNuxButtonClicked() {
        launchNuxTask(currentNuxTask);
    }

    void launchNuxTask(ItemTask itemTask) {
        Intent flexCreate = new Intent(getActivity(), FlexCreateActivity.class);
        // The extras come from FlexCreateActivity.getExtras, so the new activity receives the
        // chosen task in the form it expects.
        Bundle extras = FlexCreateActivity.getExtras(itemTask, false);
        flexCreate.putExtras(extras);
        startActivity(flexCreate);
    }

    /**
     * Returns the module that extends the home activity's graph so this fragment's DataManager
     * field can be injected.
     */
    @Override protected List<Object> getModules() {
        return Arrays.<Object>asList(new NuxNagBarFragmentModule());
    }
}
