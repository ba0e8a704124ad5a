/*
 * Event that reports installed applications, a second package list and summary data taken from an
 * AppsProvider. The constructor copies its inputs into fields, then builds the payload model once,
 * turning each InstalledPackage into a model object and formatting its times as ISO 8601 text. The
 * getters return these stored values, so the payload reflects the lists as they were at
 * construction.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import kotlin.collections.CollectionsKt;

public final class InstalledApplicationsEvent extends BaseEvent3 {
    /**
     * Mutable flag reported by isFlag; it starts false and this class never sets it.
     */
    public boolean flag;
    public final List applicationList;
    public final List eventPackageList;
    public final AppsProvider sourceInfo;
    public final int eventId;
    public final EventPacketData eventContext;
    public final String eventName;
    public final InstalledApplicationAllEventModel payload;

    public InstalledApplicationsEvent(List applicationList, List eventPackageList, AppsProvider sourceInfo,
                                      int eventId, EventPacketData eventContext) {
        super(eventId, eventContext);
        this.applicationList = applicationList;
        this.eventPackageList = eventPackageList;
        this.sourceInfo = sourceInfo;
        this.eventId = eventId;
        this.eventContext = eventContext;

        this.eventName = "InstalledApplicationAllEvent";

        // Built last because the build methods read the fields assigned above. If it ran earlier
        // they would see null lists, which they turn into empty ones, and buildDeviceInfo would
        // fail on a null sourceInfo.
        this.payload = new InstalledApplicationAllEventModel(
                getCreatedAt(),
                getOptionalTimestamp(),
                getSecondaryInfo(),
                getDeviceInfo(),
                buildAppList(),
                buildPackageList(),
                buildDeviceInfo()
        );
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.eventContext;
    }

    @Override
    public int getEventId() {
        return this.eventId;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isFlag() {
        return this.flag;
    }

    /**
     * Maps each package to a DeletedApplicationModel holding only its name and version; a null
     * list gives an empty list.
     */
    public final List buildPackageList() {
        Iterable iterable = this.eventPackageList;
        if (iterable != null) {
            ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
            for (Object object : iterable) {
                InstalledPackage packageInfo = (InstalledPackage) object;
                list.add(new DeletedApplicationModel(packageInfo.getPackageName(), packageInfo.getVersionName()));
            }
            return list;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Works like buildPackageList, but each InstalledApplicationModel also gets its install and
     * last-update times passed through DateFormats.formatIso8601.
     */
    public final List buildAppList() {
        Iterable iterable = this.applicationList;
        if (iterable != null) {
            ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
            for (Object object : iterable) {
                InstalledPackage packageInfo = (InstalledPackage) object;
                list.add(new InstalledApplicationModel(
                        packageInfo.getPackageName(),
                        packageInfo.getVersionName(),
                        DateFormats.INSTANCE.formatIso8601(packageInfo.getInstallTime()),
                        DateFormats.INSTANCE.formatIso8601(packageInfo.getLastUpdateTime())
                ));
            }
            return list;
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public InstalledApplicationAllEventModel getPayload() {
        return this.payload;
    }

    /**
     * Needs a non-null sourceInfo; copies its device id, id and isLast value into an EventSummary.
     */
    public final EventSummary buildDeviceInfo() {
        AppsProvider provider = this.sourceInfo;
        return new EventSummary(provider.getDeviceId(), provider.getId(), provider.isLast());
    }
}
