/*
 * Defines the event properties that analytics can carry, each constant holding the exact property
 * name sent with it. TimedStages takes one of these as the type for its elapsed-milliseconds
 * value. The CustomDimension factories use HANDLED_EXCEPTION and HANDLED_EXCEPTION_TYPE.
 */
package com.cyterel.analytics;

/**
 * The kinds of dimension an event carries; {@link #type} is the property name that Amplitude gets.
 */
public enum CustomDimensionType {
    ACCOUNT_CREATE_TIME("account_create_time"),
    APP_VERSION_FROM_TYPE("app_version_from_type"),
    APP_VERSION_TO_TYPE("app_version_to_type"),
    ATTEMPT("attempt"),
    AVAILABLE_MEMORY("available_memory"),
    CATEGORY_NAME("category_name"),
    CONTEXT("context"),
    DISTANCE_M("distance_m"),
    FORCED_CHECK_IN("forced_check_in"),
    /**
     * CustomDimension.handledExceptionMessage fills this with String.valueOf(getMessage()), so a
     * throwable without a message yields the text "null".
     */
    HANDLED_EXCEPTION("handled_exception"),
    INTERNET_CONNECTION("internet_connection"),
    LOCATION_ACQUISITION_LATENCY("location_acquisition_latency"),
    LOGIN_PROVIDER("login_provider"),
    PAYMENT_PROVIDER("payment_provider"),
    PLACE_NAME("place_name"),
    REDEEMED_COINS("redeemed_coins"),
    RPC_DURATION("rpc_duration"),
    RPC_DURATION_TO_FIRST_BYTE("rpc_duration_to_first_byte"),
    RPC_METHOD("rpc_method"),
    RPC_PROTOCOL("rpc_protocol"),
    RPC_REQUEST_ENCODING("rpc_request_encoding"),
    RPC_REQUEST_SIZE("rpc_request_size"),
    RPC_REQUEST_TYPE("rpc_request_type"),
    RPC_RESPONSE_ENCODING("rpc_response_encoding"),
    RPC_RESPONSE_SIZE("rpc_response_size"),
    RPC_RESPONSE_TYPE("rpc_response_type"),
    RPC_STATUS("rpc_status"),
    RPC_URL("rpc_url"),
    STATUS("status"),
    TASKS_LOAD_LOCALLY_LATENCY("tasks_load_locally_latency"),
    TASK_CATEGORY_ID("task_category_id"),
    TASK_CATEGORY_INTENT_ACTION("task_category_intent_action"),
    TASK_CATEGORY_INTENT_DATA("task_category_intent_data"),
    TASK_CATEGORY_NAME("task_category_name"),
    TASK_CLASS("task_class"),
    TASK_NAME("task_name"),
    TASK_SEARCH_ACTION("task_search_action"),
    TASK_SEARCH_CHECKED_IN_UUID("task_search_checked_in_uuid"),
    TASK_SEARCH_NUM_OUTPUT_ROWS("task_search_num_output_rows"),
    TASK_SEARCH_QUERY("task_search_query"),
    TASK_SEARCH_QUERY_TIME("task_search_query_time"),
    TASK_SEARCH_QUERY_TYPE("task_search_query_type"),
    TASK_SEARCH_TYPE("task_search_type"),
    TASK_TYPE("task_type"),
    UPLOAD_SPEED("upload_speed"),
    /**
     * Holds the throwable's runtime class name from getClass().getName(). It is declared after
     * UPLOAD_SPEED, out of alphabetical order, so moving it would change the ordinal() of the
     * constants it passes.
     */
    HANDLED_EXCEPTION_TYPE("handled_exception_type");

    /**
     * Each string is the constant's name in lower case, so valueOf("rpc_status") throws; looking
     * up by property name means comparing against this field.
     */
    public final String type;

    CustomDimensionType(String type) {
        this.type = type;
    }
}
