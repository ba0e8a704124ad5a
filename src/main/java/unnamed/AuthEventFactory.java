/*
 * Builds the flat string map sent as an auth analytics event. buildEventParams combines its
 * arguments with values read from the shared Gid configuration, the client configuration, the
 * app's display metrics, the device clock and the stored device id. Fixed keys are put in first
 * and optional keys after them. Optional keys are added only for non-null arguments, so the key
 * set differs from call to call.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.datalayer.GidClientConfigProvider;
import ru.ralveto.sdk.datalayer.GidConfigProvider;
import ru.ralveto.sdk.datalayer.GidStorage;
import ru.ralveto.sdk.datalayer.GidUtils;
import ru.ralveto.sdk.log.GidLogger;

public abstract class AuthEventFactory {
    /**
     * Lazy holder for the Gid storage. It is read only when buildEventParams needs the device id,
     * so the storage is not created when the class loads.
     */
    public static final SynchronizedLazy storage;

    static {
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        storage = new SynchronizedLazy(StorageSuppliers.GID_STORAGE);
    }

    /**
     * Every string parameter except qrUuid may be null. qrUuid is dereferenced, so it must be
     * non-null, and an empty string means there is no QR flow.
     */
    public static LinkedHashMap buildEventParams(String eventName, String aEventType, String eventLabel, String elementLocation, String screenName, String sid, String gsid, String reqId, boolean backPressed, String flowName, String error, String errorDescription, String qrUuid, String flowNameOverride, String code, Integer taskId, String userAuth) {
        EventParam param = new EventParam("event_category", "auth");
        EventParam param2 = new EventParam("event_action", aEventType);
        EventParam param3  = new EventParam("event_label", eventLabel);
        // For aEventType "click" and eventLabel "login" the name is "auth-click-login". A null
        // part appears as "null".
        EventParam param4 = new EventParam("event_name", "auth-" + aEventType + "-" + eventLabel);
        // Needs the application context held by AppContextHolder. A display reporting 1080 by 1920
        // pixels gives "1080x1920".
        DisplayMetrics dm = ((Context) AppContextHolder.context.getValue()).getResources().getDisplayMetrics();
        EventParam param5 = new EventParam("screen_size", dm.widthPixels + "x" + dm.heightPixels);
        EventParam param6 = new EventParam("event_timestamp", String.valueOf(GidUtils.INSTANCE.unixTimeStampInMilliSeconds()));
        // Offset as "hours" or "hours,minutes", taken from the "+HHMM" form of the current zone
        String timezone;
        try {
            // The Calendar's zone has no effect here. SimpleDateFormat formats in the default
            // zone, so "Z" yields that zone's offset, such as "+0300".
            Date time = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
            String offset = new SimpleDateFormat("Z").format(time);
            // Taking the substring up to last + 1 keeps the sign and the two hour digits, e.g.
            // "+03" from "+0300".
            IndexRange hoursRange = new IndexRange(0, 2, 1);
            String hoursPart;
            if (hoursRange.isEmpty()) {
                hoursPart = "";
            } else {
                hoursPart = offset.substring(0, hoursRange.last + 1);
            }
            // A leading zero in the hours is stripped, so "+03" becomes "+3". "+10" is left as it
            // is.
            if (hoursPart.charAt(1) == '0') {
                hoursPart = StringReplacer.replace(hoursPart, "0", "");
            }
            StringBuilder hours = new StringBuilder();
            // Drops the plus sign, so "+3" becomes "3". A minus sign is kept.
            for (int i2 = 0; i2 < hoursPart.length(); i2++) {
                char charAt = hoursPart.charAt(i2);
                if (charAt != '+') {
                    hours.append(charAt);
                }
            }
            timezone = hours.toString();
            IndexRange minutesRange = new IndexRange(3, 4, 1);
            String minutesPart;
            if (minutesRange.isEmpty()) {
                minutesPart = "";
            } else {
                // Characters 3 and 4 hold the minutes, e.g. "45" from "+0545".
                minutesPart = offset.substring(3, minutesRange.last + 1);
            }
            StringBuilder minutes = new StringBuilder();
            for (int i5 = 0; i5 < minutesPart.length(); i5++) {
                char charAt2 = minutesPart.charAt(i5);
                // Zero digits are dropped, so "00" yields an empty string and no minutes are
                // appended. "+0300" gives "3" and "+0545" gives "5,45".
                if (charAt2 != '0') {
                    minutes.append(charAt2);
                }
            }
            String minutesString = minutes.toString();
            if (minutesString.length() > 0) {
                timezone = timezone + "," + minutesString;
            }
        } catch (Exception e5) {
            GidLogger.INSTANCE.e("Failed to parse time zone", e5);
            timezone = "";
        }
        EventParam param7 = new EventParam("event_timezone", timezone);
        EventParam param8 = new EventParam("page_url", GidConfigProvider.INSTANCE.getConfig().getBaseUrl());
        EventParam param9 = new EventParam("screen_name", screenName);
        EventParam param10 = new EventParam("event_group", "event");
        EventParam param11 = new EventParam("event_element_location", elementLocation);
        GidConfigProvider gidConfigProvider = GidConfigProvider.INSTANCE;
        String deviceType = gidConfigProvider.getConfig().getDeviceType();
        Locale locale = Locale.ROOT;
        String upperDeviceType = deviceType.toUpperCase(locale);
        // The device type is upper-cased with Locale.ROOT, so "android-tv" in any letter case maps
        // to "tv". Every other device type maps to "app".
        EventParam param12 = new EventParam("touch_point", upperDeviceType.equals("ANDROID-TV") ? "tv" : "app");
        EventParam param13 = new EventParam("cid", gidConfigProvider.getConfig().getCid());
        EventParam param14 = new EventParam("session_id", gidConfigProvider.getConfig().getSessionId());
        EventParam param15 = new EventParam("product_name", gidConfigProvider.getConfig().getProductName());
        EventParam param16 = new EventParam("appmetrica_device_id", gidConfigProvider.getConfig().getAppmetricaDeviceId());
        EventParam param17 = new EventParam("sf", "true");
        EventParam param18 = new EventParam("name", eventName);
        EventParam param19 = new EventParam("client", gidConfigProvider.getConfig().getWriteKey());
        EventParam param20 = new EventParam("ver", "1.0");
        EventParam param21 = new EventParam("req_id", reqId);
        EventParam param22 = new EventParam("sdk", "2.1.5");
        String externalId = GidClientConfigProvider.INSTANCE.getClientConfig().getExternalId();
        // external_id comes from the client config first, then from the Gid config, and is "-1"
        // when both are null.
        if (externalId == null && (externalId = gidConfigProvider.getConfig().getExternalId()) == null) {
            externalId = "-1";
        }
        EventParam param23 = new EventParam("external_id", externalId);
        EventParam param24 = new EventParam("device_id", ((GidStorage) storage.getValue()).deviceId());
        LinkedHashMap<String, String> multiValueMap = MapUtils2.toLinkedMap(new EventParam[]{param, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21, param22, param23, param24});
        // flowNameOverride is written after flowName, so it replaces flow_name whenever both are
        // non-null.
        if (flowName != null) {
            multiValueMap.put("flow_name", flowName);
        }
        if (flowNameOverride != null) {
            multiValueMap.put("flow_name", flowNameOverride);
        }
        if (userAuth != null) {
            multiValueMap.put("user_auth", userAuth);
        }
        if (sid != null) {
            multiValueMap.put("sid", sid);
        }
        if (gsid != null) {
            multiValueMap.put("gsid", gsid);
        }
        if (error != null) {
            multiValueMap.put("error", error);
        }
        if (errorDescription != null) {
            multiValueMap.put("error_description", errorDescription);
        }
        if (taskId != null) {
            multiValueMap.put("task_id", taskId.toString());
        }
        if (backPressed) {
            multiValueMap.put("back_pressed", "true");
        }
        // A non-empty QR id adds both quuid and the qr_flow flag.
        if (qrUuid.length() > 0) {
            multiValueMap.put("quuid", qrUuid);
            multiValueMap.put("qr_flow", "true");
        }
        if (code != null) {
            // The code is stored only in the form returned by GidUtils.maskCode, never as it was
            // passed in.
            multiValueMap.put("code", GidUtils.INSTANCE.maskCode(code));
        }
        return multiValueMap;
    }

}
