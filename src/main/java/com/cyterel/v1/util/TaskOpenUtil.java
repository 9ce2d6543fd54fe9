/*
 * Looks up the records needed to open one task and launches FlexCreateActivity with them. openTask
 * builds an Observable whose body runs on an I/O thread. That body reads every stored Item into a
 * map, finds the StubItemTask whose item, place and polygon ids match the arguments, and fetches
 * the related PlaceTask and PolygonTask when those ids are given. The results travel in an
 * OpenTaskData to a subscriber on the main thread, which packs them into the activity extras and
 * starts the screen. The Activity and Cupboard given to the constructor serve both halves.
 */
package com.cyterel.v1.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyterel.app.data.search.TaskProviderHelper;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Item;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ItemUid;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.TaskId;
import com.cyterel.model.local.SearchableWrapper;
import com.cyterel.model.local.TaskWrapper;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.QueryResultIterable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Use this to bundle up the needed information to open a new FlexCreateActivity screen with a new task.
 * In particular:
 *
 * - First: determine the itemId, placeId, and polygonId of the incoming task.  Use one stubItemTask.
 * - Second: extract metadata out of the database:
 *   - If itemId is not null, extract Item
 *   - If placeId is not null, extract PlaceTask with the same placeId
 *   - If polygonId is not null, extract PolygonTask with the same polygonId
 * - Third: construct the Optional classes, and construct an itemTask from all this information
 */
public class TaskOpenUtil {
    private Cupboard cupboard;
    /**
     * Supplies the application context for the queries and is also the Activity that starts the
     * new screen.
     */
    private Activity activity;

    public TaskOpenUtil(Activity activity, Cupboard cupboard) {
        this.activity = activity;
        this.cupboard = cupboard;
    }

    /**
     * Immutable carrier that hands the query results from the I/O thread to the main-thread
     * subscriber; the place and polygon slots are absent when no id was given or nothing
     * qualified.
     */
    private class OpenTaskData {
        final ItemTask itemTask;
        final Optional<PlaceTask> placeTaskOptional;
        final Optional<PolygonTask> polygonTaskOptional;

        OpenTaskData(ItemTask itemTask,
                     Optional<PlaceTask> placeTaskOptional,
                     Optional<PolygonTask> polygonTaskOptional) {
            this.itemTask = itemTask;
            this.placeTaskOptional = placeTaskOptional;
            this.polygonTaskOptional = polygonTaskOptional;
        }
    }

