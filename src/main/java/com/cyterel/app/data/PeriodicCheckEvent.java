package com.cyterel.app.data;

/**
 * Events that result from the periodic check.
 */
public enum PeriodicCheckEvent  {
    /**
     * An app upgrade is required.
     */
    APP_UPGRADE_REQUIRED,

    /**
     * The device clock is inaccurate.
     */
    INACCURATE_CLOCK,

    /**
     * Nothing to report.
     */
    NONE
}
