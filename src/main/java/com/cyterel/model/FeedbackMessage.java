/*
 * Wraps the text of a feedback message in its own WrappedString type.
 */
package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

public class FeedbackMessage extends WrappedString {
    public FeedbackMessage(String description) {
        super(description);
    }
}
