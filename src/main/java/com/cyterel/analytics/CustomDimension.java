package com.cyterel.analytics;

/**
 * One named value attached to a tracked event: a Google Analytics custom dimension where its index
 * is known, and an Amplitude event property keyed by its type.
 */
public class CustomDimension {

    private final CustomDimensionIndex index;
    private final CustomDimensionType type;
    private final String value;

    public CustomDimension(CustomDimensionIndex index, CustomDimensionType type, String value) {
        this.index = index;
        this.type = type;
        this.value = value;
    }

    /**
     * The value is the fully qualified class name of t, for example java.io.IOException, so a
     * nested class shows up with a '$' in it.
     */
    public static CustomDimension handledExceptionType(Throwable t) {
        return new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                CustomDimensionType.HANDLED_EXCEPTION_TYPE, t.getClass().getName());
    }

    /**
     * String.valueOf turns a null message into the text "null", so the value is never null even
     * for an exception without a message.
     */
    public static CustomDimension handledExceptionMessage(Throwable t) {
        return new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                CustomDimensionType.HANDLED_EXCEPTION, String.valueOf(t.getMessage()));
    }

    public CustomDimensionIndex getIndex() {
        return index;
    }

    public CustomDimensionType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
