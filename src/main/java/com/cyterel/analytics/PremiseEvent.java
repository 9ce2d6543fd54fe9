/*
 * Lists the named analytics events and maps each constant to the string that the tracking services
 * actually receive. EventTracker.event(PremiseEvent) reads only getEventName, so the string, not
 * the constant's name, is what Google Analytics and Amplitude record.
 */
package com.cyterel.analytics;

/**
 * Enumerated events which are being tracked for the analytics pipeline.  This list can be
 * added to, but try to keep it ordered properly to avoid unnecessary duplication.
 */
public enum PremiseEvent {

    /**
     * Most strings are the constant name in lowercase with hyphens, but some differ, such as
     * REDEEM_REFRESH_POINTS sending "refresh-points" and UPLOAD_PHOTO_S3 sending
     * "upload-photo-to-S3". Changing a string sends a different event name from then on.
     */
    HELP_CENTER("help-center"),
    HELP_CENTER_RESEARCH("help-center-research"),
    HELP_CENTER_SUBMISSION("help-center-submission"),
    HELP_CENTER_POLICY("help-center-policy"),
    HELP_CENTER_PAYMENT("help-center-payment"),
    HELP_CENTER_ISSUES("help-center-issues"),
    HELP_CENTER_SUPPORT("help-center-support"),
    HELP_CENTER_SUBCATEGORY("help-center-subcategory"),
    BACK_BUTTON("back-button"),
    APP_UPGRADE_DETECTED("app-upgrade-detected"),
    APP_UPGRADE_FRESCO_CLEARED("app-upgrade-fresco-cleared"),
    APP_UPGRADE_ASSIGNMENT_DATA_CLEARED("app-upgrade-assignment-data-cleared"),
    APP_UPGRADE_HOOKS_SUCCESS("app-upgrade-hooks-success"),
    FETCH_TASKS_FAILURE("fetch-tasks-failure"),
    INACCURATE_CLIENT_CLOCK("inaccurate-client-clock"),
    FEEDBACK_INTERCOM_NEW_CONVO("feedback-intercom-new-convo"),
    FEEDBACK_INTERCOM_VIEW_CONVO_LIST("feedback-intercom-view-convo-list"),
    INVALID_SERVER_TIMESTAMP("invalid-server-timestamp"),
    LOCAL_JSON_PARSE_ERROR("local-json-parse-error"),
    LANDING_PREMISE_LOGIN("landing-premise-login"),
    LANDING_PROVIDER_AUTH("landing-provider-auth"),
    LANDING_VIEW("landing-view"),
    NAV_TAB_SELECTED("nav-tab-selected"),
    PROFILE_FEEDBACK_SENT("profile-feedback-sent"),
    PROFILE_VIEW("profile-view"),
    PROFILE_SAVE_EDIT("profile-save-edit"),
    REGISTER("register"),
    REGISTER_SELECT_CITY("register-select-city"),
    REDEEM_CASHOUT("redeem-cashout"),
    REDEEM_REFRESH_POINTS("refresh-points"),
    REDEEM_VIEW("redeem-view"),
    RPC_OKHTTP("rpc-okhttp"),
    TASK_COMPLETED("task-completed"),
    TASK_DATA_ENTERED("task-data-entered"),
    TASK_IMAGE_SAVED("task-image-saved"),
    TASK_PAGE_NEXT("task-page-next"),
    TASK_PAGE_PREVIOUS("task-page-previous"),
    TASK_SELECTED("task-selected"),
    TASK_STARTED("task-started"),
    TASKVIEW_CHECK_IN("taskview-check-in-place"),
    TASKVIEW_PLACE_SEARCH("taskview-place-search"),
    TASKVIEW_REFRESH_TASKS("taskview-refresh-tasks"),
    TASKVIEW_SELECT_SUBCATEGORIES("taskview-select-subcategories"),
    TASKVIEW_VIEW("taskview-view"),
    UPLOAD_OBSERVATION("upload-observation"),
    UPLOAD_PHOTO_S3("upload-photo-to-S3"),
    UPLOAD_STATE_CHANGE("upload-observation-state-change"),
    LOW_MEMORY_WHILE_UPLOADING("low-memory-while-obs-upload"),
    LOCATION_ACQUISITION("location-acquisition"),
    PLACELIST_LOCATION_ACQUISITION("placelist-location-acquisition"),
    PROFEDIT_LOCATION_ACQUISITION("profedit-location-acquisition"),
    OBS_LOCATION_ACQUISITION("obs-location-acquisition"),
    AUTH_LOCATION_ACQUISITION("auth-location-acquisition"),
    REG_LOCATION_ACQUISITION("reg-location-acquisition"),
    REVGEO_LOCATION_ACQUISITION("revgeo-location-acquisition"),
    CHECKIN_LOCATION_ACQUISITION("checkin-location-acquisition"),
    PAYLOAD_PARSE("payload-parser"),
    TASK_LOAD_AND_PARSE("tasks-payload-load-and-parse"),
    TASK_STORE_LOCALLY("tasks-store-locally"),
    TASK_LOAD_LOCALLY("tasks-load-locally"),
    ONBOARDING_COMPLETE("onboarding-complete"),
    TASK_SEARCH("task-search"),
    TASK_SEARCH_QUERY("task-search-query"),
    TASK_CATEGORY_EMPTY("task-category-empty");

    /**
     * Set once by the constructor for each constant and returned unchanged by getEventName.
     */
    String eventName;

    PremiseEvent(String name) {
        this.eventName = name;
    }

    /**
     * Returns the hyphenated string, which EventTracker passes on as the Google Analytics category
     * and action and as the Amplitude event name.
     */
    public String getEventName() {
        return eventName;
    }
}
