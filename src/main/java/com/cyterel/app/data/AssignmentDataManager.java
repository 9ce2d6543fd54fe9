/*
 * Keeps the user's task assignments (categories, places, polygons, items, stub item tasks, search
 * entries and form templates) in in-memory helpers and in the local database, and publishes them
 * through two BehaviorSubjects. fetchAssignments either replays local data, when the last full
 * store is under five minutes old, or posts a task request carrying the stored generation and the
 * cached template checksums. storeFetchedTasksLocally then either reloads local data, when the
 * generation is unchanged, or wipes and rewrites every table and emits network loads. Readers
 * subscribe to the raw task load, the searchable load, or a context view that combines the load
 * with local progress and filters by place, polygon, category and observation type. Local loads
 * run on background IO threads, and the methods that rebuild or re-emit data take the instance
 * lock.
 */
package com.cyterel.app.data;

import android.util.Pair;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.analytics.util.TimedStages;
import com.cyterel.app.data.annotations.ForTime;
import com.cyterel.app.data.base.NetworkDataWithObserver;
import com.cyterel.app.data.persistence.PersistenceHelper;
import com.cyterel.app.data.util.CategoryComparator;
import com.cyterel.app.data.util.DatabaseUtil;
import com.cyterel.app.data.util.ItemTaskComparator;
import com.cyterel.app.data.util.ItemTaskFilter;
import com.cyterel.app.data.util.PlaceWithTaskComparator;
import com.cyterel.app.data.util.SearchableUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.Category;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.Item;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ItemUid;
import com.cyterel.model.LangCode;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.ObsType;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.PolygonUuid;
import com.cyterel.model.Searchable;
import com.cyterel.model.StubItemTask;
import com.cyterel.model.TaskId;
import com.cyterel.model.TaskMetadata;
import com.cyterel.model.TaskRequest;
import com.cyterel.model.TaskRestrictions;
import com.cyterel.model.Uid;
import com.cyterel.model.UserContext;
import com.cyterel.model.WorkItem;
import com.cyterel.model.flex.FlexForm;
import com.cyterel.model.flex.TemplateChecksum;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.CountryCode;
import com.cyterel.model.local.DataSource;
import com.cyterel.model.local.ItemWrapper;
import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.model.local.SearchableLoad;
import com.cyterel.model.local.SearchableWrapper;
import com.cyterel.model.local.StubItemTaskWrapper;
import com.cyterel.model.local.TaskLoad;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.model.local.TaskWrapper;
import com.cyterel.model.local.TemplateWrapper;
import com.cyterel.model.local.search.SearchContext;
import com.cyterel.model.requestreply.TasksResponse;
import com.cyterel.model.util.CrudeCache;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.preferences.LastAssignmentFetchTime;
import com.cyterel.preferences.PlaceCreationItemUid;
import com.cyterel.preferences.PlaceSelectionItemUid;
import com.cyterel.preferences.PreferenceCurrentTasksGeneration;
import com.cyterel.preferences.TaskCampaignIds;
import com.cyterel.preferences.core.CollectionLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import nl.qbusict.cupboard.DatabaseCompartment;
import nl.qbusict.cupboard.QueryResultIterable;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.BlockingObservable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Manager class to handle all queries dealing with current tasks assignments of the user
 * and resolved Models as provided by the server.
 */
@Singleton
class AssignmentDataManager {
    /**
     * Parser choice: Jackson databind or LoganSquare.
     */
    private enum ParserType {
        DATABIND,
        LOGAN_SQUARE
    }

    /** Helper class that wraps data needed in the task cache as well as the tasks assignment network request. */
    class TaskRefreshRequiredData {
        /**
         * These fields bundle the arguments of fetchTasksFromServer, so that a failed JSON parse
         * of stored data can retry from the server. The stored generation is not carried, so such
         * a retry passes null and storeFetchedTasksLocally always takes its new-generation branch.
         */
        LangCode langCode;
        CountryCode country;
        AuthCookie authCookie;
        Map<TaskId, Integer> capturesSinceTaskSync;
        Optional<LocationMeasurement> location;
        ImageLoader imageLoader;

        private TaskRefreshRequiredData(LangCode langCode, CountryCode country, AuthCookie authCookie, Map<TaskId, Integer> capturesSinceTaskSync, Optional<LocationMeasurement> location, ImageLoader imageLoader) {
            this.langCode = langCode;
            this.country = country;
            this.authCookie = authCookie;
            this.capturesSinceTaskSync = capturesSinceTaskSync;
            this.location = location;
            this.imageLoader = imageLoader;
        }
    }

    /**
     * The value is 5 * 60 * 1000 = 300000 ms, or five minutes, and it is compared against
     * scheduler time in fetchedRecently.
     */
    private final long ASSIGNMENT_CACHE_DURATION = 5 * 60 * 1000l;

    private final EventTracker eventTracker;
    private final PremiseService premiseService;
    private final PersistenceHelper persistenceHelper;
    private final Scheduler timeScheduler;
    /**
     * This is the generation string of the stored assignments. It is sent in each TaskRequest and
     * compared with the response generation to decide whether local data is rebuilt.
     */
    private final StringLocalSetting currentTasksGeneration;
    /**
     * This holds the scheduler time of the last completed network store. clearStoredData removes
     * it, and fetchedRecently then reads the default 0, so the next fetchAssignments goes to the
     * server.
     */
    private final LongLocalSetting lastAssignmentFetchTime;
    private final JacksonLocalSetting<ItemUid> placeCreateItemUid;
    private final JacksonLocalSetting<ItemUid> placeSelectItemUid;
    /**
     * This setting is rewritten on each new generation with the union of campaign IDs from the
     * stub, place and polygon tasks.
     */
    private final CollectionLocalSetting<String> currentCampaignIds;
    private final ExperimentPreferences experimentPreferences;
    private final DatabaseUtil databaseUtil;
    private final SearchableUtil searchableUtil;
    private final SearchTagDataManager searchTagDataManager;

    /**
     * These are the in-memory mirrors of the stored tables. loadAllLocalTasks and
     * loadAllLocalSearchables fill them from disk when shouldLoadInitialItems is true, and
     * storeFetchedTasksLocally feeds them network results through addFromNetworkAndKillOld.
     */
    private final NetworkDataWithObserver<CategoryWithTasks> categoryHelper;
    private final NetworkDataWithObserver<PlaceWithTasks> placeHelper;
    private final NetworkDataWithObserver<PolygonWithTasks> polygonHelper;
    private final NetworkDataWithObserver<Item> itemHelper;
    private final NetworkDataWithObserver<StubItemTask> stubItemTaskHelper;
    private final NetworkDataWithObserver<TaskWrapper> taskHelper;
    private final NetworkDataWithObserver<SearchableWrapper> searchableHelper;

    /**
     * A BehaviorSubject replays its latest value to each new subscriber. workItemObserved relies
     * on this to read the current load with first(), and combineLatest relies on it to get a task
     * load immediately.
     */
    private final BehaviorSubject<Pair<TaskLoad, FilteringData>> taskObservableWritable;
    /**
     * The map drops the FilteringData and sorts the emitted categories in place. It runs once per
     * subscriber for each emission, so the same lists may be re-sorted several times.
     */
    private final Observable<TaskLoad> taskObservableReadable;
    private final BehaviorSubject<SearchableLoad> searchableObservableWritable;
    /**
     * The identity map exposes the subject only as an Observable, so holders of this field cannot
     * push values into it.
     */
    private final Observable<SearchableLoad> searchableObservableReadable;

