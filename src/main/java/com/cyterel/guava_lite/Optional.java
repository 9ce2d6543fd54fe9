/*
 * Holds either one non-null value or nothing, so callers test isPresent or ask for a fallback
 * instead of checking for null. Absence is a null reference inside; of throws on null,
 * fromNullable maps null to the shared ABSENT instance, and get throws when absent.
 */
package com.cyterel.guava_lite;

import java.io.Serializable;

/**
 * An immutable holder of one value or of nothing, used in place of null.
 */
public final class Optional<T> implements Serializable {

    /**
     * Shared by every absent Optional, whatever its type parameter; the unchecked cast in absent
     * cannot mistype anything because no value is held.
     */
    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> of(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return new Optional<>(reference);
    }

    public static <T> Optional<T> fromNullable(T nullableReference) {
        return nullableReference == null ? Optional.<T>absent() : new Optional<>(nullableReference);
    }

    public boolean isPresent() {
        return reference != null;
    }

    public T get() {
        if (reference == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return reference;
    }

    public T or(T defaultValue) {
        if (defaultValue == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        return reference != null ? reference : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Optional<T> or(Optional<? extends T> secondChoice) {
        // Returns this when present, else secondChoice itself, so no new Optional is built.
        return reference != null ? this : (Optional<T>) secondChoice;
    }

    public T orNull() {
        return reference;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Optional)) {
            return false;
        }
        Object other = ((Optional<?>) object).reference;
        return reference == null ? other == null : reference.equals(other);
    }

    @Override
    public int hashCode() {
        // Absent values share one fixed hash; present ones add a constant to the value's hash, so
        // equal values hash alike.
        return reference == null ? 0x79a31aac : 0x598df91c + reference.hashCode();
    }

    @Override
    public String toString() {
        return reference == null ? "Optional.absent()" : "Optional.of(" + reference + ")";
    }

    /**
     * Deserialization swaps any absent copy for ABSENT, so one absent instance remains.
     */
    private Object readResolve() {
        return reference == null ? ABSENT : this;
    }
}
