package com.cyterel.app.data;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PushNotificationDataManager {
    @Inject
    public PushNotificationDataManager() {
    }
}
