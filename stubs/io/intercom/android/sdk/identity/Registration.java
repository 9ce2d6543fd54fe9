// Stand-in for Intercom's Registration (Intercom is a messaging service that can't be reached here).
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;
    private String email;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
