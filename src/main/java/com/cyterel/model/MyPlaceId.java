/*
 * String-backed id type for MyPlace that passes the raw string to its parent.
 */
package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

public class MyPlaceId extends WrappedString {

    public MyPlaceId(String string) {
        super(string);
    }
}
