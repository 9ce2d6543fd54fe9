package com.cyterel.app.data;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.StayInTouchRequest;
import com.cyterel.model.StayInTouchResponse;
import com.cyterel.model.WorkerProfile;
import com.cyterel.preferences.core.JacksonLocalSetting;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A data manager used to interface with the premise backend about data important for keeping in touch.
 *
 */
public class StayInTouchDataManager {

    private final PremiseService premiseService;
    private final JacksonLocalSetting<WorkerProfile> workerProfileLocalSetting;

    @Inject
    public StayInTouchDataManager(PremiseService premiseService, JacksonLocalSetting<WorkerProfile> workerProfileLocalSetting){
        this.premiseService = premiseService;
        this.workerProfileLocalSetting = workerProfileLocalSetting;
    }

    /**
     * Updates user demographic data. This method calls the stay_in_touch API to update user demographic data, and updates the
     * worker profile in local storage afterwards. If a worker profile is not stored in local storage, then this method still works, as the updated values
     * will be pulled in if the profile is ever retrieved.
     *
     * @param requestData the demographic fields to update
     * @param authCookie the current workers auth cookie
     * @return true once the data has been handled
     */
    public boolean updateUserDemographicData(ObjectNode requestData, AuthCookie authCookie){
        // If no field was set, there's no point in even making the request.
        if(!requestData.fields().hasNext()){
            Timber.w("Attempt to upload empty payload to /v1/stay_in_touch! Merging an empty JSON object Will have zero effect, so avoid unnecessary HTTP request.");
            return true;
        }
        final StayInTouchRequest req = new StayInTouchRequest(requestData);
        StayInTouchResponse stayInTouchResponse = this.premiseService.uploadDemographicData(req, authCookie);

        // A missing demographic_data field fails loudly instead of overwriting the local profile
        // with null.
        if(stayInTouchResponse == null || stayInTouchResponse.demographicData == null){
            Timber.e("Invalid response from POST /v1/stay_in_touch. No 'demographic_data' field returned.");
            throw new IllegalStateException("Invalid response from POST /v1/stay_in_touch. No 'demographic_data' field returned.");
        }

        Timber.i("Success - updated demographic data for current worker. Data = %s", stayInTouchResponse.demographicData);

        // A null default means no stored profile; the server copy still holds the update.
        WorkerProfile workerProfile = workerProfileLocalSetting.get(null);

        if(workerProfile == null){
            Timber.i("Worker profile was not defined when updating demographic data. New demographic data will be seen by the client when the profile is fetched.");
        } else {
            // Update the local profile as well to reflect the changes
            WorkerProfile updatedProfile = new WorkerProfile.Builder(workerProfile)
                    .setDemographicData(stayInTouchResponse.demographicData)
                    .build();
            // Only the write is locked; the read above is outside it, so a concurrent write
            // between them can be overwritten.
            synchronized (this){
                workerProfileLocalSetting.set(updatedProfile);
            }
        }
        return true;

    }
}
