package com.cyterel.model;

import com.cyterel.model.util.WrappedString;

// A UUID for this device.
public class DeviceUuid extends WrappedString {
    /**
     * Typed wrapper, so a device UUID cannot be passed where other strings are expected.
     */
    public DeviceUuid(String uuid) {
        super(uuid);
    }
}
