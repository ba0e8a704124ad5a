package com.misavel.prevention;

import kotlin.text.StringsKt;

public final class DeviceTagProvider implements DeviceIdentifier {
    public final DeviceTagStore tagStore;
    public final TagProvider tagGenerator;

    public DeviceTagProvider(DeviceTagStore tagStore, TagProvider tagGenerator) {
        tagStore.getClass();
        tagGenerator.getClass();
        this.tagStore = tagStore;
        this.tagGenerator = tagGenerator;
    }

    @Override
    public String getDeviceId() {
        String tag = tagStore.getDeviceTag();
        // When the stored tag is blank, a new one is generated and stored, so later calls
        // return that same value.
        if (StringsKt.isBlank(tag)) {
            tag = tagGenerator.getTag();
            tagStore.setDeviceTag(tag);
        }
        return tag;
    }
}
