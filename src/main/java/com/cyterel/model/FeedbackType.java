/*
 * Feedback categories, each carrying a display label, such as "Technical Issues" for TECHNICAL.
 */
package com.cyterel.model;

public enum FeedbackType {
    TECHNICAL("Technical Issues"),
    PAYMENTS("Payments"),
    SUBMISSION("Submissions"),
    POLICY("Policy"),
    RESEARCH("Research");

    public String type;

    FeedbackType(String type) {
        this.type = type;
    }
}
