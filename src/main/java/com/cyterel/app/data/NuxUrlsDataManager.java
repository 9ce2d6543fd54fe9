/*
 * Records which NUX URLs the user has seen by storing them as keys in a persisted map. The values
 * are left null, because only the presence of a key is checked. Every method is synchronized, so
 * the read-modify-write in saveSeenUrl cannot interleave with another call on the same instance.
 */
package com.cyterel.app.data;

import com.cyterel.preferences.SeenNuxUrls;
import com.cyterel.preferences.core.MapLocalSetting;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class NuxUrlsDataManager {
    private final MapLocalSetting<String, String> seenNuxSetting;

    @Inject
    public NuxUrlsDataManager(@SeenNuxUrls MapLocalSetting<String, String> seenNuxSetting) {
        this.seenNuxSetting = seenNuxSetting;
    }

    public synchronized boolean isAlreadySeen(String nuxUrl) {
        Map<String, String> seenNuxList = seenNuxSetting.get(new HashMap<String, String>());
        return seenNuxList.containsKey(nuxUrl);
    }

    public synchronized void saveSeenUrl(String nuxUrl) {
        Map<String, String> seenNuxList = seenNuxSetting.get(new HashMap<String, String>());
        // Only the key is used by isAlreadySeen; saving the same URL again just overwrites its
        // entry.
        seenNuxList.put(nuxUrl, null);
        seenNuxSetting.set(seenNuxList);
    }

    public synchronized void clearData() {
        // Storing null makes later reads fall back to their empty-map default.
        seenNuxSetting.set(null);
    }
}
