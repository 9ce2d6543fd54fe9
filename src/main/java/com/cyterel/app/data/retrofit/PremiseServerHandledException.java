package com.cyterel.app.data.retrofit;

import com.cyterel.model.FailureReason;

public class PremiseServerHandledException extends RuntimeException {

    /** A reason code, phrased like an enum */
    public final FailureReason reason;

    /** An optional description, may not be suitable for display to the user */
    public final String description;

    /** An optional message, suitable for display to the user */
    public final String message;

    /** The HTTP Status returned from the server */
    public final int status;

    /**
     * The exception message has the form "status:reason", for example "500:HTTP_ERROR".
     */
    public PremiseServerHandledException(FailureReason reason, String description, String message, int status) {
        super(status + ":" + reason);
        this.reason = reason;
        this.description = description;
        this.message = message;
        this.status = status;
    }

    /**
     * Used when no HTTP response exists; status stays 0 and description and message stay null. A
     * null reason throws here because reason.name() is called.
     */
    public PremiseServerHandledException(FailureReason reason) {
        super(reason.name());
        this.reason = reason;
        this.description = null;
        this.message = null;
        this.status = 0;
    }

    @Override
    public String toString() {
        return "PremiseServerHandledException{" +
                "reason=" + reason +
                ", description='" + description + '\'' +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
