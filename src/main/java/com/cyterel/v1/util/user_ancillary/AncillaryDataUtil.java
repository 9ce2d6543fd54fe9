/*
 * Reads an optional waitlist email from a worker profile's demographic JSON and returns it only
 * when it is a non-empty text value.
 */
package com.cyterel.v1.util.user_ancillary;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.WorkerProfile;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AncillaryDataUtil {
    public static final String EMAIL_FOR_WAITLIST_FIELD = "waitlist_email";

    @Inject
    public AncillaryDataUtil() {
    }

    // If there's an email for the waitlist, it returns that; else, it returns Optional.absent()
    public Optional<String> getEmailForWaitlist(WorkerProfile workerProfile) {
        if (workerProfile == null)
            return Optional.absent();

        return getEmailForWaitlist(workerProfile.demographicData());
    }

    /**
     * Returns absent for a null node, a missing field, a non-text value or an empty string; for
     * example {"waitlist_email": 5} is absent because the value is a number.
     */
    public Optional<String> getEmailForWaitlist(ObjectNode objectNode) {
        if (objectNode == null)
            return Optional.absent();

        JsonNode emailNode = objectNode.get(EMAIL_FOR_WAITLIST_FIELD);
        if (emailNode != null && emailNode.isTextual() && !emailNode.textValue().isEmpty()) {
            return Optional.of(emailNode.textValue());
        }

        return Optional.absent();
    }
}
