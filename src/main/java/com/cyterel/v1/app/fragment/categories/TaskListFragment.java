/*
 * Shows the item tasks for one context and lets the worker open one for capture. The arguments set
 * by one of the two newInstance factories decide the context: context() turns whichever of
 * category, place and polygon are present into a UserContext. Between onStart and onStop two
 * subscriptions keep the task list and a map of local capture counts current, and TaskAdapter
 * reads both, plus the server config, each time it draws a row. A tap starts FlexCreateActivity
 * for a result, and onActivityResult passes the outcome to the parent fragment or, failing that,
 * the activity, if either implements DataCaptureListener.
 */
package com.cyterel.v1.app.fragment.categories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.LocalCaptureCountDataManager;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.DeepLinkReferrer;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ObsType;
import com.cyterel.model.Place;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.TaskId;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.model.local.search.SearchContext;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.obstype.view.TaskRowView;
import com.cyterel.v1.util.NextSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

import static com.cyterel.guava_lite.Optional.absent;
import static com.cyterel.guava_lite.Optional.of;

/**
 * The item tasks that can be done in one context, a category (at a place, or anywhere) or a
 * polygon, each with its points and how many captures remain. Picking one opens it for capture;
 * the activity or parent fragment hears how the capture ended.
 */
public class TaskListFragment extends InjectingFragment {

    /**
     * Request code for the capture activity; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int DATA_CAPTURE = 1;

    /**
     * Told how a capture started from this list ended.
     */
    public interface DataCaptureListener {
        /**
         * Called with the returned observation when the capture ended with RESULT_OK and an
         * "observation" extra.
         */
        void onDataCaptureComplete(UploadWithLocalPhoto upload);

        /**
         * Called for every other outcome of a capture, including a missing result intent or a
         * missing observation extra.
         */
        void onDataCaptureCanceled();
    }

    @Inject DataManager data;

    private final List<ItemTask> tasks = new ArrayList<>();
    private final TaskAdapter adapter = new TaskAdapter();
    /**
     * Replaced, not mutated, by each update from the counts subscription; it starts empty so rows
     * can be drawn before the first update.
     */
    private Map<TaskId, Integer> localCounts = new HashMap<>();
    private Subscription tasksSubscription;
    private Subscription countsSubscription;

