/*
 * Builds an installed-application list event whose payload is assembled once in the constructor:
 * buildItems maps each item to a model with package name, label and install and update times
 * formatted by DateFormats.formatIso8601, and buildMetadata copies the forced flag, batch index
 * and session id from the AppsProvider.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.bb2;

public final class InstalledAppListEvent extends BaseEvent3 {
    /**
     * Starts false and is not set in this class; isFlag reports it.
     */
    public boolean active;
    public final InstalledApplicationListEvent payload;
    public final List items;
    public final AppsProvider metadata;
    public final int sequence;
    public final EventPacketData sourceInfo;
    public final String eventName = "InstalledApplicationListEvent";

    public InstalledAppListEvent(List items, AppsProvider metadata, int sequence, EventPacketData sourceInfo) {
        super(sequence, sourceInfo);
        items.getClass();
        metadata.getClass();
        sourceInfo.getClass();
        // The fields are assigned before the payload is built because buildItems and buildMetadata
        // read this.items and this.metadata.
        this.items = items;
        this.metadata = metadata;
        this.sequence = sequence;
        this.sourceInfo = sourceInfo;
        this.payload = new InstalledApplicationListEvent(getPacketId(), getPacketName(), getPacketHeader(), getPacketParameters(), buildItems(), buildMetadata());
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.sourceInfo;
    }

    @Override
    public int getEventId() {
        return this.sequence;
    }

    @Override
    public InstalledApplicationListEvent getPayload() {
        return this.payload;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isFlag() {
        return this.active;
    }

    private final List buildItems() {
        // Each element must be an InstalledApplicationItem; any other type fails with
        // ClassCastException while the event is being constructed.
        Iterable<InstalledApplicationItem> source = this.items;
        ArrayList destination = new ArrayList(bb2.q0(source, 10));
        for (InstalledApplicationItem item : source) {
            InstalledApplicationModel installedApplicationModel = new InstalledApplicationModel(item.getPackageName(), item.getLabel(), DateFormats.INSTANCE.formatIso8601(item.getInstallTime()), DateFormats.INSTANCE.formatIso8601(item.getUpdateTime()));
            destination.add(installedApplicationModel);
        }
        return destination;
    }

    private final EventSummary buildMetadata() {
        AppsProvider metadata = this.metadata;
        EventSummary eventSummary = new EventSummary(metadata.isForced(), metadata.getBatchIndex(), metadata.getSessionId());
        return eventSummary;
    }
}
