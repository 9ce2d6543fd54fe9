package com.cyterel.analytics;

/**
 * Fixed values of the STATUS dimension.
 */
public enum CustomDimensionValue {
    SUCCESS("success"),
    FAIL("fail");

    private final String value;

    CustomDimensionValue(String value) {
        this.value = value;
    }

    /**
     * Use this, not name(), as the dimension value: it is the lower-case text, for example
     * "success" rather than "SUCCESS".
     */
    public String getValue() {
        return value;
    }
}
