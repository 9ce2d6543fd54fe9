/*
 * Request body that sends an invite code under the JSON name invite_url; the constructor stores it
 * as given.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.InviteCode;

public class AssociateInviteCodeRequest {

    @JsonProperty("invite_url")
    public final InviteCode inviteCode;

    public AssociateInviteCodeRequest(InviteCode inviteCode) {
        this.inviteCode = inviteCode;
    }
}
