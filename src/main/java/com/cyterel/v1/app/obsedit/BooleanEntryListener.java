/*
 * Callback for a boolean entry whose value changed, keyed by a string id.
 */
package com.cyterel.v1.app.obsedit;

public interface BooleanEntryListener  {
    void valueChanged(String id, Boolean value);
}
