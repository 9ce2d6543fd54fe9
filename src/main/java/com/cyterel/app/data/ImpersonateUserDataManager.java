/*
 * Keeps an optional username to impersonate in a Jackson-backed local setting, with one shared
 * instance handing it out as an Optional.
 */
package com.cyterel.app.data;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Username;
import com.cyterel.preferences.ImpersonateUsername;
import com.cyterel.preferences.core.JacksonLocalSetting;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImpersonateUserDataManager {

    private final JacksonLocalSetting<Username> impersonateUserPref;

    @Inject
    public ImpersonateUserDataManager(@ImpersonateUsername JacksonLocalSetting<Username> impersonateUserPref) {
        this.impersonateUserPref = impersonateUserPref;
    }

    public Optional<Username> getImpersonateUser() {
        // A missing stored value reads as null and so becomes an absent Optional.
        return Optional.fromNullable(impersonateUserPref.get(null));
    }

    /**
     * An absent Optional leaves the stored name unchanged; only clearData removes it.
     */
    synchronized public void setImpersonateUser(Optional<Username> username) {
        if (username.isPresent()) {
            impersonateUserPref.set(username.get());
        }
    }

    public void clearData() {
        impersonateUserPref.remove();
    }
}