    /**
     * Category context: place and referrer are stored as null when absent, and no polygon
     * arguments are set, so context() leaves the polygon out.
     */
    public static TaskListFragment newInstance(CategoryUid categoryUid, Optional<Place> place, Optional<DeepLinkReferrer> referrer) {
        Bundle args = new Bundle();
        args.putString("category-uuid", categoryUid.string());
        args.putParcelable("place", place.orNull());
        args.putParcelable("referrer", referrer.orNull());
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Polygon context: no category or place arguments are set, so context() carries only the
     * polygon uuid, and the polygon task is handed on to each capture.
     */
    public static TaskListFragment newInstance(Polygon polygon, PolygonTask polygonTask) {
        Bundle args = new Bundle();
        args.putParcelable("polygon", polygon);
        args.putParcelable("polygon-task", polygonTask);
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments on each call; absent for the polygon factory and for a category with
     * no place.
     */
    private Optional<Place> place() {
        return Optional.fromNullable((Place) getArguments().getParcelable("place"));
    }

    private UserContext context() {
        Polygon polygon = getArguments().getParcelable("polygon");
        String categoryUid = getArguments().getString("category-uuid");
        // Each part is present only if its argument was set, and the search context is always
        // absent; a category with a place, for example, gives a context with the category and
        // place uuid and no polygon.
        return UserContext.create(
                categoryUid == null ? Optional.<CategoryUid>absent() : Optional.of(CategoryUid.create(categoryUid)),
                place().isPresent() ? Optional.of(place().get().uuid()) : Optional.<com.cyterel.model.PlaceUuid>absent(),
                polygon == null ? Optional.<com.cyterel.model.PolygonUuid>absent() : Optional.of(polygon.uuid()),
                Optional.<SearchContext>absent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_list_fragment, container, false);
        ListView list = (ListView) view.findViewById(R.id.task_list);
        TextView emptyView = (TextView) view.findViewById(R.id.task_list_empty);
        emptyView.setText(R.string.no_tasks_here);
        // The empty view shows until the first task load fills the adapter, and again whenever a
        // load brings no tasks.
        list.setEmptyView(emptyView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // Positions map directly onto tasks, the same list the adapter draws from.
                openTask(tasks.get(position));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscriptions are made here and torn down in onStop, so they live only while the
        // fragment is started and are made afresh on each start.
        countsSubscription = data.subscribeToLocalCaptureCounts(new NextSubscriber<Map<TaskId, Integer>>() {
            @Override
            public void safeOnNext(Map<TaskId, Integer> counts) {
                localCounts = counts;
                // Redraws the rows so their capture numbers include the captures still on the
                // phone.
                adapter.notifyDataSetChanged();
            }
        });
        // The context is rebuilt from the arguments on each start.
        tasksSubscription = data.subscribeToItemTasksInContext(context(), new ArrayList<ObsType>(),
                new NextSubscriber<Pair<List<ItemTask>, TaskLoadInContext>>() {
                    @Override
                    public void safeOnNext(Pair<List<ItemTask>, TaskLoadInContext> loaded) {
                        // Each load replaces the whole list rather than merging into it.
                        tasks.clear();
                        tasks.addAll(loaded.first);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        SubscriberUtil.tearDown(tasksSubscription);
        SubscriberUtil.tearDown(countsSubscription);
    }

    private void openTask(ItemTask task) {
        Intent intent = new Intent(getActivity(), FlexCreateActivity.class);
        // Referrer and polygon task are null for the factory that did not set them, and are passed
        // on as absent.
        DeepLinkReferrer referrer = getArguments().getParcelable("referrer");
        PolygonTask polygonTask = getArguments().getParcelable("polygon-task");
        // Opens a fresh capture: no existing upload, place task, observation or work item, and the
        // final flag set to false.
        intent.putExtras(FlexCreateActivity.getExtras(task, Optional.<UploadWithLocalPhoto>absent(),
                Optional.fromNullable(referrer), Optional.<com.cyterel.model.PlaceTask>absent(),
                Optional.fromNullable(polygonTask), Optional.<com.cyterel.model.ObservationUuid>absent(),
                Optional.<com.cyterel.model.WorkItem>absent(), false));
        startActivityForResult(intent, DATA_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != DATA_CAPTURE) {
            return;
        }
        // With neither a parent fragment nor an activity listening, the result is dropped.
        Optional<DataCaptureListener> listener = listener();
        if (!listener.isPresent()) {
            return;
        }
        // Success needs all three of RESULT_OK, a result intent and an "observation" extra;
        // RESULT_OK without the extra is reported as canceled.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getParcelableExtra("observation") != null) {
            listener.get().onDataCaptureComplete((UploadWithLocalPhoto) intent.getParcelableExtra("observation"));
        } else {
            listener.get().onDataCaptureCanceled();
        }
    }

    private Optional<DataCaptureListener> listener() {
        // The parent fragment takes precedence over the activity when both implement the
        // interface.
        if (getParentFragment() instanceof DataCaptureListener) {
            return of((DataCaptureListener) getParentFragment());
        }
        if (getActivity() instanceof DataCaptureListener) {
            return of((DataCaptureListener) getActivity());
        }
        return absent();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new TaskListModule());
    }

    private class TaskAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public ItemTask getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the hash of the task id.
            return tasks.get(position).getTaskId().hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TaskRowView row;
            // A recycled TaskRowView is reused; any other convertView, or none, gets a new row.
            if (convertView instanceof TaskRowView) {
                row = (TaskRowView) convertView;
            } else {
                // A row built in code gets no onFinishInflate, where the view binds its children.
                row = new TaskRowView(parent.getContext());
                ButterKnife.inject(row);
            }
            ItemTask task = getItem(position);
            ServerConfig config = data.getServerConfig();
            // The captures of this task still on the phone, taken from the latest counts map.
            int local = LocalCaptureCountDataManager.localObservationCountForItemTask(localCounts, task);
            // Shown points include the bonus: 10 points with 5 bonus displays 15, and the 5 is
            // also passed on its own as the bonus. A task without metadata shows 0 and 0.
            int points = task.metadata() == null ? 0 : task.metadata().points() + task.metadata().bonusPoints();
            int bonus = task.metadata() == null ? 0 : task.metadata().bonusPoints();
            // Captures so far add the server's actual count to the local one, so 3 recorded and 2
            // on the phone gives 5 against the goal for the place; overcaptured also weighs the
            // local count, so both change as captures pile up on the phone.
            row.setupView(task.workItem().shortPrompt(),
                    Optional.fromNullable(task.workItem().packaging()),
                    config.cashoutInfo,
                    points,
                    bonus,
                    task.metadata() != null && task.metadata().uiFlag(),
                    task.overcaptured(place(), local),
                    false,
                    task.restrictions().actualCaptures() + local,
                    task.goalCaptures(place()),
                    config.showCoins,
                    Optional.fromNullable(task.workItem().hint()),
                    Optional.fromNullable(task.workItem().timeAvailability()));
            return row;
        }
    }
}
