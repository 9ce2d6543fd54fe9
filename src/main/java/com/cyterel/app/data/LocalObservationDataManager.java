package com.cyterel.app.data;

import android.text.TextUtils;

import com.cyterel.app.data.exception.CannotDeleteReferencedDataException;
import com.cyterel.app.data.exception.LocalDataNotFoundException;
import com.cyterel.app.data.exception.LocalObsNotDeletedException;
import com.cyterel.app.data.persistence.PersistenceHelper;
import com.cyterel.app.data.util.ImageStorageUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.DeepLinkReferrer;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ItemUid;
import com.cyterel.model.ObservationUploadRequest;
import com.cyterel.model.ObservationUploadResponse;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.Task;
import com.cyterel.model.TaskId;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.model.local.UploadWrapper;
import com.cyterel.model.util.WrappedUri;
import com.cyterel.preferences.UploadedObservationList;
import com.cyterel.preferences.core.SetLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.preferences.experiment.PremiseExperiments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import nl.qbusict.cupboard.QueryResultIterable;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Singleton owning the local table of UploadWrapper rows, their photos and the set of row ids
 * already uploaded but not yet purged. Most public methods synchronize on this instance so that
 * table scans and writes do not interleave.
 */
@Singleton
class LocalObservationDataManager {
    private final PremiseService premiseService;
    private final ImageStorageUtil imageStorageUtil;
    private final PersistenceHelper persistenceHelper;
    private final BehaviorSubject<List<UploadWithLocalPhoto>> uploadObservableReadable;
    private final SetLocalSetting<Long> uploadedObservationList;
    @Inject ExperimentPreferences experimentPreferences;

