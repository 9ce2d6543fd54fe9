/*
 * Keeps a count of locally captured items for each task, stores it in a map setting and sends it
 * to subscribers through a BehaviorSubject. Each update reads the stored map, changes it, saves it
 * and then emits it, so subscribers see what was saved. The constructor loads the stored counts on
 * a background IO thread, and until that runs subscribers see an empty map. newTasksReceived
 * replaces the counts with draft counts when the task generation it is given does not match the
 * stored one.
 */
package com.cyterel.app.data;

import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.ItemTask;
import com.cyterel.model.TaskId;
import com.cyterel.preferences.CapturesAgainstCurrentTasksGeneration;
import com.cyterel.preferences.PreferenceCurrentTasksGeneration;
import com.cyterel.preferences.core.MapLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

@Singleton
public class LocalCaptureCountDataManager {
    /**
     * Starting with an empty map means a new subscriber always gets a value at once, even before
     * the background load has finished.
     */
    private final BehaviorSubject<Map<TaskId, Integer>> observable = BehaviorSubject.create(new HashMap<>());
    private final MapLocalSetting<TaskId, Integer> capturesForCurrentTasksGenerationPref;
    private final StringLocalSetting currentTasksGenerationPref;

    @Inject
    public LocalCaptureCountDataManager(@CapturesAgainstCurrentTasksGeneration MapLocalSetting<TaskId, Integer> capturesForCurrentTasksGenerationPref,
                                        @PreferenceCurrentTasksGeneration StringLocalSetting currentTasksGenerationPref) {
        this.capturesForCurrentTasksGenerationPref = capturesForCurrentTasksGenerationPref;
        this.currentTasksGenerationPref = currentTasksGenerationPref;

        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                observable.onNext(getLocalCaptureCounts());
            }
        });
    }

    public void newTasksReceived(String originalGeneration, Map<TaskId, Integer> countOfDrafts) {

        final Map<TaskId, Integer> map = getLocalCaptureCounts();

        // If the stored generation is "g1" and originalGeneration is "g2" or null, the counts
        // become countOfDrafts. If both are "g1", the counts stay as they are and countOfDrafts is
        // ignored. The stored generation itself is not changed here.
        if(originalGeneration == null || !originalGeneration.equals(currentTasksGenerationPref.get(null))) {
            // reset the existing data
            map.clear();
            map.putAll(countOfDrafts);
        }

        capturesForCurrentTasksGenerationPref.set(map);
        observable.onNext(map);
    }

    public void workItemNewlyObserved(TaskId taskId) {
        Map<TaskId, Integer> map = getLocalCaptureCounts();
        // A task with no entry starts at 1; a task whose count is 2 goes to 3.
        Integer count = map.get(taskId);
        if (count == null) {
            map.put(taskId, 1);
        } else {
            map.put(taskId, count + 1);
        }
        capturesForCurrentTasksGenerationPref.set(map);
        observable.onNext(map);
    }

    public void unsubmittedObservationDeleted(TaskId taskId) {
        Map<TaskId, Integer> map = getLocalCaptureCounts();
        Integer count = map.get(taskId);
        // The count never goes below zero: a missing or zero entry stays as it is, but the map is
        // still saved and emitted.
        if (count != null && count > 0) {
            map.put(taskId, count - 1);
        }
        capturesForCurrentTasksGenerationPref.set(map);
        observable.onNext(map);
    }

    /**
     * Returns the stored map, or a new empty map if nothing is stored, so callers can change the
     * result and write it back.
     */
    public synchronized Map<TaskId, Integer> getLocalCaptureCounts() {
        Map<TaskId, Integer> res = capturesForCurrentTasksGenerationPref.get(new HashMap<>());
        if (res == null) {
            res = new HashMap<>();
        }
        return res;
    }

    public Observable<Map<TaskId, Integer>> getObservable() {
        return observable;
    }

    /**
     * Adds the task's server-side actual captures to its local count, for example 3 + 2 = 5. A
     * task with no local entry gets only its actual captures.
     */
    public static int localObservationCountForItemTask(Map<TaskId, Integer> observationsPerTask, ItemTask itemTask) {
        int observationCount = itemTask.restrictions().actualCaptures();
        if(observationsPerTask.containsKey(itemTask.getTaskId())) {
            observationCount += observationsPerTask.get(itemTask.getTaskId());
        }
        return observationCount;
    }

    public void clearData() {
        // Subscribers get the empty map first, and only then is the stored map cleared.
        observable.onNext(new HashMap<>());
        capturesForCurrentTasksGenerationPref.set(new HashMap<>());
    }
}