    @Inject
    public AssignmentDataManager(EventTracker eventTracker,
                                 PremiseService premiseService,
                                 PersistenceHelper persistenceHelper,
                                 @ForTime Scheduler timeScheduler,
                                 @PreferenceCurrentTasksGeneration StringLocalSetting currentTasksGeneration,
                                 @LastAssignmentFetchTime LongLocalSetting lastAssignmentFetchTime,
                                 @PlaceCreationItemUid JacksonLocalSetting<ItemUid> placeCreateItemUid,
                                 @PlaceSelectionItemUid JacksonLocalSetting<ItemUid> placeSelectItemUid,
                                 @TaskCampaignIds CollectionLocalSetting<String> taskCampaignIds,
                                 ExperimentPreferences experimentPreferences,
                                 DatabaseUtil databaseUtil,
                                 SearchableUtil searchableUtil,
                                 SearchTagDataManager searchTagDataManager
    ) {
        this.eventTracker = eventTracker;
        this.premiseService = premiseService;
        this.persistenceHelper = persistenceHelper;
        this.timeScheduler = timeScheduler;
        this.currentTasksGeneration = currentTasksGeneration;
        this.lastAssignmentFetchTime = lastAssignmentFetchTime;
        this.placeCreateItemUid = placeCreateItemUid;
        this.placeSelectItemUid = placeSelectItemUid;
        this.currentCampaignIds = taskCampaignIds;
        this.experimentPreferences = experimentPreferences;
        this.databaseUtil = databaseUtil;
        this.searchableUtil = searchableUtil;
        this.searchTagDataManager = searchTagDataManager;
        this.categoryHelper = new NetworkDataWithObserver<>();
        this.placeHelper = new NetworkDataWithObserver<>();
        this.polygonHelper = new NetworkDataWithObserver<>();
        this.itemHelper = new NetworkDataWithObserver<>();
        this.stubItemTaskHelper = new NetworkDataWithObserver<>();
        this.taskHelper = new NetworkDataWithObserver<>();
        this.searchableHelper = new NetworkDataWithObserver<>();
        // Both subjects start with no value. Nothing is emitted until an initialize method, a
        // network store, workItemObserved or clearData calls onNext.
        this.taskObservableWritable = BehaviorSubject.create();
        this.taskObservableReadable = taskObservableWritable.
                map(tasks -> {
                    sortCategories(tasks.first.categories);

                    return tasks.first;
                });
        this.searchableObservableWritable = BehaviorSubject.create();
        this.searchableObservableReadable = searchableObservableWritable
                .map(searchableLoad -> searchableLoad);
    }