    @Inject
    public LocalObservationDataManager(PremiseService premiseService,
                                       ImageStorageUtil imageStorageUtil,
                                       PersistenceHelper persistenceHelper,
                                       @UploadedObservationList SetLocalSetting<Long> uploadedObservationList) {
        this.premiseService = premiseService;
        this.imageStorageUtil = imageStorageUtil;
        this.persistenceHelper = persistenceHelper;
        uploadObservableReadable = BehaviorSubject.create();
        this.uploadedObservationList = uploadedObservationList;
        // Photo cleanup runs off the constructing thread because it scans the whole wrapper table.
        // It reads getNotUploadedObservations, which uses experimentPreferences, a field set only
        // after construction, so it relies on injection finishing before the background task gets
        // there.
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                findAndClearUploadedPhotos();
            }
        });
    }

    /**
     * A BehaviorSubject replays the latest list to new subscribers. Nothing is emitted until the
     * first save or old-logic delete, so early subscribers get nothing at first.
     */
    public Observable<List<UploadWithLocalPhoto>> getObservable() {
        return uploadObservableReadable;
    }

    /**
     * Order matters here. The upload is posted first, and if postObservation throws, nothing is
     * marked or deleted, so the observation stays local for a retry. After a successful post, the
     * row id is recorded in the pending-deletion set before the local delete. If the delete fails
     * or throws, reads still filter the row out by that id.
     */
    public void uploadObservationsAndMarkAsUploaded(
        UploadWithLocalPhoto uploadWithLocalPhoto,
        Double averageFPS,
        WrappedUri scaledImageUri,
        AuthCookie authCookie,
        Long actualCapturedUploadId
    ) {

        postObservation(new ObservationUploadRequest(
            scaledImageUri,
            averageFPS,
            uploadWithLocalPhoto), authCookie);

        // Mark observation as "pending deletion" list.
        Set<Long> uploadedItemList = uploadedObservationList.get(new HashSet<Long>());
        uploadedItemList.add(actualCapturedUploadId);
        uploadedObservationList.set(uploadedItemList);

        // This may throw CannotDeleteReferencedDataException or LocalDataNotFoundException. In
        // that case the local photo below is not deleted, and the row stays only in the pending
        // set.
        boolean didDelete = deleteLocalObservation(uploadWithLocalPhoto);
        if (!didDelete) {
            Timber.e(new LocalObsNotDeletedException(), "Could not delete local observation after upload");
        }

        if (uploadWithLocalPhoto.localPhotoPath() != null) {
            imageStorageUtil.deletePhoto(uploadWithLocalPhoto.localPhotoPath());
        }
    }

    /**
     * Purges the rows marked in the pending-deletion set and then clears the set. An empty set
     * skips the delete but still removes the setting.
     */
    public synchronized void clearUploadedObservations() {
        // Delete from the local DB the UploadWrappers which are marked for deletion.
        final Set<Long> uploadedItemList = uploadedObservationList.get(new HashSet<Long>());

        if (!uploadedItemList.isEmpty()) {
            // The ids are numeric, so they can be written into the IN list directly.
            String joinedIds = TextUtils.join(", ", uploadedItemList);
            persistenceHelper.get().delete(UploadWrapper.class, "_ID in (" + joinedIds + ")");
        }

        // This runs even when the delete above throws nothing, so any id not matched by a row is
        // simply dropped from the set.
        uploadedObservationList.remove();
    }

    public synchronized ObservationUploadResponse postObservation(ObservationUploadRequest uploadData, AuthCookie authCookie) {
        return premiseService.postFlexUpload(uploadData, authCookie, uploadData.upload.uploadWithLocalPhoto.uuid());
    }

    // return true if new observation is added and false if this replaces existing one
    public synchronized boolean saveObservation(UploadWithLocalPhoto uploadRequestData) {
        // A survey's own observation carries its polygon task instead of an item task.
        UploadWrapper uploadWrapper = new UploadWrapper(uploadRequestData, uploadRequestData.itemTask() != null
                ? uploadRequestData.itemTask().getTaskId() : uploadRequestData.polygonTask().getTaskId());
        UploadWrapper wrapperForUpload = getWrapperForUpload(uploadRequestData);
        if (wrapperForUpload != null) {
            uploadWrapper.setId(wrapperForUpload.getId());
        }
        persistenceHelper.get().put(uploadWrapper);
        uploadObservableReadable.onNext(getNotUploadedObservations());

        // If wrapperForUpload is not null this means it replaced it.
        return wrapperForUpload == null;
    }

    /**
     * Iterates through the UploadWrapper table and collects the IDs of all elements transitively
     * rooted in an element in {@code parentIds}, including the parents themselves. There is no
     * guarantee on the ordering of the IDs.
     *
     * @param parentIds the uuids of the parent observations
     * @return the collection of all transitive descendants of {@code parentIds}.
     */
    private Set<Long> getAllDescendantLongIds(Collection<ObservationUuid> parentIds) {
        Map<ObservationUuid, List<ObservationUuid>> pc = new HashMap<>();
        Map<ObservationUuid, Long> idLongs = new HashMap<>();

        // Iterate through the entire UploadWrapper table and define the following mappings:
        //   <wrapper uuid> :-> <list of child uuids>
        //   <wrapper uuid> :-> <wrapper id>
        QueryResultIterable<UploadWrapper> wrappers = persistenceHelper.get().query(UploadWrapper.class).query();
        try {
            for (UploadWrapper wrapper : wrappers) {
                pc.put(wrapper.uploadWithLocalPhoto.uuid(), wrapper.uploadWithLocalPhoto.childUuids());
                idLongs.put(wrapper.uploadWithLocalPhoto.uuid(), wrapper.getId());
            }
        } finally {
            try {
                wrappers.close();
            } catch (Exception e) {
                // Ignored
            }
        }

        // Simple graph traversal algorithm to traverse the forest.
        Set<Long> ret = new HashSet<>();
        Queue<ObservationUuid> queue = new LinkedList<>();

        queue.addAll(parentIds);

        while (!queue.isEmpty()) {
            ObservationUuid uuid = queue.remove();
            // Skip uuids that have no stored wrapper.
            if (!idLongs.containsKey(uuid)) {
                continue;
            }

            // HashSet makes repeated ids collapse, so a child reachable twice is counted once.
            ret.add(idLongs.get(uuid));
            queue.addAll(pc.get(uuid));
        }

        return ret;
    }

    // False if there was a problem deleting; throws if there are no records to delete.
    // Side Effect: with the old child logic, a successful delete notifies the observers, which might take a bit
    // of time. Prefer to run it in background thread
    public synchronized boolean deleteLocalObservation(UploadWithLocalPhoto uploadData) {
        // Refuses deletion when another not-yet-uploaded row points at this one. Deleting it would
        // leave that row's parent or child link dangling.
        if (referencedByChildOrParent(uploadData)) {
            throw new CannotDeleteReferencedDataException("Obs referenced via FK, refusing to delete");
        }

        boolean isCompleteSuccess;
        // Two interchangeable strategies are chosen by an experiment flag. The old one loads the
        // full list and deletes row by row, then notifies observers. The new one walks the maps
        // and issues one IN delete, and does not notify observers.
        if (!experimentPreferences.isEnabled(PremiseExperiments.USE_NEW_OBS_CHILD_LOGIC)) {
            final List<UploadWrapper> localsToDelete = collectUploadAndChildWrappersRecursive(persistenceHelper.get().query(UploadWrapper.class).list(), uploadData.uuid());
            Timber.d("deleteLocalObservation using old logic found %d ids to delete.", localsToDelete.size());
            if (localsToDelete.isEmpty()) {
                throw new LocalDataNotFoundException("Cannot find local upload to delete");
            }

            isCompleteSuccess = true;
            for (UploadWrapper localToDelete : localsToDelete) {
                isCompleteSuccess &= persistenceHelper.get().delete(UploadWrapper.class, localToDelete.getId());
            }
            uploadObservableReadable.onNext(getNotUploadedObservations());
        } else {
            List<ObservationUuid> parentId = Arrays.asList(uploadData.uuid());
            Set<Long> wrapperIds = getAllDescendantLongIds(parentId);
            Timber.d("deleteLocalObservation using new logic found %d ids to delete.", wrapperIds.size());
            if (wrapperIds.isEmpty()) {
                throw new LocalDataNotFoundException("Cannot find local upload to delete");
            }
            // For example, ids {3, 7, 12} become "3,7,12" in some order, since HashSet iteration
            // order is unspecified. The ids are numeric, so they can be inlined.
            StringBuilder sb = new StringBuilder();
            // Convert wrapper ids to a single comma separated String without the [] of toString().
            for (Long lng : wrapperIds) {
                if (sb.length() != 0) {
                    sb.append(',');
                }
                sb.append(lng);
            }
            int numDeleted = persistenceHelper.get().delete(UploadWrapper.class, "_ID in (" + sb + ")");
            // Success means that every collected id was matched by a deleted row.
            isCompleteSuccess = numDeleted == wrapperIds.size();
        }

        return isCompleteSuccess;
    }

    /**
     * Depth-first collection in which each level rescans the whole list, so the cost is roughly
     * the number of matched rows times the table size. It stops at the first row with a matching
     * uuid. There is no visited set, so a cycle in the child lists recurses until the stack
     * overflows.
     */
    private List<UploadWrapper> collectUploadAndChildWrappersRecursive(
        List<UploadWrapper> allUploadWrappers,
        ObservationUuid parentUuid
    ) {
        List<UploadWrapper> matchingWrappers = new ArrayList<>();

        for (UploadWrapper wrapper : allUploadWrappers) {
            if (parentUuid.equals(wrapper.uploadWithLocalPhoto.uuid())) {
                matchingWrappers.add(wrapper);

                for (ObservationUuid childUuid : wrapper.uploadWithLocalPhoto.childUuids()) {
                    matchingWrappers.addAll(collectUploadAndChildWrappersRecursive(allUploadWrappers, childUuid));
                }

                break;
            }
        }

        return matchingWrappers;
    }

    /**
     * Tells whether {@code obsInQuestion} is referenced by another not uploaded observation:
     * either an upload naming it as parent that is not in its own child list, or an upload
     * listing it as a child.
     *
     * @param obsInQuestion observation that might be referenced via FK
     * @return whether locally saved observation tables might be broken without obsInQuestion
     */
    private synchronized boolean referencedByChildOrParent(UploadWithLocalPhoto obsInQuestion) {
        List<UploadWithLocalPhoto> allUploads = getNotUploadedObservations();

        for (UploadWithLocalPhoto upload : allUploads) {
            // A row naming this observation as its parent counts as a reference only when this
            // observation does not also list it as a child. Such a child would be deleted with it
            // anyway.
            if (!obsInQuestion.childUuids().contains(upload.uuid()) &&
                obsInQuestion.uuid().equals(upload.parentUuid())) {
                return true;
            }

            if (!upload.childUuids().isEmpty()) {
                if (upload.childUuids().contains(obsInQuestion.uuid())) {
                    return true;
                }
            }
        }

        return false;
    }

    public synchronized List<UploadWithLocalPhoto> getNotUploadedObservations() {
        return getNotUploadedObservations(true);
    }

    public QueryResultIterable<UploadWrapper> getObservationIterable() {
        return persistenceHelper.get().query(UploadWrapper.class).query();
    }

    public void logMaxDBColumnWidth(Throwable t, String table, String logStatement) {
        persistenceHelper.logMaxDBColumnWidth(t, table, logStatement);
    }

    // includeChildObs - whether to include the local observations that are listed as children of other local observations
    public synchronized List<UploadWithLocalPhoto> getNotUploadedObservations(boolean includeChildObs) {

        // Since we now rely on the entire wrapper table, ensure the iterator is closed ASAP
        // Iterate over this only ONCE to make it more efficient -  for cursor it doesn't matter so much but for the .list() ... ?
        QueryResultIterable<UploadWrapper> wrappers = persistenceHelper.get().query(UploadWrapper.class).query();
        List<UploadWithLocalPhoto> ret;
        try {
            Set<ObservationUuid> childUuids = new HashSet<>();
            ret = new ArrayList<>();
            Set<Long> aidl = uploadedObservationList.get(new HashSet<Long>());
            for (UploadWrapper wrapper : wrappers) {
                childUuids.addAll(wrapper.uploadWithLocalPhoto.childUuids());
                if (!aidl.contains(wrapper._id)) {
                    ret.add(wrapper.uploadWithLocalPhoto);
                }
            }

            // includeChildObs if false removes the uploads which are listed as a child of another local observation.
            if (!includeChildObs) {
                Iterator<UploadWithLocalPhoto> iter = ret.iterator();
                while (iter.hasNext()) {
                    UploadWithLocalPhoto uploadWithLocalPhoto = iter.next();
                    if (childUuids.contains(uploadWithLocalPhoto.uuid())) {
                        iter.remove();
                    }
                }
            }
        } finally {
            try {
                wrappers.close();
            } catch (Exception e) {
                // Ignored
            }
        }

        return ret;
    }

    /**
     * Returns the first row matching both the work item id and the referrer. Table order decides
     * which row wins if several match.
     */
    synchronized Optional<UploadWithLocalPhoto> findObservationForTask(
        ItemUid itemUid,
        DeepLinkReferrer referrer
    ) {
        QueryResultIterable<UploadWrapper> wrappers = persistenceHelper.get().query(UploadWrapper.class).query();
        try {
            for (UploadWrapper wrapper : wrappers) {
                if (itemUid.equals(wrapper.uploadWithLocalPhoto.workItemId()) &&
                    referrer.equals(wrapper.uploadWithLocalPhoto.referrer())) {
                    return Optional.of(wrapper.uploadWithLocalPhoto);
                }
            }

            return Optional.absent();
        } finally {
            try {
                wrappers.close();
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    /**
     * Looks through all local observations and returns the one with the specified
     * observation uuid, if existing.
     *
     * @param observationUuid observation uuid we should search for or empty if it doesn't exist.
     * @return observation
     */
    synchronized Optional<UploadWithLocalPhoto> findObservation(Optional<ObservationUuid> observationUuid) {
        if (!observationUuid.isPresent()) {
            return Optional.absent();
        }

        // Note that since we rely on the entire wrapper table now, iterate over this only ONCE
        // to make it more efficient - for cursor it doesn't matter so much but for the .list() ... ?
        QueryResultIterable<UploadWrapper> wrappers = persistenceHelper.get().query(UploadWrapper.class).query();
        try {
            for (UploadWrapper wrapper : wrappers) {
                if (observationUuid.get().equals(wrapper.uploadWithLocalPhoto.uuid())) {
                    return Optional.of(wrapper.uploadWithLocalPhoto);
                }
            }

            return Optional.absent();
        } finally {
            try {
                wrappers.close();
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    // Marks the given observations and their descendants as completed locally.
    // Note that this does NOT mean they have been uploaded to the servers.
    synchronized void completeObservations(List<ObservationUuid> observationUuids) {
        if (!experimentPreferences.isEnabled(PremiseExperiments.USE_NEW_OBS_CHILD_LOGIC)) {
            int updateCount = 0;
            if (!observationUuids.isEmpty()) {
                final List<UploadWrapper> allWrappers = persistenceHelper.get().query(UploadWrapper.class).list();
                for (ObservationUuid obsUuid : observationUuids) {
                    updateCount += completeObservationRecursively(allWrappers, obsUuid);
                }
            }
            Timber.d("completeObservations using old logic updated %d observations.", updateCount);
        } else {
            final Set<Long> wrapperIds = getAllDescendantLongIds(observationUuids);
            Timber.d("completeObservations using new logic found %d ids to complete.", wrapperIds.size());
            int updateCount = 0;
            for (Long wrapperId : wrapperIds) {
                // The ids come from a scan made just before. A row removed in between would make
                // get return nothing here.
                UploadWrapper ouw = persistenceHelper.get().get(UploadWrapper.class, wrapperId);
                if (!ouw.uploadWithLocalPhoto.complete()) {
                    saveObservation(ouw.uploadWithLocalPhoto.completedCopy());
                    updateCount++;
                }
            }
            Timber.d("completeObservations using new logic updated %d observations.", updateCount);
        }
    }

    /**
     * Recurses into children even when the parent is already complete. Every row sharing the uuid
     * is visited, unlike the old delete, which stops at the first.
     */
    private int completeObservationRecursively(List<UploadWrapper> allWrappers, ObservationUuid uuid) {
        int updateCount = 0;
        for (UploadWrapper uploadWrapper : allWrappers) {

            if (uploadWrapper.uploadWithLocalPhoto.uuid().equals(uuid)) {
                if (!uploadWrapper.uploadWithLocalPhoto.complete()) {
                    saveObservation(uploadWrapper.uploadWithLocalPhoto.completedCopy());
                    updateCount ++;
                }

                for (ObservationUuid child : uploadWrapper.uploadWithLocalPhoto.childUuids()) {
                    updateCount += completeObservationRecursively(allWrappers, child);
                }
            }
        }
        return updateCount;
    }

    /**
     * Return the stored wrapper with the same work item id and uuid as the given upload.
     *
     * @param local observation we are looking for
     * @return UploadWrapper if found, null otherwise
     */
    private UploadWrapper getWrapperForUpload(UploadWithLocalPhoto local) {
        // Since we now rely on the entire wrapper table, ensure the iterator is closed ASAP
        QueryResultIterable<UploadWrapper> uploadList = persistenceHelper.get().query(UploadWrapper.class).query();
        try {
            for (UploadWrapper uploadWrapper : uploadList) {
                if (uploadWrapper.uploadWithLocalPhoto.workItemId().equals(local.workItemId())
                    && uploadWrapper.uploadWithLocalPhoto.uuid().equals(local.uuid())) {
                    return uploadWrapper;
                }
            }

            return null;
        } finally {
            try {
                uploadList.close();
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    /**
     * Counts only ItemTask and PolygonTask drafts. Other task types are logged and left out, so
     * the counts can total fewer than the pending list holds.
     */
    public Map<TaskId, Integer> countNotUploadedObservationsPerTask() {
        Map<TaskId, Integer> taskIdToCountMap = new HashMap<>();

        for (final UploadWithLocalPhoto observation : getNotUploadedObservations()) {

            TaskId taskId = null;
            Task task = observation.task();
            if (task instanceof ItemTask) {
                taskId = ((ItemTask)task).getTaskId();
            } else if (task instanceof PolygonTask) {
                taskId = ((PolygonTask)task).getTaskId();
            } else {
                Timber.e("Whoa, trying to count drafts which don't have known tasks?");
            }

            if (taskId != null) {
                Integer count = taskIdToCountMap.get(taskId);
                if (count == null) {
                    taskIdToCountMap.put(taskId, 1);
                } else {
                    taskIdToCountMap.put(taskId, count + 1);
                }
            }
        }

        return taskIdToCountMap;
    }

    /**
     * Counts rows that are complete and not in the pending-deletion set. Incomplete drafts are
     * excluded here, though getNotUploadedObservations includes them.
     */
    public synchronized int getNumberOfObservationsToUpload() {

        int toUpload = 0;

        // Since we now rely on the entire wrapper table, ensure the iterator is closed ASAP
        QueryResultIterable<UploadWrapper> wrappers = persistenceHelper.get().query(UploadWrapper.class).query();
        try {
            final Set<Long> uploadedObservationIds = uploadedObservationList.get(new HashSet<Long>());
            for (UploadWrapper uw : wrappers) {
                if (!uploadedObservationIds.contains(uw._id) && uw.uploadWithLocalPhoto.complete()) {
                    toUpload++;
                }
            }
        } finally {
            try {
                wrappers.close();
            } catch (Exception e) {
                // Ignored
            }
        }

        return toUpload;
    }

    /**
     * Passing an empty keep-list asks cleanupOldPhotos to keep no photos, since the table is now
     * empty.
     */
    public synchronized void clearData() {
        persistenceHelper.deleteAll(UploadWrapper.class);
        imageStorageUtil.cleanupOldPhotos(new ArrayList<CapturedPhotoPath>());

        uploadedObservationList.remove();
    }

    /**
     * Keeps the photos of observations still awaiting upload and passes them as the keep-list.
     * Photos belonging to rows in the pending-deletion set are not in it.
     */
    void findAndClearUploadedPhotos() {
        final List<CapturedPhotoPath> pathsToSave = new ArrayList<>();
        for (UploadWithLocalPhoto local : getNotUploadedObservations()) {
            if (local.localPhotoPath() != null) {
                pathsToSave.add(local.localPhotoPath());
            }
        }
        imageStorageUtil.cleanupOldPhotos(pathsToSave);
    }

}
