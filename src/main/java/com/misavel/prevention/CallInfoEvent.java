/*
 * Builds a call-info event whose payload combines the base event's timestamps, secondary info and
 * device info with call data from a detected call and its cached lookup. The constructor assigns
 * settings, info and includeNumber before it builds the payload, because createEventData and
 * createNetworkInfo read those fields. Moving the payload line above those assignments would make
 * both methods see null and false instead. The includeNumber flag decides whether the caller ID
 * and the cached phone number are kept in the event or replaced by null.
 */
package com.misavel.prevention;

public final class CallInfoEvent extends BaseEvent3 {

    public final int version;
    public final EventPacketData sender;
    /**
     * Both the name and the enabled flag are fixed, so getEventName and isFlag always return these
     * constants.
     */
    public final String name = "CallInfoEvent";
    public final boolean enabled = true;
    public final DetectedCall settings;
    public final CallCacheInfo info;
    public final boolean includeNumber;
    public final CallInfoEventModel payload;

    public CallInfoEvent(DetectedCall detectedCall, CallCacheInfo callCacheInfo, boolean includeNumber, int version, EventPacketData packetParams) {
        super(version, packetParams);
        this.settings = detectedCall;
        this.info = callCacheInfo;
        this.includeNumber = includeNumber;
        this.version = version;
        this.sender = packetParams;
        this.payload = new CallInfoEventModel(getCreatedAt(), getOptionalTimestamp(), getSecondaryInfo(), getDeviceInfo(), createEventData());
    }

    @Override
    public CallInfoEventModel getPayload() { return this.payload; }
    @Override
    public boolean isFlag() { return this.enabled; }
    @Override
    public int getEventId() { return this.version; }
    @Override
    public String getEventName() { return this.name; }
    @Override
    public EventPacketData getCommonParameters() { return this.sender; }

    public final LocalCacheCallModel createNetworkInfo() {
        CallCacheInfo callCacheInfo = this.info;
        // Returns null unless info exists and at least one of its six fields is set. For example,
        // a CallCacheInfo with only a call date-time still produces a model, with the other five
        // values null.
        if (callCacheInfo != null &&
            (callCacheInfo.getCacheId() != null || callCacheInfo.getPhoneNumber() != null ||
            callCacheInfo.isInContactList() != null || callCacheInfo.isSpammerFlag() != null ||
            callCacheInfo.isFraudFlag() != null || callCacheInfo.getCallDateTime() != null)) {
            String cacheId = callCacheInfo.getCacheId();
            // An empty cache ID is reported as null, exactly like a missing one.
            String validCacheId = (cacheId == null || cacheId.length() == 0) ? null : cacheId;
            String phoneNumber = callCacheInfo.getPhoneNumber();
            // The phone number is only reported when number collection is allowed
            String validPhoneNumber = (phoneNumber == null || !this.includeNumber || phoneNumber.length() <= 0) ? null : phoneNumber;
            return new LocalCacheCallModel(validCacheId, validPhoneNumber, callCacheInfo.isInContactList(),
                callCacheInfo.isSpammerFlag(), callCacheInfo.isFraudFlag(), callCacheInfo.getCallDateTime());
        }
        return null;
    }

    public final CallInfo createEventData() {
        DetectedCall detectedCall = this.settings;
        if (detectedCall == null) {
            // Without a detected call, a nine-argument CallInfo is built with every value null
            // except the literal 127. The detected-call path below uses a seven-argument
            // constructor instead.
            return new CallInfo(null, null, null, null, null, null, null, 127, null);
        }
        String callerId = detectedCall.getCallerId();
        // The caller ID is dropped when it is absent, when it is empty, or when includeNumber is
        // false.
        String validCallerId = (callerId == null || !this.includeNumber || callerId.length() <= 0) ? null : callerId;
        Integer callTypeCode = Integer.valueOf(detectedCall.getCallType().getCode());
        CallDateTimeHolder callDateTimeHolder = new CallDateTimeHolder(detectedCall.getCallDateTimeMillis());
        Boolean contactExistsInContactList = detectedCall.isContactExistsInContactsList();
        // The fifth CallInfo value is always FALSE here and is not read from the detected call.
        Boolean falseFlag = Boolean.FALSE;
        Integer callReceiverCode = Integer.valueOf(detectedCall.getCallReceiver().getCode());
        // The network info may be null (see createNetworkInfo), and CallInfo receives it as is.
        LocalCacheCallModel networkInfo = createNetworkInfo();
        return new CallInfo(validCallerId, callTypeCode, callDateTimeHolder, contactExistsInContactList,
            falseFlag, callReceiverCode, networkInfo);
    }
}