    /**
     * Any of the three ids may be null. A matching stub task must exist, because its task field is
     * read without a null check.
     */
    public void openTask(final Integer itemId, final Integer placeId, final Integer polygonId) {
        observableForContentOperations(new Observable.OnSubscribe<OpenTaskData>() {
            @Override
            public void call(Subscriber<? super OpenTaskData> subscriber) {
                Item workItem = null;

                // 1. Query the database for the various objects...
                Context context = activity.getApplicationContext();
                // Every Item-type searchable is read, not just the requested one, because
                // ItemTask.create receives the whole map keyed by workItemId.
                Uri itemsUri = TaskProviderHelper.getUriForSearchables();
                final QueryResultIterable<SearchableWrapper> itemWrappers = cupboard
                        .withContext(context)
                        .query(itemsUri, SearchableWrapper.class)
                        .withSelection("type = 'AutoParcel_Item'")
                        .query();

                final Map<ItemUid, Item> itemMap = new HashMap<>();
                for (SearchableWrapper itemWrapper : itemWrappers) {
                    final Item item = (Item) itemWrapper.searchable;
                    // getId() is compared as a long against the widened int id; workItem stays
                    // null when itemId is null or no row matches.
                    if (itemId != null && itemWrapper.getId().longValue() == itemId.intValue()) {
                        workItem = item;
                    }
                    itemMap.put(item.workItemId(), item);
                }
                // Closes the query result once the map is built.
                itemWrappers.close();

                final Uri stubItemTaskUri = TaskProviderHelper.getUriForTasksTable();

                // COALESCE(CAST(... AS TEXT), '') turns a NULL column into '', so a null argument
                // bound as "" matches NULL columns. Example: itemId null, placeId 7 and polygonId
                // null bind "", "7", "" and select the stub task with place 7 and no item or
                // polygon.
                final String itemIdString = itemId == null ? "" : itemId.toString();
                final String placeIdString = placeId == null ? "" : placeId.toString();
                final String polygonIdString = polygonId == null ? "" : polygonId.toString();

                final TaskWrapper stubItemTaskWrapper = cupboard
                        .withContext(context)
                        .query(stubItemTaskUri, TaskWrapper.class)
                        .withSelection(
                        "type = 'AutoParcel_StubItemTask' " +
                                "AND COALESCE(CAST(item_id AS TEXT), '') = ? " +
                                "AND COALESCE(CAST(place_id AS TEXT), '') = ? " +
                                "AND COALESCE(CAST(polygon_id AS TEXT), '') = ?",
                        itemIdString, placeIdString, polygonIdString
                ).get();
                final StubItemTask workStubItemTask = (StubItemTask) stubItemTaskWrapper.task;

                PlaceTask placeTask = null;
                // The place task is kept only if the stub task's TaskId is among its child task
                // ids; otherwise placeTask stays null and is sent as absent.
                if (placeId != null) {
                    TaskWrapper taskWrapper = cupboard
                            .withContext(context)
                            .query(stubItemTaskUri, TaskWrapper.class)
                            .withSelection("type = 'AutoParcel_PlaceTask' " +
                                    "AND place_id = ?", placeIdString)
                            .get();
                    PlaceTask normalTask = (PlaceTask) taskWrapper.task;
                    List<TaskId> childTaskIds = normalTask.getChildTaskIds();
                    for (TaskId taskId : childTaskIds) {
                        if (workStubItemTask.getTaskId().equals(taskId)) {
                            placeTask = (PlaceTask) taskWrapper.task;
                        }
                    }
                }

                PolygonTask polygonTask = null;
                // Unlike the place task, the polygon task with this polygon id is taken without
                // checking its children.
                if (polygonId != null) {
                    TaskWrapper taskWrapper = cupboard
                            .withContext(context)
                            .query(stubItemTaskUri, TaskWrapper.class)
                            .withSelection("type = 'AutoParcel_PolygonTask' " +
                                    "AND polygon_id = ?", polygonIdString)
                            .get();
                    polygonTask = (PolygonTask) taskWrapper.task;
                }

                // 2. Create the itemTask etc...
                ItemTask itemTask = ItemTask.create(workItem, workStubItemTask, itemMap);

                OpenTaskData openTaskData = new TaskOpenUtil.OpenTaskData(
                        itemTask, Optional.fromNullable(placeTask), Optional.fromNullable(polygonTask));

                // Only onNext is emitted; the subscriber unsubscribes itself after handling the
                // value.
                subscriber.onNext(openTaskData);
            }
        }).subscribe(new BubbleWrapSubscriber<OpenTaskData>() {
            @Override
            public void safeOnCompleted() {}

            @Override
            public void safeOnError(Throwable e) {
                Timber.e(e, "Unable to extract task");
                // On failure the error is logged and no screen is opened.
                this.unsubscribe();
            }

            @Override
            public void safeOnNext(OpenTaskData openTaskData) {
                final ItemTask itemTask = openTaskData.itemTask;
                final Optional<PlaceTask> placeTaskOptional = openTaskData.placeTaskOptional;
                final Optional<PolygonTask> polygonTaskOptional = openTaskData.polygonTaskOptional;

                Intent intent = new Intent(activity, FlexCreateActivity.class);
                // Only the item task and the optional place and polygon tasks are supplied; the
                // other optional slots are absent and the final flag is false.
                Bundle bundle = FlexCreateActivity.getExtras(itemTask, Optional.absent(),
                        Optional.absent(),
                        placeTaskOptional, polygonTaskOptional, Optional.absent(),
                        Optional.absent(),
                        false);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                this.unsubscribe();
            }
        });
    }

    /**
     * The action runs on the I/O scheduler and its emissions are observed on the Android main
     * thread, so subscribers can start activities in onNext.
     */
    static public <T> Observable<T> observableForContentOperations(Observable.OnSubscribe<T> action) {
        return Observable.create(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
