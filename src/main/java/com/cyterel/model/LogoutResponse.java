/*
 * Empty reply type for logout; it carries no fields.
 */
package com.cyterel.model;

public class LogoutResponse {
    public LogoutResponse(){
        // empty constructor
    }
}
