/*
 * Builds a table once, at class initialization, that maps each TrackEventManager.EventType ordinal
 * to a fixed case number from 1 to 24. Code that switches over event types can index it by
 * ordinal() and keep the same case numbers even if the enum's declaration order changes. Each
 * constant is looked up in its own try block, so a constant that is absent at run time is skipped
 * and does not abort the rest of the table.
 */
package ru.ralveto.sdk.datalayer.trackers;

// Lookup table for switches over TrackEventManager.EventType
public abstract class TrackEventTypeOrdinals {
    /**
     * Indexed by EventType.ordinal(). The listed constants hold 1 to 24, and any other constant
     * holds 0, which a switch treats as matching no case.
     */
    public static final int[] $SwitchMap$ru$gid$sdk$datalayer$trackers$TrackEventManager$EventType;

    static {
        // Sized from values().length instead of a fixed 24, so constants added to EventType still
        // fit and keep the default 0.
        int[] ordinals = new int[TrackEventManager.EventType.values().length];
        // A NoSuchFieldError means the named constant is not in the loaded EventType. Its slot
        // stays 0 and the remaining assignments still run.
        try {
            ordinals[TrackEventManager.EventType.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.INIT_FORCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.COMPLETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.CANCELED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_HANDLE_DEEPLINK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_GET_TOKEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_INTERNAL_ACTIVITY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.SIGN_IN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ACCOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.INIT_LITE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.OTP_LITE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.TOKEN_LITE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_OTP_LITE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_CAPTCHA_LITE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_SCORE_LITE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_SIGN_IN_LITE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_GET_TOKEN_LITE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.INIT_LITE_QR.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.CODE_LITE_QR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.TOKEN_LITE_QR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_GET_TOKEN_LITE_QR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrackEventManager.EventType.ERROR_EXPIRED_LITE_QR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // Assigned once, after every slot has been set.
        $SwitchMap$ru$gid$sdk$datalayer$trackers$TrackEventManager$EventType = ordinals;
    }
}