    /**
     * Loads the stored tasks on a background IO thread, sorts places with the location comparator
     * when a location is present, and emits the result. If a JsonMappingException comes from
     * stored data, a server refresh runs when refresh data is given. Any other failure is only
     * logged, and nothing is emitted.
     */
    void initializeTaskObservable(Map<TaskId, Integer> capturesSinceLastSync,
                                  Optional<LocationMeasurement> location,
                                  Optional<TaskRefreshRequiredData> refreshRequireData) {

        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Pair<TaskLoad, FilteringData> tasks;
                    // The latency event covers only loadAllLocalTasks, not the sorting or the
                    // emission that follow.
                    TimedStages latencyUtil = new TimedStages(CustomDimensionType.TASKS_LOAD_LOCALLY_LATENCY, eventTracker, PremiseEvent.TASK_LOAD_LOCALLY);
                    tasks = loadAllLocalTasks(capturesSinceLastSync);
                    latencyUtil.stop();

                    sort(tasks.first, location);
                    taskObservableWritable.onNext(tasks);
                } catch (JsonMappingException t) {
                    // The retry runs fetchTasksFromServer synchronously on this background thread.
                    // Because it passes a null generation, the response replaces the unreadable
                    // stored data rather than reloading it.
                    if (refreshRequireData.isPresent()) {
                        tryToRefreshTasksFromServer(refreshRequireData.get());
                    }
                    Timber.e(t, "Failed to initialized task observable with local data due to JsonMappingException");
                    eventTracker.trackEventWithDimension(PremiseEvent.LOCAL_JSON_PARSE_ERROR.getEventName(), CustomDimension.handledExceptionType(t), CustomDimension.handledExceptionMessage(t));
                } catch (Throwable t) {
                    Timber.e(t, "Failed to initialize AssignmentDataManager task observable");
                }
            }
        });
    }

    /**
     * Loads the stored searchables and task wrappers on a background IO thread and emits them,
     * with the same server-retry and logging rules as initializeTaskObservable.
     */
    void initializeSearchableObservable(Optional<TaskRefreshRequiredData> refreshRequireData) {
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SearchableLoad searchLoad = loadAllLocalSearchables();
                    searchableObservableWritable.onNext(searchLoad);
                } catch (JsonMappingException t) {
                    if (refreshRequireData.isPresent()) {
                        tryToRefreshTasksFromServer(refreshRequireData.get());
                    }
                    Timber.e(t, "Failed to initialized searchable observable with local data due to JsonMappingException");
                    eventTracker.trackEventWithDimension(PremiseEvent.LOCAL_JSON_PARSE_ERROR.getEventName(), CustomDimension.handledExceptionType(t), CustomDimension.handledExceptionMessage(t));
                } catch (Throwable t) {
                    Timber.e(t, "Failed to initialized AssignmentDataManager searchable observable");
                }
            }
        });
    }

    /**
     * Fetch tasks from server
     */
    private void tryToRefreshTasksFromServer(TaskRefreshRequiredData refreshRequireData) {
        // This blocks the calling thread until postTasksAssignment returns and the response has
        // been stored.
        fetchTasksFromServer(refreshRequireData.langCode, refreshRequireData.country, refreshRequireData.authCookie, refreshRequireData.capturesSinceTaskSync, refreshRequireData.location, refreshRequireData.imageLoader, null);
    }

    /**
     * Preloads each URI on a background IO thread. The try block wraps the whole loop, so the
     * first failure stops preloading of the remaining URIs.
     */
    void cacheRemotePhotos(ImageLoader imageLoader, Set<WrappedUri> uris) {
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (WrappedUri uri : uris) {
                        imageLoader.preloadImage(uri.getUri());
                        Timber.w("Caching photo for uri %s", uri.getUri());
                    }
                } catch (Throwable t) {
                    Timber.e(t, "Failed to cache photos");
                }
            }
        });
    }

    /**
     * Loads the tasks stored on disk.
     *
     * @return Data to load offline mode UI with
     */
    private synchronized Pair<TaskLoad, FilteringData> loadAllLocalTasks(Map<TaskId, Integer> capturesSinceTaskSync) throws JsonMappingException {
        // Each helper is read from its table only when it asks for an initial load; otherwise its
        // in-memory objects are reused. The method is synchronized on the instance, the same lock
        // the network store holds, so the two cannot interleave.
        if (placeHelper.shouldLoadInitialItems()) {
            List<PlaceWithTasks> filledOutPlaces = persistenceHelper.get().query(PlaceWithTasks.class).list();
            placeHelper.hasLoadedInitialItems(filledOutPlaces);
        }
        if (categoryHelper.shouldLoadInitialItems()) {
            List<CategoryWithTasks> filledOutCategories = persistenceHelper.get().query(CategoryWithTasks.class).list();
            // Categories are sorted before being cached, so the helper holds them in comparator
            // order.
            sortCategories(filledOutCategories);
            categoryHelper.hasLoadedInitialItems(filledOutCategories);
        }
        if (polygonHelper.shouldLoadInitialItems()) {
            List<PolygonWithTasks> filledOutPolygons = persistenceHelper.get().query(PolygonWithTasks.class).list();
            polygonHelper.hasLoadedInitialItems(filledOutPolygons);
        }
        if (itemHelper.shouldLoadInitialItems()) {
            // Items and stub item tasks are stored inside wrapper rows and are unwrapped here
            // before caching.
            List<ItemWrapper> wrappers = persistenceHelper.get().query(ItemWrapper.class).list();
            List<Item> items = new ArrayList<>();
            for (ItemWrapper wrapper : wrappers) {
                items.add(wrapper.item);
            }
            itemHelper.hasLoadedInitialItems(items);
        }
        if (stubItemTaskHelper.shouldLoadInitialItems()) {
            List<StubItemTaskWrapper> wrappers = persistenceHelper.get().query(StubItemTaskWrapper.class).list();
            List<StubItemTask> stubItemTasks = new ArrayList<>();
            for (StubItemTaskWrapper wrapper : wrappers) {
                stubItemTasks.add(wrapper.stubItemTask);
            }
            stubItemTaskHelper.hasLoadedInitialItems(stubItemTasks);
        }

        Map<ItemUid, Item> itemMap = new HashMap<>();
        for(Item item:itemHelper.getAllObjects())
        {
            itemMap.put(item.workItemId(), item);
        }
        // summarize recomputes each place's per-task goal captures from the current items before
        // the places are emitted.
        summarize(placeHelper.getAllObjects(), itemMap);
        // CrudeCache is cleared after each rebuilt load, as the network store and workItemObserved
        // also do.
        CrudeCache.clear();
        return Pair.create(new TaskLoad(DataSource.DISK,
                placeHelper.getAllObjects(),
                categoryHelper.getAllObjects(),
                polygonHelper.getAllObjects(),
                buildItemMap(itemHelper.getAllObjects()),
                buildStubItemTaskMap(stubItemTaskHelper.getAllObjects())),
                new FilteringData(capturesSinceTaskSync));
    }

    private SearchableLoad loadAllLocalSearchables() throws JsonMappingException {
        // Unlike the other helpers, searchables are re-read whenever the in-memory list is empty.
        // An empty table is therefore queried again on every call.
        if (searchableHelper.shouldLoadInitialItems() || searchableHelper.getAllObjects().isEmpty()) {
            List<SearchableWrapper> wrappers = persistenceHelper.get().query(SearchableWrapper.class).list();
            searchableHelper.hasLoadedInitialItems(wrappers);

        }
        if (taskHelper.shouldLoadInitialItems()) {
            DatabaseCompartment.QueryBuilder<TaskWrapper> wrappers = persistenceHelper.get().query(TaskWrapper.class);
            try {
                taskHelper.hasLoadedInitialItems(wrappers.list());
            } catch (IllegalStateException e) {
                persistenceHelper.logMaxDBColumnWidth(e, "task", "loading tasks locally");
            }
        }
        return new SearchableLoad(DataSource.DISK,
                searchableHelper.getAllObjects(),
                taskHelper.getAllObjects());
    }

    /**
     * Builds a map keyed by workItemId. When IDs are duplicated, the later item overwrites the
     * earlier one.
     */
    private Map<ItemUid, Item> buildItemMap(List<Item> items) {
        Map<ItemUid, Item> itemMap = new HashMap<>();
        for (Item item : items) {
            itemMap.put(item.workItemId(), item);
        }
        return itemMap;
    }

    /**
     * Builds a map keyed by template checksum, and the last template with a given checksum wins.
     */
    private Map<TemplateChecksum, FlexForm> buildTemplateChecksumMap(List<FlexForm> templates) {
        Map<TemplateChecksum, FlexForm> templateMap = new HashMap<>();
        for (FlexForm template : templates) {
            templateMap.put(template.checksum(), template);
        }
        return templateMap;
    }

    /**
     * Builds a map keyed by TaskId, and the last stub with a given ID wins.
     */
    private Map<TaskId, StubItemTask> buildStubItemTaskMap(List<StubItemTask> stubItemTasks) {
        Map<TaskId, StubItemTask> stubMap = new HashMap<>();
        for (StubItemTask stub : stubItemTasks) {
            stubMap.put(stub.getTaskId(), stub);
        }
        return stubMap;
    }

    /**
     * Posts a preview request with no generation and an empty checksum set. The result is absent
     * when the response has no items or no stubs, or when building the ItemTask throws. Otherwise
     * the first stub is paired with the item whose ID equals itemUid, which is null if the
     * response does not contain it.
     */
    public Optional<ItemTask> fetchTaskPreview(ItemUid itemUid, LangCode langCode, CountryCode country, AuthCookie authCookie) {
        TasksResponse response = premiseService.postPreviewTask(itemUid,
                new TaskRequest(null, langCode, country, new HashSet<>()), authCookie);

        Optional<ItemTask> itemTask;
        if (response.items.isEmpty() || response.stubItemTasks.isEmpty()) {
            itemTask = Optional.absent();
        } else {
            try {
                Map<ItemUid, Item> itemMap = buildItemMap(response.items);
                Item item = itemMap.get(itemUid);
                itemTask = Optional.of(ItemTask.create(item, response.stubItemTasks.get(0), itemMap));

            } catch (Throwable t) {
                Timber.e(t, "Unable to materialize ItemTask");
                itemTask = Optional.absent();
            }
        }

        return itemTask;
    }

    /**
     * A null branch is sent when branchIdOpt is absent. Unlike fetchTaskPreview, the items are
     * first joined with the response templates, and the first item, not one looked up by ID, is
     * paired with the first stub.
     */
    public Optional<ItemTask> fetchTemplatePreview(String formId, Optional<String> branchIdOpt, LangCode langCode, CountryCode country, AuthCookie authCookie) {
        TasksResponse response = premiseService.postPreviewTemplate(
                branchIdOpt.orNull(),
                formId,
                new TaskRequest(null, langCode, country, new HashSet<>()),
                authCookie);

        Optional<ItemTask> itemTask;
        if (response.items.isEmpty() || response.stubItemTasks.isEmpty()) {
            itemTask = Optional.absent();
        } else {
            try {
                List<Item> items = buildItemsWithTemplates(response.items, response.templates);
                Map<ItemUid, Item> itemMap = buildItemMap(items);
                if (items.isEmpty()) {
                    Timber.e("Tasks response for previewing a template has 0 tasks!");
                    itemTask = Optional.absent();
                } else {
                    Item item = items.get(0);
                    itemTask = Optional.of(ItemTask.create(item, response.stubItemTasks.get(0), itemMap));
                }
            } catch (Throwable t) {
                Timber.e(t, "Unable to materialize ItemTask");
                itemTask = Optional.absent();
            }
        }

        return itemTask;
    }

    /**
     * Returns one item per input item, in the same order. An item whose checksum has a template is
     * rebuilt with that template placed in its WorkItem, and every other field is copied. An item
     * without a match is kept unchanged and logged, so 3 items with 1 unknown checksum yield 3
     * items, 2 of them with templates.
     */
    private List<Item> buildItemsWithTemplates(List<Item> items, Map<TemplateChecksum, FlexForm> templates) {
        List<Item> completeItems = new ArrayList<>(items.size());
        for (Item item : items) {
            FlexForm template = templates.get(item.templateChecksum());
            if (template != null) {
                WorkItem workItem = item.workItem();
                WorkItem workItemUpdated = WorkItem.create(workItem.obsType(), workItem.shortPrompt(), workItem.packaging(), workItem.helpUrl(), workItem.commentPlaceholder(), template, workItem.hint(), workItem.criteria(), workItem.excludes(), workItem.instructions(), workItem.timeAvailability(), workItem.tips());
                Item itemUpdated = Item.create(null, item.workItemId(), workItemUpdated, item.categoryUid(), item.templateChecksum());
                completeItems.add(itemUpdated);
            } else {
                completeItems.add(item);
                Timber.e("Template not found for item: %s", item.workItemId());
            }
        }
        Timber.d("Items with templates: %s", completeItems.size());
        return completeItems;
    }

    /**
     * Returns a pair of (stored generation, generation now in use). On the cached path both values
     * are the stored one, and on the server path the second value is the server's. For example, a
     * store 120000 ms ago is under 300000 ms, so local data is replayed with no request.
     */
    public synchronized Pair<String, String> fetchAssignments(LangCode langCode,
                                                 CountryCode country,
                                                 AuthCookie authCookie,
                                                 Map<TaskId, Integer> capturesSinceTaskSync,
                                                 Optional<LocationMeasurement> location,
                                                 ImageLoader imageLoader) {

        Pair<String, String> tasksGenerations;
        // The default is null when no generation is stored. A null value is sent to the server and
        // makes any response count as new.
        final String currentGeneration = currentTasksGeneration.get(null);
        // A recent fetch is served from local data; otherwise ask the server
        if (fetchedRecently()) {
            TaskRefreshRequiredData taskRefreshRequiredData = new TaskRefreshRequiredData(langCode, country, authCookie, capturesSinceTaskSync, location, imageLoader);
            // Both initializers run asynchronously, so the subjects may still be empty when this
            // method returns.
            initializeTaskObservable(capturesSinceTaskSync, location, Optional.of(taskRefreshRequiredData));
            initializeSearchableObservable(Optional.of(taskRefreshRequiredData));
            tasksGenerations = new Pair<>(currentGeneration, currentGeneration);
        } else {
            tasksGenerations = fetchTasksFromServer(langCode, country, authCookie, capturesSinceTaskSync, location, imageLoader, currentGeneration);
        }

        return tasksGenerations;
    }

    /**
     * Sends the stored generation together with the checksums of the locally stored templates. The
     * response templates are later merged with the local templates that are still referenced.
     * Returns the pair (sent generation, response generation).
     */
    public Pair<String, String> fetchTasksFromServer(LangCode langCode,
                                                     CountryCode country,
                                                     AuthCookie authCookie,
                                                     Map<TaskId, Integer> capturesSinceTaskSync,
                                                     Optional<LocationMeasurement> location,
                                                     ImageLoader imageLoader,
                                                     String currentGeneration) {

        // Templates must be read before storeFetchedTasksLocally runs clearStoredData, which
        // deletes the template table. This copy is the only way still-referenced local templates
        // survive into saveTemplates.
        Map<TemplateChecksum, FlexForm> templates = getCachedTemplates();

        TaskRequest request = new TaskRequest(currentGeneration, langCode, country, templates.keySet());

        TasksResponse response = premiseService.postTasksAssignment(request, authCookie);

        Timber.v("Generation %s - Got tasks with %s categories, %s items, %s item tasks, %s  place tasks, %s  polygon tasks, %d  materialized templates,  place create item UID: %s  and place select item UID: %s  ", response.generation, response.categories.size(), response.items.size(), response.stubItemTasks.size(), response.placeTasks.size(), response.polygonTasks.size(), response.templates.size(), response.placeCreateItemUid, response.placeSelectItemUid);

        storeFetchedTasksLocally(langCode, country, authCookie, capturesSinceTaskSync, location, imageLoader, currentGeneration, response, templates);

        return new Pair<>(currentGeneration, response.generation);
    }

    /**
     * Store tasks fetched from premise server to local database
     *
     * @param langCode - user language code
     * @param country - user country code
     * @param authCookie - auth authorize token
     * @param capturesSinceTaskSync - mapping of collected count after task last refresh
     * @param location current device location
     * @param imageLoader instance of image loader
     * @param currentGeneration currently stored generation in preference
     * @param response fetched responses from server request
     */
    private void storeFetchedTasksLocally(LangCode langCode, CountryCode country, AuthCookie authCookie, Map<TaskId, Integer> capturesSinceTaskSync, Optional<LocationMeasurement> location, ImageLoader imageLoader, String currentGeneration, TasksResponse response, Map<TemplateChecksum, FlexForm> localTemplates) {
        // When the generation is unchanged, the database and fetch time are left alone and the two
        // observables are reloaded from disk. Because lastAssignmentFetchTime is not updated here,
        // the next fetchAssignments asks the server again.
        if (currentGeneration != null && currentGeneration.equals(response.generation)) {
            // Same generation as stored locally, so keep the local data
            Timber.v("Generation is the same, nothing to do.");

            TaskRefreshRequiredData taskRefreshRequiredData = new TaskRefreshRequiredData(langCode, country, authCookie, capturesSinceTaskSync, location, imageLoader);
            initializeTaskObservable(capturesSinceTaskSync, location, Optional.of(taskRefreshRequiredData));
            initializeSearchableObservable(Optional.of(taskRefreshRequiredData));
        } else {
            Timber.v("New generation, loading tasks and places");
            // The generation and the place item UIDs are written before the stored data is
            // replaced, and outside the lock.
            currentTasksGeneration.set(response.generation);
            placeCreateItemUid.set(response.placeCreateItemUid);
            placeSelectItemUid.set(response.placeSelectItemUid);
            Set<String> campaignIds = getCampaignIds(response.stubItemTasks, response.placeTasks, response.polygonTasks);
            eventTracker.setUserCampaigns(campaignIds);
            currentCampaignIds.set(campaignIds);
            //examine all places and populate their ItemTasks
            for (PlaceTask placeTask : response.placeTasks) {
                placeTask.collectStubItemTasks(response.stubItemTasks);
            }
            Map<ItemUid, Item> itemInventory = buildItemMap(response.items);
            // Stubs whose item is missing, whose item has ObsType.NO_TYPE, or whose item's
            // category is unknown are skipped. Top-level categories left empty are dropped.
            List<CategoryWithTasks> categories = buildCategoryWithTasks(response.categories, response.stubItemTasks, itemInventory);
            List<PlaceWithTasks> clustered = buildPlaceWithTasks(response.places, response.placeTasks);
            // Polygons without tasks are omitted, and null polygon lists give an empty result.
            List<PolygonWithTasks> polygonWithTaskses = buildPolygonWithTasks(response.polygons, response.polygonTasks);

            // Places are sorted before they are persisted and emitted, so both use location order.
            // Without a location, the order from buildPlaceWithTasks is kept.
            sortPlaceWithTaskList(clustered, location);
            // Photo preloading runs on its own background thread and does not delay the store.
            cacheRemotePhotos(imageLoader, getItemRemoteUris(response.items));// preload item photos

            summarize(clustered, itemInventory);

            // The wipe, writes and emissions hold the instance lock, which is also held by
            // loadAllLocalTasks, workItemObserved, clearData and resolveTemplateForItem, so those
            // calls do not interleave with the replacement.
            synchronized (this) {

                // This deletes every stored table, including templates, and removes the fetch
                // time. Templates survive only through the localTemplates map read earlier.
                clearStoredData();
                FilteringData filteringData = new FilteringData(capturesSinceTaskSync);

                persistenceHelper.get().put(categories);
                categoryHelper.addFromNetworkAndKillOld(categories);
                persistenceHelper.get().put(clustered);
                placeHelper.addFromNetworkAndKillOld(clustered);
                persistenceHelper.get().put(polygonWithTaskses);
                polygonHelper.addFromNetworkAndKillOld(polygonWithTaskses);
                // Search row IDs are assigned in sequence across polygons, items, places and
                // categories, starting at 0. For example, 2 polygons, 3 items and 1 place give
                // polygon IDs 0–1, item IDs 2–4, place ID 5, and category IDs from 6. The seed
                // advances by the full list size, so a skipped entry leaves a gap rather than a
                // clash.
                long seed = 0l;
                Map<Uid, Long> uidMap = new HashMap<>();
                Map<Uid, SearchableWrapper> searchables = new HashMap<>();
                wrapSearchables(response.polygons, seed, uidMap, searchables);
                seed += response.polygons.size();
                wrapSearchables(response.items, seed, uidMap, searchables);
                seed += response.items.size();
                wrapSearchables(response.places, seed, uidMap, searchables);
                seed += response.places.size();
                // Only the top-level category list is wrapped, because wrapSearchables does not
                // visit subcategories.
                wrapSearchables(response.categories, seed, uidMap, searchables);
                persistenceHelper.get().put(searchables.values());
                searchableHelper.addFromNetworkAndKillOld(new ArrayList<>(searchables.values()));
                // Each item row stores its search row ID from uidMap, linking the two tables.
                persistenceHelper.get().put(wrapItems(response.items, uidMap));
                itemHelper.addFromNetworkAndKillOld(response.items);
                persistenceHelper.get().put(wrapStubItemTasks(response.stubItemTasks));
                stubItemTaskHelper.addFromNetworkAndKillOld(response.stubItemTasks);

                List<TaskWrapper> tasks = new ArrayList<>();

                // A stub task gets a wrapper only when its item has a search entry. The wrapper
                // links the item, the restricted place and the item's category by search row ID,
                // and copies the capture counts. The points are summed, so 10 points plus 5 bonus
                // points store 15.
                for (StubItemTask stub : response.stubItemTasks) {
                    SearchableWrapper item = searchables.get(stub.workItemId());
                    if (item != null && item.searchable instanceof Item) {
                        TaskRestrictions restrictions = stub.restrictions();
                        TaskMetadata metadata = stub.metadata();
                        tasks.add(new TaskWrapper(stub, uidMap.get(stub.workItemId()), null, uidMap.get(stub.restrictions().placeUuid()), uidMap.get(((Item) item.searchable).categoryUid()), restrictions.goalCaptures(), restrictions.preferredPlaceGoalCaptures(), restrictions.actualCaptures(), metadata.points() + metadata.bonusPoints()));
                    }
                }
                // Place tasks carry only the place's row ID, and polygon tasks carry their item's
                // and polygon's row IDs.
                for (PlaceTask placeTask : response.placeTasks) {
                    tasks.add(new TaskWrapper(placeTask, null, null, uidMap.get(placeTask.placeUuid()), null, null, null, null, null));
                }
                for (PolygonTask polygonTask : response.polygonTasks) {
                    tasks.add(new TaskWrapper(polygonTask, uidMap.get(polygonTask.workItemId()), uidMap.get(polygonTask.polygonUuid()), null, null, null, null, null, null));
                }

                persistenceHelper.get().put(tasks);
                taskHelper.addFromNetworkAndKillOld(tasks);
                // Templates are rewritten after the wipe from the still-referenced local set plus
                // the server's templates.
                saveTemplates(response.items, localTemplates, response.templates);

                // This is emitted as a NETWORK load. Subscribers of the readable view sort its
                // categories before use.
                taskObservableWritable.onNext(Pair.create(new TaskLoad(DataSource.NETWORK,
                                clustered,
                                categories,
                                polygonWithTaskses,
                                buildItemMap(response.items),
                                buildStubItemTaskMap(response.stubItemTasks)),
                        filteringData));
                searchableObservableWritable.onNext(new SearchableLoad(DataSource.NETWORK, searchables.values(), tasks));
                // Search tags are rebuilt from the new categories and row IDs after
                // clearStoredData cleared the old ones.
                searchTagDataManager.addTags(categories, uidMap, searchables);
                CrudeCache.clear();
                // The fetch time is recorded only after everything above succeeds. If an earlier
                // step throws, the time stays removed and the next fetchAssignments goes to the
                // server.
                lastAssignmentFetchTime.set(timeScheduler.now());

            }
        }
    }

    /**
     * Keeps the local templates referenced by the current items, then lets server templates
     * overwrite them on equal checksums. For example, local {A, B}, items referencing A and C, and
     * server {C} store {A, C}. Server templates that no item references are also stored.
     */
    private void saveTemplates(List<Item> items,
                               Map<TemplateChecksum, FlexForm> localTemplates,
                               Map<TemplateChecksum, FlexForm> newTemplatesFromServer) {

        // Starting with local templates, only store the ones that are still referenced by the given items
        Map<TemplateChecksum, FlexForm> referencedTemplates = new HashMap<>();
        for (Item item : items) {
            FlexForm template = localTemplates.get(item.templateChecksum());
            if (template != null) {
                referencedTemplates.put(item.templateChecksum(), template);
            }
        }

        // Overwrite with templates from latest server fetch
        referencedTemplates.putAll(newTemplatesFromServer);

        Timber.d("Writing templates to db: %d", referencedTemplates.size());
        persistenceHelper.get().put(wrapTemplates(referencedTemplates.values()));
    }

    /**
     * Reads all stored templates through a cursor, which is closed in finally even when reading
     * throws, and errors from close are ignored. Duplicate checksums keep the last template.
     */
    private Map<TemplateChecksum, FlexForm> getCachedTemplates() {
        QueryResultIterable<TemplateWrapper> wrappers = persistenceHelper.get().query(TemplateWrapper.class).query();
        try {
            List<FlexForm> templates = new ArrayList<>();
            for (TemplateWrapper wrapper : wrappers) {
                templates.add(wrapper.template);
            }
            return buildTemplateChecksumMap(templates);
        } finally {
            try {
                wrappers.close();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    private Set<WrappedUri> getItemRemoteUris(List<Item> items) {
        // A set is used so that a URI shared by several items is preloaded once.
        Set<WrappedUri> remoteUris = new HashSet<>();
        for (Item item : items) {
            remoteUris.addAll(item.getRemotePhotoUris());
        }
        return remoteUris;
    }

    private List<ItemWrapper> wrapItems(List<Item> items, Map<Uid, Long> itemUidToRowIdMap) {
        List<ItemWrapper> itemWrappers = new ArrayList<>();
        for (Item item : items) {
            // An item without a search entry gets a null row ID.
            itemWrappers.add(new ItemWrapper(item, itemUidToRowIdMap.get(item.workItemId()), item.workItemId().string(), item.workItem().shortPrompt()));
        }
        return itemWrappers;
    }

    private List<StubItemTaskWrapper> wrapStubItemTasks(List<StubItemTask> stubItemTasks) {
        List<StubItemTaskWrapper> stubWrappers = new ArrayList<>();
        for (StubItemTask stubItemTask : stubItemTasks) {
            stubWrappers.add(new StubItemTaskWrapper(stubItemTask));
        }
        return stubWrappers;
    }

    private List<TemplateWrapper> wrapTemplates(Collection<FlexForm> templates) {
        List<TemplateWrapper> templateWrappers = new ArrayList<>();
        for (FlexForm template : templates) {
            templateWrappers.add(new TemplateWrapper(template));
        }
        return templateWrappers;
    }

    /**
     * Creates one search wrapper per Item, Place, Polygon or Category and records its key-to-ID
     * mapping. Only items get a presentation, their obsType string, which the obs-type filter in
     * getItemTasksInContext matches. Other types are skipped without consuming an ID, and a
     * repeated key overwrites the earlier wrapper and ID. Because id is a local copy, the caller
     * advances its own seed.
     */
    private void wrapSearchables(List<? extends Searchable> searchables, long id, Map<Uid, Long> uidToPrimaryKeyMap, Map<Uid, SearchableWrapper> wrappers) {
        for (Searchable searchable : searchables) {
            Uid key = null;
            String displayAs = null;
            String presentation = null;
            if (searchable instanceof Item) {
                Item item = (Item) searchable;
                key = item.workItemId();
                displayAs = item.workItem().shortPrompt();
                presentation = String.valueOf(item.workItem().obsType());
            } else if (searchable instanceof Place) {
                Place place = (Place) searchable;
                key = place.uuid();
                displayAs = place.getDisplayName();
            } else if (searchable instanceof Polygon) {
                Polygon polygon = (Polygon) searchable;
                key = polygon.uuid();
                displayAs = polygon.name();
            } else if (searchable instanceof Category) {
                Category category = (Category) searchable;
                key = category.description.categoryUid;
                displayAs = category.description.displayName;
            }

            if (key != null) {
                wrappers.put(key, new SearchableWrapper(searchable, key.string(), displayAs, presentation, id));
                uidToPrimaryKeyMap.put(key, id);
                id++;
            }
        }
    }

    /*
     * Method to determine if the client fetched tasks recently or has not cleared the cache.
     */
    private boolean fetchedRecently() {
        // For example, with now at 1000000 and the last store at 800000, the gap of 200000 is
        // under 300000, so the data counts as recent. When no time is stored, the default 0 makes
        // the gap the full clock value.
        return timeScheduler.now() - lastAssignmentFetchTime.get(0l) < ASSIGNMENT_CACHE_DURATION;
    }

    @Deprecated
    private void summarize(List<PlaceWithTasks> places, Map<ItemUid, Item> itemMap) {
        for (PlaceWithTasks placeWithTasks : places) {
            Optional<Place> placeContext = Optional.of(placeWithTasks.place);
            Map<TaskId, Integer> availableCaptures = new HashMap<>();
            for (StubItemTask stub : placeWithTasks.getStubChildTasks().values()) {
                Item item = itemMap.get(stub.workItemId());
                if (item != null) {
                    ItemTask itemTask = ItemTask.create(item, stub, new HashMap<>());
                    availableCaptures.put(itemTask.getTaskId(), itemTask.goalCaptures(placeContext));
                }
            }
            placeWithTasks.setAvailableCaptures(availableCaptures);
        }
    }

    /**
     * Same stream as getItemTasksInContextWithTaskLoadObservable, keeping only the
     * TaskLoadInContext.
     */
    public Observable<TaskLoadInContext> getTaskInContextObservable(final UserContext context, Observable<Map<TaskId, Integer>> localProgressObservable, List<ObsType> obsTypeFilter) {
        return getItemTasksInContextWithTaskLoadObservable(context, localProgressObservable, obsTypeFilter)
                .map(
                        listTaskLoadInContextPair -> listTaskLoadInContextPair.second
                );

    }

    /**
     * Subscribers get the latest task load at once if one has been emitted, then every later load.
     */
    public Observable<TaskLoad> getTaskObservableWithoutContext()
    {
        return taskObservableReadable;
    }

    /**
     * combineLatest emits nothing until both the task load and the progress map have emitted.
     * After that it recomputes the view whenever either one changes.
     */
    public Observable<Pair<List<ItemTask>, TaskLoadInContext>> getItemTasksInContextWithTaskLoadObservable(final UserContext context, Observable<Map<TaskId, Integer>> localProgressObservable, List<ObsType> obsTypeFilter)
    {
        return Observable.combineLatest(taskObservableReadable, localProgressObservable, new ToTuple2<TaskLoad, Map<TaskId, Integer>>())
                .map(pair -> {
                    TaskLoad taskLoad = pair.first;
                    Map<TaskId, Integer> localProgress = pair.second;
                    List<ItemTask> availableTasks = getItemTasksInContext(taskLoad, context, obsTypeFilter);
                    // The place is resolved only to judge overcapture in the bonus rollup, and it
                    // stays absent when the place UUID is not in the load.
                    Optional<Place> resolvedPlaceContext = Optional.absent();
                    if (context.placeUuid().isPresent()) {
                        for (PlaceWithTasks place : taskLoad.places) {
                            if (place.place.uuid().equals(context.placeUuid().get())) {
                                resolvedPlaceContext = Optional.of(place.place);
                                break;
                            }
                        }
                    }

                    // Categories are first reduced to those holding available tasks, and then the
                    // flags and bonuses are rolled up onto the survivors.
                    List<CategoryWithTasks> categories = rewriteTaskLoadCategoriesForBonuses(
                            resolvedPlaceContext,
                            availableTasks,
                            filterTaskLoadCategories(context, availableTasks, taskLoad.categories),
                            localProgress);

                    // Keep only recommended categories when the search context asks for them
                    if (context.searchContext().isPresent()) {
                        // Only top-level categories are tested for the UI flag, and the
                        // subcategories of a kept category are not filtered.
                        if (context.searchContext().get().recommmendedFilter().isPresent()) {
                            if (context.searchContext().get().recommmendedFilter().get()) {
                                List<CategoryWithTasks> recommendedCategories = new ArrayList<>();
                                for (CategoryWithTasks cwt : categories) {
                                    if (cwt.shouldShowUiFlag()) {
                                        recommendedCategories.add(cwt);
                                    }
                                }
                                categories = recommendedCategories;
                            }
                        }
                    }

                    return Pair.create(availableTasks, new TaskLoadInContext(taskLoad.source,
                            taskLoad.places,
                            categories,
                            taskLoad.polygons,
                            taskLoad.items,
                            taskLoad.stubItemTasks,
                            context));
                });
    }

    /*
     * Return the sorted list of ItemTasks available in the given context
     */
    private List<ItemTask> getItemTasksInContext(TaskLoad taskLoad, UserContext context, List<ObsType> obsTypeFilter) {
        // A polygon context takes precedence over a place. If the polygon is not in the load, the
        // list stays empty even when a place is set. Without either, only stubs marked
        // completeAnywhere that have an item are included.
        List<ItemTask> availableTasks = new ArrayList<>();
        Optional<PlaceWithTasks> placeWithTasks = Optional.absent();
        if (context.placeUuid().isPresent()) {
            for (PlaceWithTasks pwt : taskLoad.places) {
                if (pwt.place.uuid().equals(context.placeUuid().get())) {
                    placeWithTasks = Optional.of(pwt);
                    break;
                }
            }
        }

        if (context.polygonUuid().isPresent()) {
            Optional<PolygonWithTasks> polygonWithTasks = Optional.absent();

            for (PolygonWithTasks pwt : taskLoad.polygons) {
                if (pwt.polygon.uuid().equals(context.polygonUuid().get())) {
                    polygonWithTasks = Optional.of(pwt);
                    break;
                }
            }

            if (polygonWithTasks.isPresent()) {
                availableTasks = new ItemTaskFilter(taskLoad.items, taskLoad.stubItemTasks.values()).tasksMatchingPolygon(polygonWithTasks.get());
            } else {
                Timber.e("Polygon not found: [%s]", context.polygonUuid().get());
            }
        } else if (placeWithTasks.isPresent()) {
            availableTasks = new ItemTaskFilter(taskLoad.items, taskLoad.stubItemTasks.values()).tasksMatchingPlace(placeWithTasks.get());
        } else {
            for (StubItemTask stub : taskLoad.stubItemTasks.values()) {
                if (stub.completeAnywhere()) {
                    //inject this ItemTask
                    Item item = taskLoad.items.get(stub.workItemId());
                    if (item != null) {
                        availableTasks.add(ItemTask.create(item, stub, taskLoad.items));
                    }
                }
            }
        }

        // If the context category is not found in any top-level tree, no category restriction is
        // applied and all tasks are kept.
        if (context.categoryUid().isPresent()) {
            Optional<Set<ItemUid>> categoryRestriction = Optional.absent();

            // Try to find category with that unique id, if in a category context
            Optional<CategoryWithTasks> cwt = Optional.absent();
            for (CategoryWithTasks cat : taskLoad.categories) {
                cwt = Optional.fromNullable(cat.getCategoryByUid(context.categoryUid().get()));
                if (cwt.isPresent()) {
                    break;
                }
            }

            if (cwt.isPresent()) {
                Set<ItemUid> restrictedItemUids = new HashSet<>();
                restrictedItemUids.addAll(cwt.get().flattenedItemIds());
                categoryRestriction = Optional.of(restrictedItemUids);
            } else {
                Timber.e("In a category context but couldn't find the category [%s]", context.categoryUid().get());
            }

            List<ItemTask> availableTaskFilteredByCategory = new ArrayList<>();
            for (ItemTask itemTask : availableTasks) {
                if (categoryRestriction.isPresent() && !categoryRestriction.get().contains(itemTask.workItemId())) {
                    continue;
                }
                availableTaskFilteredByCategory.add(itemTask);
            }
            availableTasks = availableTaskFilteredByCategory;
        }

        // With filters, the query selects search rows whose presentation is in the given obs
        // types, using one placeholder per type. With no filter, it selects all search rows.
        DatabaseCompartment.QueryBuilder presentationFilterQuery = persistenceHelper.get().query(SearchableWrapper.class);

        List<String> filterArgs = new ArrayList<>();
        for (ObsType obsType : obsTypeFilter) {
            filterArgs.add(String.valueOf(obsType));
        }

        //only restrict by presentation when there is a filter
        if (filterArgs.size() > 0) {
            presentationFilterQuery.withSelection("presentation IN (" + databaseUtil.makePlaceholders(filterArgs.size()) + ")", Arrays.copyOf(filterArgs.toArray(), filterArgs.size(), String[].class));
        }

        // Results are cached by filter arguments, and clearStoredData clears that cache. The query
        // is only run on a cache miss.
        Optional<List<SearchableWrapper>> cacheResult = searchableUtil.getCachedResult(filterArgs);
        List<SearchableWrapper> availableSearchWrapper;

        if (cacheResult.isPresent()) {
            availableSearchWrapper = cacheResult.get();
        } else {
            availableSearchWrapper = presentationFilterQuery.list();
            searchableUtil.cacheResult(filterArgs, availableSearchWrapper);
        }

        HashSet<ItemUid> filteredItemUids = new HashSet<>();
        for (SearchableWrapper wrapper : availableSearchWrapper) {
            if (wrapper.searchable instanceof Item) {
                filteredItemUids.add(((Item) wrapper.searchable).workItemId());
            }
        }

        // Tasks whose item has no matching search row are removed in place. This also drops tasks
        // whose item lacks any search entry, even when no filter is given.
        for (Iterator<ItemTask> iterator = availableTasks.iterator(); iterator.hasNext(); ) {
            if (!filteredItemUids.contains(iterator.next().workItemId())) {
                iterator.remove();
            }
        }

        sortItemTasks(availableTasks);
        return availableTasks;
    }

    /*
     * Keep only the categories that contain available tasks
     */
    private List<CategoryWithTasks> filterTaskLoadCategories(UserContext context, List<ItemTask> availableTasks, List<CategoryWithTasks> categories) {

        Set<ItemUid> availableItemUids = new HashSet<>();
        for (ItemTask task : availableTasks) {
            availableItemUids.add(task.workItemId());
        }

        Map<CategoryUid, CategoryWithTasks> uuidToCategoryMap = new HashMap<>();
        for (CategoryWithTasks cwt : categories) {
            categorizeTaskRecursive(uuidToCategoryMap, cwt);
        }

        List<CategoryWithTasks> filteredCategories = new ArrayList<>();
        for (CategoryWithTasks cwt : categories) {
            if (!context.categoryUid().isPresent() ||
                    (context.categoryUid().isPresent() && cwt.category.categoryUid.equals(context.categoryUid().get()))
                    ) {
                for (ItemUid itemUid : cwt.flattenedItemIds()) {
                    if (availableItemUids.contains(itemUid)) {
                        CategoryWithTasks cat = CategoryWithTasks.updateSubcategoriesRecursive(cwt.category.categoryUid, uuidToCategoryMap);
                        if (context.categoryUid().isPresent()) {
                            filteredCategories.addAll(cat.subcategories);
                        } else {
                            filteredCategories.add(cat);
                        }
                        break;
                    }
                }
            }
        }
        return filteredCategories;
    }

    /*
     * Rolls up UI flags and bonus points of tasks that are not overcaptured into their categories
     */
    private List<CategoryWithTasks> rewriteTaskLoadCategoriesForBonuses(
            Optional<Place> resolvedPlaceContext,
            List<ItemTask> availableTasks,
            List<CategoryWithTasks> categories,
            Map<TaskId, Integer> localProgress) {
        // Totals are kept per task categoryUUID, counting only tasks not overcaptured given server
        // plus local captures. For example, two such tasks in C with bonus 5 and 3 and flags false
        // and true give C true and 8. Every other category gets false and 0.
        Map<CategoryUid, Boolean> uiFlagMap = new HashMap<>();
        Map<CategoryUid, Integer> bonusPointsMap = new HashMap<>();

        for (ItemTask item : availableTasks) {
            int observationCount = item.restrictions().actualCaptures();
            if (localProgress.containsKey(item.getTaskId())) {
                observationCount += localProgress.get(item.getTaskId());
            }

            if (!item.overcaptured(resolvedPlaceContext, observationCount)) {
                if (!uiFlagMap.containsKey(item.categoryUUID())) {
                    uiFlagMap.put(item.categoryUUID(), false);
                    bonusPointsMap.put(item.categoryUUID(), 0);
                }

                boolean uiFlag = item.metadata().uiFlag() || uiFlagMap.get(item.categoryUUID()) ? true : false;
                int bonusPoints = item.metadata().bonusPoints() + bonusPointsMap.get(item.categoryUUID());

                uiFlagMap.put(item.categoryUUID(), uiFlag);
                bonusPointsMap.put(item.categoryUUID(), bonusPoints);
            }
        }

        // The whole tree is flattened so that every level receives its own flag and bonus. The
        // top-level list is then rebuilt from the updated map.
        Map<CategoryUid, CategoryWithTasks> uuidToCategoryMap = new HashMap<>();
        for (CategoryWithTasks cwt : categories) {
            categorizeTaskRecursive(uuidToCategoryMap, cwt);
        }

        Map<CategoryUid, CategoryWithTasks> categoriesWithBonuses = new HashMap<>();
        for (CategoryWithTasks cwt : uuidToCategoryMap.values()) {
            CategoryUid cwtUid = cwt.category.categoryUid;
            boolean uiFlag = false;
            int bonusPoints = 0;
            if (uiFlagMap.containsKey(cwtUid)) {
                uiFlag = uiFlagMap.get(cwtUid);
                bonusPoints = bonusPointsMap.get(cwtUid);
            }
            categoriesWithBonuses.put(cwtUid, cwt.withUiFlagAndBonusRollup(uiFlag, bonusPoints));
        }

        List<CategoryWithTasks> updatedCategories = new ArrayList<>();
        for (CategoryWithTasks cwt : categories) {
            updatedCategories.add(CategoryWithTasks.updateSubcategoriesRecursive(cwt.category.categoryUid, categoriesWithBonuses));
        }

        return updatedCategories;
    }

    private void sortItemTasks(List<ItemTask> itemTasks)
    {
        Collections.sort(itemTasks, new ItemTaskComparator());
    }

    public Observable<SearchableLoad> getSearchableObservable() {
        return searchableObservableReadable;
    }

    private List<CategoryWithTasks> buildCategoryWithTasks(List<Category> categories,
                                                           Collection<StubItemTask> stubItemTasks,
                                                           Map<ItemUid, Item> itemInventory) {
        // Builds a fresh CategoryWithTasks tree whose map entries are the tree nodes themselves,
        // so addChildItemId below updates the tree.
        Map<CategoryUid, CategoryWithTasks> uuidToCategoryMap = new HashMap<>();
        for (Category category : categories) {
            categorizeTaskRecursive(uuidToCategoryMap, category);
        }
        //explode each task, link with items, then link with categories
        for (StubItemTask stub : stubItemTasks) {
            Item item = itemInventory.get(stub.workItemId());
            if (item == null) {
                Timber.e("Whoa, couldn't find inventory item for %s", stub.workItemId());
                continue;
            }
            if (item.workItem().obsType() == ObsType.NO_TYPE) {
                Timber.e("Suppressing unknown item type: %s", item.workItem().obsType());
                continue;
            }

            CategoryWithTasks cat = uuidToCategoryMap.get(item.categoryUid());
            if (cat == null) {
                Timber.v("Ignoring misconfigured inventory item whose category DNE: %s", item.categoryUid());
                continue;
            }
            cat.addChildItemId(stub.workItemId());
        }
        List<CategoryWithTasks> finalList = new ArrayList<>();
        for (Category category : categories) {
            // Every top-level category was registered in the map above, so this lookup finds it.
            // Categories whose isEmpty is true are left out.
            CategoryWithTasks cwt = uuidToCategoryMap.get(category.description.categoryUid);
            if (!cwt.isEmpty()) {
                finalList.add(cwt);
            }
        }
        return finalList;
    }

    private List<PlaceWithTasks> buildPlaceWithTasks(List<Place> places, List<PlaceTask> placeTasks) {
        // Groups tasks by place UUID. Tasks for places not in the response are logged and dropped,
        // and places without tasks are omitted. The list order follows HashMap iteration, and
        // storeFetchedTasksLocally sorts it afterwards.
        Map<PlaceUuid, Place> placeMap = new HashMap<>();
        for (Place place : places) {
            placeMap.put(place.uuid(), place);
        }

        Map<PlaceUuid, PlaceWithTasks> pwtMap = new HashMap<>();
        for (PlaceTask task : placeTasks) {
            if (pwtMap.containsKey(task.placeUuid())) {
                PlaceWithTasks pwt = pwtMap.get(task.placeUuid());
                pwt.addTask(task);
                pwtMap.put(task.placeUuid(), pwt);
            } else if (placeMap.containsKey(task.placeUuid())) {
                PlaceWithTasks pwt = new PlaceWithTasks(placeMap.get(task.placeUuid()));
                pwt.addTask(task);
                pwtMap.put(task.placeUuid(), pwt);
            } else {
                Timber.e("Got PlaceTask for %s  but place not found", task.placeUuid());
            }
        }
        return new ArrayList<>(pwtMap.values());

    }

    private List<PolygonWithTasks> buildPolygonWithTasks(List<Polygon> polygons, List<PolygonTask> polygonTasks) {
        if (polygons == null || polygonTasks == null) {
            return new ArrayList<>();
        }
        Map<PolygonUuid, Polygon> polygonMap = new HashMap<>();
        for (Polygon polygon : polygons) {
            polygonMap.put(polygon.uuid(), polygon);
        }

        Map<PolygonUuid, PolygonWithTasks> pwtMap = new HashMap<>();
        for (PolygonTask task : polygonTasks) {
            if (pwtMap.containsKey(task.polygonUuid())) {
                // only the first task per polygon is kept
                Timber.e("Got multiple PolygonTasks for %s", task.polygonUuid());
            } else if (polygonMap.containsKey(task.polygonUuid())) {
                PolygonWithTasks pwt = new PolygonWithTasks(polygonMap.get(task.polygonUuid()), task);
                pwtMap.put(task.polygonUuid(), pwt);
            } else {
                // A task whose polygon is not in the response is logged and dropped.
                Timber.e("Got PolygonTask for %s but polygon not found", task.polygonUuid());
            }
        }
        return new ArrayList<>(pwtMap.values());
    }

    private Set<String> getCampaignIds(List<StubItemTask> stubItemTaskList, List<PlaceTask> placeTaskList, List<PolygonTask> polygonTaskList) {
        // The set removes campaign IDs shared by several tasks.
        HashSet<String> campaigns = new HashSet<>();

        for (StubItemTask stubItemTask : stubItemTaskList) {
            campaigns.add(stubItemTask.campaignId());
        }

        for (PlaceTask placeTask : placeTaskList) {
            campaigns.add(placeTask.campaignId());
        }

        for (PolygonTask polygonTask : polygonTaskList) {
            campaigns.add(polygonTask.campaignId());
        }
        return campaigns;
    }

    @Deprecated
    private CategoryWithTasks categorizeTaskRecursive(Map<CategoryUid, CategoryWithTasks> buildingUpMap, CategoryWithTasks categoryToAdd) {
        buildingUpMap.put(categoryToAdd.category.categoryUid, categoryToAdd);
        if (categoryToAdd.subcategories != null && !categoryToAdd.subcategories.isEmpty()) {
            List<CategoryWithTasks> newSubcategories = new ArrayList<>();
            for (CategoryWithTasks subcategory : categoryToAdd.subcategories) {
                newSubcategories.add(categorizeTaskRecursive(buildingUpMap, subcategory));
            }
            categoryToAdd = categoryToAdd.withSubcategories(newSubcategories);
        }
        return categoryToAdd;
    }

    /**
     * Creates one CategoryWithTasks for every node of the Category tree, linking each child into
     * its parent, and registers each node under its UID.
     */
    private CategoryWithTasks categorizeTaskRecursive(Map<CategoryUid, CategoryWithTasks> buildingUpMap, Category categoryToAdd) {
        //push one CategoryWithTasks into buildingUpMap
        CategoryWithTasks newWithTasks = CategoryWithTasks.create(categoryToAdd.description);
        buildingUpMap.put(categoryToAdd.description.categoryUid, newWithTasks);
        if (categoryToAdd.subcategories != null && !categoryToAdd.subcategories.isEmpty()) {
            for (Category subcategory : categoryToAdd.subcategories) {
                CategoryWithTasks newSubcategory = categorizeTaskRecursive(buildingUpMap, subcategory);
                newWithTasks.addSubcategories(newSubcategory);
            }
        }

        return newWithTasks;
    }

    /**
     * Re-emits the stored data with new capture counts and re-sorted places, keeping the previous
     * load's source. first() blocks until the subject has a value. It is called before taking the
     * lock, because the background load that supplies the first value needs this lock in
     * loadAllLocalTasks.
     */
    public void workItemObserved(Map<TaskId, Integer> capturesSinceTaskSync, Optional<LocationMeasurement> location) {
        FilteringData filteringData = new FilteringData(capturesSinceTaskSync);
        BlockingObservable<TaskLoad> blockingTaskObservable = BlockingObservable.from(taskObservableReadable);
        TaskLoad taskLoad = blockingTaskObservable.first();
        synchronized (this) {
            List<PlaceWithTasks> tasks = placeHelper.getAllObjects();
            // This sorts the list returned by placeHelper.getAllObjects, and the sorted list is
            // emitted.
            sortPlaceWithTaskList(tasks, location);

            taskObservableWritable.onNext(new Pair<>(new TaskLoad(taskLoad.source,
                    tasks ,
                    categoryHelper.getAllObjects(),
                    polygonHelper.getAllObjects(),
                    buildItemMap(itemHelper.getAllObjects()),
                    buildStubItemTaskMap(stubItemTaskHelper.getAllObjects())),
                    filteringData));
            CrudeCache.clear();
        }
    }

    /**
     * Looks up the stored template matching the task's template checksum.
     */
    synchronized Optional<FlexForm> resolveTemplateForItem(ItemTask itemTask) {
        Optional<FlexForm> optionalForm;
        if (itemTask.templateChecksum() == null) {
            Timber.e("Item has null template checksum, cannot resolve itemUid: [%s]", itemTask.workItemId());
            optionalForm = Optional.absent();
        } else {
            TemplateWrapper templateWrapper = persistenceHelper.get().query(TemplateWrapper.class).withSelection("checksum = ?", itemTask.templateChecksum().toString()).get();
            if (templateWrapper == null) {
                Timber.e("Template not found for checksum: [%s]", itemTask.templateChecksum());
                optionalForm = Optional.absent();
            } else {
                optionalForm = Optional.of(templateWrapper.template);
            }
        }
        return optionalForm;
    }

    /**
     * Clean data from cache or database as well.
     */
    public synchronized void clearData() {
        clearStoredData();

        placeSelectItemUid.remove();
        placeCreateItemUid.remove();

        FilteringData filteringData = new FilteringData(new HashMap<>());
        taskObservableWritable.onNext(new Pair<>(new TaskLoad(DataSource.DISK,
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new HashMap<>(), new HashMap<>()),
                filteringData));
    }

    /**
     * Only the database, the fetch time, the obs-type query cache and the search tags are reset,
     * and the in-memory helpers keep their objects.
     */
    private synchronized void clearStoredData() {
        persistenceHelper.deleteAll(CategoryWithTasks.class);
        persistenceHelper.deleteAll(PlaceWithTasks.class);
        persistenceHelper.deleteAll(PolygonWithTasks.class);
        persistenceHelper.deleteAll(ItemWrapper.class);
        persistenceHelper.deleteAll(StubItemTaskWrapper.class);
        persistenceHelper.deleteAll(TaskWrapper.class);
        persistenceHelper.deleteAll(SearchableWrapper.class);
        persistenceHelper.deleteAll(TemplateWrapper.class);
        lastAssignmentFetchTime.remove();
        searchableUtil.clearSearchableObsTypeQueryCache();
        searchTagDataManager.clearTags();
    }

    /**
     * Sorts the top-level list in place with CategoryComparator, then each subtree.
     */
    void sortCategories(List<CategoryWithTasks> categories) {
        orderCategoryList(categories);
        for (CategoryWithTasks categoryWithTasks : categories) {
            sortRecursive(categoryWithTasks);
        }
    }

    /**
     * This expects subcategories to be non-null at every level, since the list is read without a
     * null check.
     */
    void sortRecursive(CategoryWithTasks categoryWithTasks) {
        if (!categoryWithTasks.subcategories.isEmpty()) {
            orderCategoryList(categoryWithTasks.subcategories);
            for (CategoryWithTasks subcategory : categoryWithTasks.subcategories) {
                sortRecursive(subcategory);
            }
        }
    }

    private void orderCategoryList(List<CategoryWithTasks> categories) {
        Collections.sort(categories, new CategoryComparator());
    }

    /**
     * Only the place list is reordered, and without a location this does nothing.
     */
    private void sort(TaskLoad taskLoad, Optional<LocationMeasurement> currentLocation) {
        sortPlaceWithTaskList(taskLoad.places, currentLocation);
    }

    private void sortPlaceWithTaskList(List<PlaceWithTasks> placeWithTasks, Optional<LocationMeasurement> currentLocation) {
        if (currentLocation.isPresent()) {
            PlaceWithTaskComparator placeWithTaskComparator = new PlaceWithTaskComparator(currentLocation.get());
            Collections.sort(placeWithTasks, placeWithTaskComparator);
        }
    }

    /**
     * This carries capture counts alongside each task load in the subject, and the readable view
     * discards it.
     */
    private class FilteringData {
        public Map<TaskId, Integer> capturesSinceLastTaskSync;

        private FilteringData(Map<TaskId, Integer> capturesSinceLastTaskSync) {
            this.capturesSinceLastTaskSync = capturesSinceLastTaskSync;
        }
    }

    /**
     * Pairs the two latest values in combineLatest so the mapping step receives the task load and
     * the progress map together.
     */
    class ToTuple2<A, B> implements Func2<A, B, Pair<A, B>> {
        @Override
        public Pair<A, B> call(A a, B b) {
            return Pair.create(a,b);
        }
    }
}
