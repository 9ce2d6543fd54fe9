package com.cyterel.app.data;

import com.cyterel.model.WorkerProfile;

/**
 * Defines feedback functionality provided by the data module.
 */
public interface FeedbackDataManagerIface {
    /**
     * Receives the worker profile used to set up feedback session data.
     */
    void setupSessionData(WorkerProfile profile);

    void setBubbleVisibility(boolean isVisible);

    void openMessageComposer();

    void openConversationList();

    void clearData();
}
