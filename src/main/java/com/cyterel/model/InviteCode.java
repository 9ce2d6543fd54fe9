/*
 * Wraps an invite code string in its own WrappedString type.
 */
package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

public class InviteCode extends WrappedString {
    public InviteCode(String inviteCode) {
        super(inviteCode);
    }
}
