/*
 * Packages a list of certificate sources into an application-signature event whose payload is
 * built once, in the constructor, from the shared creation time, optional timestamp, secondary
 * info and device record of BaseEvent3 plus one model per certificate. The payload is fixed after
 * construction: later changes to flag or to the signatures list do not alter it.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;

public final class AppSignatureEvent extends BaseEvent3 {
    public boolean flag;
    public final List signatures;
    public final int eventId;
    public final EventPacketData commonParameters;
    public final String eventName = "AndroidApplicationSignatureEvent";
    public final AndroidApplicationSignatureEventModel payload;

    public AppSignatureEvent(List list, int i, EventPacketData eventPacketData) {
        super(i, eventPacketData);
        // A null list or null packet data fails with a NullPointerException here (the packet data
        // already in the super call) before any field of this class is set.
        list.getClass();
        eventPacketData.getClass();
        signatures = list;
        eventId = i;
        commonParameters = eventPacketData;
        // Built last because getCreatedAt and the other base helpers read commonParameters through
        // the override below and toSignatureList reads signatures; flag is still false here, so
        // getSecondaryInfo contributes null.
        payload = new AndroidApplicationSignatureEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo(), toSignatureList());
    }

    public final List toSignatureList() {
        List list = signatures;
        // Every element must be a CertificateSource2, otherwise the cast below throws
        // ClassCastException; the result keeps the input order.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
        for (Object obj : list) {
            CertificateSource2 certificateSource2 = (CertificateSource2) obj;
            arrayList.add(new AndroidApplicationSignatureModel(certificateSource2.getSerialNumber(), certificateSource2.getSignature(), certificateSource2.getTbsCertificate(), certificateSource2.getSubjectName(), certificateSource2.getIssuerName(), certificateSource2.getSignatureParams(), certificateSource2.getSignatureAlgorithm(), certificateSource2.getSignatureOid(), certificateSource2.getNotBefore(), certificateSource2.getNotAfter(), certificateSource2.getExtendedKeyUsage()));
        }
        return arrayList;
    }

    @Override
    public EventPacketData getCommonParameters() {
        return commonParameters;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean isFlag() {
        return flag;
    }

    @Override
    public AndroidApplicationSignatureEventModel getPayload() {
        return payload;
    }
}
