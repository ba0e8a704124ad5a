/*
 * Reports VAST ad events for instream video. onEvent keeps only events whose type shares a bit
 * with eventMask and launches a VastEventDispatcher for each one in a shared scope.
 * emitEventWithCatch flattens a VastEvent into an EnumMap keyed by AdField, using empty strings
 * for missing values and whole seconds for durations. The class is used through its single static
 * instance and is identified by addonId.
 */
package unnamed;

import java.util.EnumMap;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class VideoInstreamAnalyticsAddon implements Identifiable, Addon {

   public static final ga7 exceptionHandler = ExceptionHandlers.DEFAULT;
   /**
    * Built once at class load and shared by every launch from onEvent.
    */
   public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ComposeUtils2.foldContext(
           CoroutineLauncher.newJob(), DispatcherHolder.dispatcher.limitedTo(1)));
   public static final VideoInstreamAnalyticsAddon instance = new VideoInstreamAnalyticsAddon();
   // Bit mask of the event types this addon reports
   public static final int eventMask = 33296375;
   public static final ActionHandler2 eventChannel = ChannelFactory.create(0, 15, rf1.SUSPEND);
   public static final GalleryEvents eventFlow = is1.f(eventChannel);
   public static final String addonId = "VideoInstreamAnalyticsAddon";

   /**
    * Every AdField key written here is always present. Null fields and a null adMeta give "", and
    * the two duration fields give "0".
    */
   public static EnumMap emitEventWithCatch(VastEvent vastEvent) {
      EnumMap enumMap = new EnumMap<AdField, String>(AdField.class);
      Integer father2 = vastEvent.ruleId;
      String adsRequestId = vastEvent.adsRequestId;
      String companion = vastEvent.adsUrlTemplateId;
      String adIdReader = vastEvent.adFormat;
      String adsOwnerId = vastEvent.adsOwnerId;
      VastAdMeta vastAdMeta = vastEvent.adMeta;
      String ruleIdString = String.valueOf(father2);
      // String.valueOf on a null Integer returns "null", so the null case is reset here and
      // becomes "" below.
      if (father2 == null) {
         ruleIdString = null;
      }

      String father = ruleIdString == null ? "" : ruleIdString;
      enumMap.put(AdField.RULE_ID, father);

      if (adsRequestId == null) {
         adsRequestId = "";
      }

      enumMap.put(AdField.ADS_REQUEST_ID, adsRequestId);

      if (companion == null) {
         companion = "";
      }

      enumMap.put(AdField.ADS_URL_TEMPLATE_ID, companion);

      if (adIdReader == null) {
         adIdReader = "";
      }

      enumMap.put(AdField.AD_FORMAT, adIdReader);

      if (adsOwnerId == null) {
         adsOwnerId = "";
      }

      enumMap.put(AdField.ADS_OWNER_ID, adsOwnerId);

      String companion3 = vastAdMeta != null ? ((VastAdBreakInfo)vastAdMeta).adId() : null;

      if (companion3 == null) {
         companion3 = "";
      }

      enumMap.put(AdField.AD_ID, companion3);

      String cid = vastAdMeta != null ? ((VastAdBreakInfo)vastAdMeta).campaignId() : null;

      if (cid == null) {
         cid = "";
      }

      enumMap.put(AdField.CAMPAIGN_ID, cid);

      // The ad duration is given in whole seconds, so 15500 ms gives "15".
      String secondsString = toSecondsString(vastAdMeta != null ? Long.valueOf(((VastAdBreakInfo)vastAdMeta).durationMillis()) : null);

      enumMap.put(AdField.AD_DUR, secondsString);

      String skipOffy = toSecondsString(vastAdMeta != null ? ((VastAdBreakInfo)vastAdMeta).skipOffsetMillis() : null);

      enumMap.put(AdField.ADS_SKIPT, skipOffy);

      // ADS_FRAMEWORK is the constant "VAST" for every event.
      enumMap.put(AdField.ADS_FRAMEWORK, "VAST");
      String acRequestId = vastEvent.acRequestId;
      String acRequestIdValue = acRequestId;
      if (acRequestIdValue == null) {
         acRequestIdValue = "";
      }

      enumMap.put(AdField.AC_REQUEST_ID, acRequestIdValue);

      return enumMap;
   }

   public static String toSecondsString(Long millis) {
      String secondsString;
      // Integer division truncates, so 999 ms gives "0" and 61999 ms gives "61". A null input also
      // gives "0".
      if (millis != null && (secondsString = String.valueOf(millis.longValue() / 1000)) != null) {
         return secondsString;
      } else {
         return "0";
      }
   }

   @Override
   public final void onEvent(VastEvent event) {
      // An event whose type has no bit in common with eventMask is dropped without launching
      // anything.
      if ((eventMask & event.type) != 0) {
         // Dispatch runs asynchronously, so onEvent returns before the event is handled.
         CoroutineLauncher.launch(scope, null, null, new VastEventDispatcher(event, null), 3);
      }
   }

   @Override
   public final String getId() {
      return addonId;
   }

}
