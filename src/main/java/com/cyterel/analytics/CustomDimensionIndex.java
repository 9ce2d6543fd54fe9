package com.cyterel.analytics;

/**
 * Google Analytics custom dimension slots; a dimension with {@link #UNKNOWN_GA_INDEX} reaches
 * Amplitude only.
 */
public enum CustomDimensionIndex {
    /**
     * -1 stands for "no slot"; the real slot numbers start at 1.
     */
    UNKNOWN_GA_INDEX(-1),
    INTERNET_CONNECTION_TYPE(1);

    public final int index;

    CustomDimensionIndex(int index) {
        this.index = index;
    }
}
