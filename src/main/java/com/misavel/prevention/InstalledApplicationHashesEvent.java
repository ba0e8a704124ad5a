/*
 * Event carrying hashes of installed applications. The constructor stores its inputs, then builds
 * the payload at once from base-class timing and device data, one list entry per hash record, and
 * a summary from the AppsProvider. The payload is fixed at construction, so later changes to the
 * hashes list do not show up in getPayload.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;

public final class InstalledApplicationHashesEvent extends BaseEvent3 {

    public final List hashes;

    public final AppsProvider provider;
    public final InstalledApplicationHashesEventModel payload;
    public final int priority;

    public final String eventName;
    public final EventPacketData metadata;
    public boolean isEnabled;

    public InstalledApplicationHashesEvent(List hashes, AppsProvider provider, int priority, EventPacketData metadata) {
        super(priority, metadata);
        this.hashes = hashes;
        this.provider = provider;
        this.priority = priority;
        this.metadata = metadata;
        this.eventName = "InstalledApplicationHashesEvent";
        // Runs last because mapApplications and buildSummary read hashes and provider, which would
        // still be null if this ran before the field assignments.
        this.payload = new InstalledApplicationHashesEventModel(this.getCreatedAt(), this.getOptionalTimestamp(), this.getSecondaryInfo(), this.getDeviceInfo(), this.mapApplications(), this.buildSummary());
    }

    private final EventSummary buildSummary() {
        AppsProvider provider = this.provider;
        return new EventSummary(provider.getDeviceId(), provider.getId(), provider.isLast());
    }

    @Override
    public EventPacketData getCommonParameters() {
        return metadata;
    }

    @Override
    public int getEventId() {
        return priority;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean isFlag() {
        return isEnabled;
    }

    public final List mapApplications() {
        Iterable hashes = this.hashes;
        // Presized through collectionSizeOrDefault with 10 as the default. For example, three
        // records give three entries, each built from md5, package name and sha256 in that order.
        ArrayList list = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(hashes, 10));
        for (InstalledAppHashes item : (Iterable<InstalledAppHashes>) hashes) {
            list.add(new InstalledApplicationHashesListModel(item.getMd5(), item.getPackageName(), item.getSha256()));
        }
        return list;
    }

    @Override
    public InstalledApplicationHashesEventModel getPayload() {
        return payload;
    }
}
