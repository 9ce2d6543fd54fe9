package com.cyterel.model;

public enum LocationMode {

    /**
     * Both unknown modes share level 100, above every known mode, so they pass any atLeast check.
     */
    UNKNOWN_FUTURE_MODE(100),  // Location is turned on and we're unsure what the settings are
    OLD_OS_JUST_ENABLED(100),  // Location is turned on and we're on a device before lollipop
    HIGH_ACCURACY(3),          // Location is turned on and is using Wi-Fi, cellular, GPS, and sensors
    BATTERY_SAVING(2),         // Location is turned on and is using only Wi-Fi and cellular
    SENSORS_ONLY(1),           // Location is turned on and is using only GPS and sensors
    OFF(0);                    // Location is turned off

    private final int qualityLevel;

    LocationMode(int level) {
        this.qualityLevel = level;
    }

    // true if this mode either equal or preferable to the argument
    // UNKNOWN_FUTURE_MODE will always pass atLeast test.
    public boolean atLeast(LocationMode mode) {
        // Modes with the same level count as equal here, so UNKNOWN_FUTURE_MODE and
        // OLD_OS_JUST_ENABLED each pass atLeast for the other.
        return qualityLevel >= mode.qualityLevel;
    }

    public static LocationMode lowestKnownQuality() {
        // The lowest mode with location on; OFF sits below it.
        return SENSORS_ONLY;
    }
}
