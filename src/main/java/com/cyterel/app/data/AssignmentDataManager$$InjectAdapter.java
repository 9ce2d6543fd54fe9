/*
 * Tells Dagger 1 how to build the singleton AssignmentDataManager. When the object graph links,
 * attach looks up one binding per constructor parameter by key. getDependencies reports those
 * bindings to the graph. get() then resolves each one and passes them positionally to the @Inject
 * constructor, so attach must have run before get is called.
 */
package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.persistence.PersistenceHelper;
import com.cyterel.app.data.util.DatabaseUtil;
import com.cyterel.app.data.util.SearchableUtil;
import com.cyterel.model.ItemUid;
import com.cyterel.preferences.core.CollectionLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * {@link Binding} for dependency injecting {@link com.cyterel.app.data.AssignmentDataManager}.
 */
public final class AssignmentDataManager$$InjectAdapter extends Binding<AssignmentDataManager> implements Provider<AssignmentDataManager> {
    private Binding<EventTracker> eventTracker;
    private Binding<PremiseService> premiseService;
    private Binding<PersistenceHelper> persistenceHelper;
    private Binding<Scheduler> timeScheduler;
    private Binding<StringLocalSetting> currentTasksGeneration;
    private Binding<LongLocalSetting> lastAssignmentFetchTime;
    private Binding<JacksonLocalSetting<ItemUid>> placeCreateItemUid;
    private Binding<JacksonLocalSetting<ItemUid>> placeSelectItemUid;
    private Binding<CollectionLocalSetting<String>> taskCampaignIds;
    private Binding<ExperimentPreferences> experimentPreferences;
    private Binding<DatabaseUtil> databaseUtil;
    private Binding<SearchableUtil> searchableUtil;
    private Binding<SearchTagDataManager> searchTagDataManager;

    public AssignmentDataManager$$InjectAdapter() {
        // The binding is registered under both the provision key and the members key of
        // AssignmentDataManager. The true flag marks it as a singleton binding, matching the
        // class's @Singleton, and AssignmentDataManager.class is given as the requiring class.
        super("com.cyterel.app.data.AssignmentDataManager", "members/com.cyterel.app.data.AssignmentDataManager", true, AssignmentDataManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key string must match exactly the key under which a module or another binding
        // provides the value. A mismatch in the qualifier or in the generic part leaves that
        // dependency unresolved when the graph links.
        eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", AssignmentDataManager.class, getClass().getClassLoader());
        premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", AssignmentDataManager.class, getClass().getClassLoader());
        persistenceHelper = (Binding<PersistenceHelper>) linker.requestBinding("com.cyterel.app.data.persistence.PersistenceHelper", AssignmentDataManager.class, getClass().getClassLoader());
        timeScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForTime()/rx.Scheduler", AssignmentDataManager.class, getClass().getClassLoader());
        currentTasksGeneration = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.PreferenceCurrentTasksGeneration()/com.cyterel.preferences.core.StringLocalSetting", AssignmentDataManager.class, getClass().getClassLoader());
        lastAssignmentFetchTime = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.LastAssignmentFetchTime()/com.cyterel.preferences.core.LongLocalSetting", AssignmentDataManager.class, getClass().getClassLoader());
        placeCreateItemUid = (Binding<JacksonLocalSetting<ItemUid>>) linker.requestBinding("@com.cyterel.preferences.PlaceCreationItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", AssignmentDataManager.class, getClass().getClassLoader());
        placeSelectItemUid = (Binding<JacksonLocalSetting<ItemUid>>) linker.requestBinding("@com.cyterel.preferences.PlaceSelectionItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", AssignmentDataManager.class, getClass().getClassLoader());
        // This binding feeds the constructor parameter taskCampaignIds, which the manager stores
        // as currentCampaignIds.
        taskCampaignIds = (Binding<CollectionLocalSetting<String>>) linker.requestBinding("@com.cyterel.preferences.TaskCampaignIds()/com.cyterel.preferences.core.CollectionLocalSetting<java.lang.String>", AssignmentDataManager.class, getClass().getClassLoader());
        experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", AssignmentDataManager.class, getClass().getClassLoader());
        databaseUtil = (Binding<DatabaseUtil>) linker.requestBinding("com.cyterel.app.data.util.DatabaseUtil", AssignmentDataManager.class, getClass().getClassLoader());
        searchableUtil = (Binding<SearchableUtil>) linker.requestBinding("com.cyterel.app.data.util.SearchableUtil", AssignmentDataManager.class, getClass().getClassLoader());
        searchTagDataManager = (Binding<SearchTagDataManager>) linker.requestBinding("com.cyterel.app.data.SearchTagDataManager", AssignmentDataManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding is reported as a get dependency and none as a members-injection
        // dependency, because the manager receives all of its collaborators through the
        // constructor.
        getBindings.add(eventTracker);
        getBindings.add(premiseService);
        getBindings.add(persistenceHelper);
        getBindings.add(timeScheduler);
        getBindings.add(currentTasksGeneration);
        getBindings.add(lastAssignmentFetchTime);
        getBindings.add(placeCreateItemUid);
        getBindings.add(placeSelectItemUid);
        getBindings.add(taskCampaignIds);
        getBindings.add(experimentPreferences);
        getBindings.add(databaseUtil);
        getBindings.add(searchableUtil);
        getBindings.add(searchTagDataManager);
    }

    @Override
    public AssignmentDataManager get() {
        // The argument order must match the @Inject constructor's parameter order. The two
        // JacksonLocalSetting<ItemUid> values share a type, so swapping them would still compile
        // but would hand the place-creation setting to the place-selection slot and the reverse.
        AssignmentDataManager result = new AssignmentDataManager(eventTracker.get(), premiseService.get(), persistenceHelper.get(), timeScheduler.get(), currentTasksGeneration.get(), lastAssignmentFetchTime.get(), placeCreateItemUid.get(), placeSelectItemUid.get(), taskCampaignIds.get(), experimentPreferences.get(), databaseUtil.get(), searchableUtil.get(), searchTagDataManager.get());
        return result;
    }
}
