/*
 * Wraps a plain string so user names have their own type.
 */
package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

public class Username extends WrappedString {

    public Username(final String wrapped) {
        super(wrapped);
    }
}
