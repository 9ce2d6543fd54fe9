/*
 * Wraps a worker's email address as its own string type.
 */
package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

public class WorkerEmail extends WrappedString {

    public WorkerEmail(String email) {
        super(email);
    }
}
