/*
 * Implements FeedbackDataManagerIface by forwarding every call unchanged to an injected
 * FeedbackIntercomDataManager, with no state or logic of its own.
 */
package com.cyterel.app.data;

import com.cyterel.model.WorkerProfile;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation of our module level FeedbackDataManagerIface interface.
 */
@Singleton
public class FeedbackDataManager implements FeedbackDataManagerIface {

    private final FeedbackIntercomDataManager feedbackIntercomDataManager;

    @Inject
    public FeedbackDataManager(FeedbackIntercomDataManager feedbackIntercomDataManager) {
        this.feedbackIntercomDataManager = feedbackIntercomDataManager;
    }

    @Override
    public synchronized void setupSessionData(WorkerProfile profile) {
        feedbackIntercomDataManager.setupSessionData(profile);
    }

    @Override
    public void setBubbleVisibility(boolean visible) {
        feedbackIntercomDataManager.setBubbleVisibility(visible);
    }

    @Override
    public void openMessageComposer() {
        feedbackIntercomDataManager.openMessageComposer();
    }

    @Override
    public void openConversationList() {
        feedbackIntercomDataManager.openConversationList();
    }

    @Override
    public void clearData() {
        feedbackIntercomDataManager.clearData();
    }
}
