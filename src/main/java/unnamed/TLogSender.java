/*
 * Turns remote-config switches into a bit mask of enabled log types and sends log records to a
 * remote gateway. applyRemoteConfig rebuilds logFlags from the config entries, and describeFlags
 * renders that mask as text. sendLog fills a TLogRequest from optional components looked up in the
 * lazily obtained ComponentScope, and from the caller's arguments. It then starts a coroutine on
 * the repository's scope, so the call returns before the request is sent. sendLog itself never
 * reads logFlags.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Reflection;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import ru.renritec.adsdk.kernel.log.remote.gateway.model.TLogRequest;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class TLogSender implements ErrorLogger2, PlayerConfigListener {
	/**
	 * Holds the device's Android API level, not a library version, and is sent as the OS version
	 * field of each request.
	 */
	public static final String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

	public final TLogRepository requestSender;
	/**
	 * Resolved on each sendLog call into a ComponentScope. Every component found in it is
	 * optional, and a missing one leaves its request field null.
	 */
	public final kotlin.Lazy valueHolder;

	// Bit flags of enabled log types: 8 - error, 4 - stats, 2 - vast, 1 - debug
	public volatile int logFlags = 0x0E;
	public final CoroutineScope scope;


	public TLogSender(TLogRepository requestSender, kotlin.Lazy valueHolder, CoroutineContext coroutineContextHolder) {
		this.requestSender = requestSender;
		this.valueHolder = valueHolder;
		this.scope = CoroutineScopeKt.CoroutineScope(CoroutineLauncher.newJob().plus(coroutineContextHolder));
	}

	@Override
	public final void applyRemoteConfig(ConfigEvent configEvent) {
		ConfigEvent event = configEvent;
		// The getClass calls only throw a NullPointerException when the value is null.
		event.getClass();
		SdkLog.logger()
			.getClass();
		// A missing entry counts as enabled, except for "tlog_debug"
		ConfigEntry tlogEntry = (ConfigEntry) event.entries.get("tlog");
		int newLogFlags;
		if (tlogEntry != null ? tlogEntry.enabled : true) {
			newLogFlags = 0;
			ConfigEntry errorEntry = (ConfigEntry) event.entries.get("tlog_error");
			if (errorEntry != null ? errorEntry.enabled : true) {
				newLogFlags = 0 | 8;
			}
			ConfigEntry statsEntry = (ConfigEntry) event.entries.get("tlog_stats");
			if (statsEntry != null ? statsEntry.enabled : true) {
				newLogFlags |= 4;
			}
			ConfigEntry vastEntry = (ConfigEntry) event.entries.get("tlog_vast");
			if (vastEntry != null ? vastEntry.enabled : true) {
				newLogFlags |= 2;
			}
			ConfigEntry debugEntry = (ConfigEntry) event.entries.get("tlog_debug");
			if (debugEntry != null && debugEntry.enabled) {
				newLogFlags |= 1;
			}
		} else {
			newLogFlags = 0;
		}

		// Assigned once, after the whole mask has been built, so a reader of the volatile field
		// never sees a half-built mask.
		logFlags = newLogFlags;
		SdkLogger logger = SdkLog.logger();
		"установлены типы лога с онлайн конфига: ".concat(describeFlags(newLogFlags));
		logger.getClass();
	}

	/**
	 * Each bit is reported as + or -. For example, 14 gives "[error(+), stats(+), vast(+),
	 * debug(-)]" through ArrayList.toString.
	 */
	public static String describeFlags(int i) {
		int i2 = i & 8;
		Integer local1 = i2 > 0 ? i2 : null;
		List list = new ArrayList(4);
		list.add("error(" + (local1 != null ? "+" : "-") + ")");
		int i3 = i & 4;
		Integer local2 = i3 > 0 ? i3 : null;
		list.add("stats(" + (local2 != null ? "+" : "-") + ")");
		int i4 = i & 2;
		Integer local3 = i4 > 0 ? i4 : null;
		list.add("vast(" + (local3 != null ? "+" : "-") + ")");
		int i5 = i & 1;
		Integer local4 = i5 > 0 ? i5 : null;
		list.add("debug(" + (local4 != null ? "+" : "-") + ")");
		String string = list.toString();
		string.getClass();
		return string;
	}

	public final void sendLog(int type, String stringResult, String userId, Integer sessionId, String requestId, Integer vastId, String vastElementId, String vastShowType, String vastVersion, String vastCreativeType, Integer positionMs, Integer bufferingDuration, Integer bufferSize, Integer volume) {
		int type2 = type;
		String stringResult2 = stringResult;
		String userId2 = userId;
		Integer sessionId2 = sessionId;
		String requestId2 = requestId;
		String str = vastElementId;

		TLogSender sender = this;
		ComponentScope component =
			(ComponentScope) sender.valueHolder.getValue();
		PlatformEnvironment platformEnvironment = (PlatformEnvironment) component.find(Reflection.getOrCreateKotlinClass(PlatformEnvironment.class));
		SdkPlatform platform = platformEnvironment != null ? platformEnvironment.platform : null;
		// A null platform maps to -1, so an absent PlatformEnvironment yields the non-TV platform
		// string. Only a switch-map value of 1 selects the TV string.
		int platformIndex = platform == null ? -1 : EnumSwitchMap.$SwitchMap$unnamed$SdkPlatform[platform.ordinal()];
		String platformString = platformIndex == 1 ? "RenritecAdsAndroidTVSDK" : "RenritecAdsAndroidSDK";
		String sdkVersion = TLogSender.sdkVersion;
		AppPackageName appPackageName = (AppPackageName) component.find(Reflection.getOrCreateKotlinClass(AppPackageName.class));
		String str2 = appPackageName != null ? appPackageName.packageName : null;
		// The type codes match the bit values of logFlags. Any value other than 1, 2, 4 or 8, such
		// as 3, is sent as "unknown".
		String str3 = "unknown";
		str3 = type2 == 1 ? "debug" : str3;
		str3 = type2 == 2 ? "vast" : str3;
		str3 = type2 == 4 ? "stats" : str3;
		str3 = type2 == 8 ? "error" : str3;
		String valueOf = vastId == null ? null : String.valueOf(vastId.intValue());
		NetworkTypeSource networkTypeSource = (NetworkTypeSource) component.find(Reflection.getOrCreateKotlinClass(NetworkTypeSource.class));
		Integer num;
		if (networkTypeSource != null) {
			// Ordinals 0..7 are sent as they are
			int ordinal = ((NetworkType) networkTypeSource.current()).ordinal();
			// An ordinal above 7 makes sendLog return at once, and no request is sent.
			if (ordinal > 7) {
				ErrorUtils.noWhenBranchMatched();
				return;
			}
			num = ordinal;
		} else {
			num = null;
		}
		DeviceIdSource deviceIdSource = (DeviceIdSource) component.find(Reflection.getOrCreateKotlinClass(DeviceIdSource.class));
		String str4 = deviceIdSource != null ? (String) deviceIdSource.current() : null;
		UserAgentSource userAgentSource = (UserAgentSource) component.find(Reflection.getOrCreateKotlinClass(UserAgentSource.class));
		// The user-agent and session lookups cast to the Impl classes, so a component of another
		// class would throw a ClassCastException.
		String str5 = userAgentSource != null ? (String) ((UserAgentSourceImpl) userAgentSource).current() : null;
		SessionSource sessionSource = (SessionSource) component.find(Reflection.getOrCreateKotlinClass(SessionSource.class));
		String str6 = sessionSource != null ? ((SessionHolder) ((SessionSourceImpl) sessionSource).sessionHolder).session.id : null;
		AdvertisingIdProvider fd = (AdvertisingIdProvider) component.find(Reflection.getOrCreateKotlinClass(AdvertisingIdProvider.class));
		String value;
		// The advertising id currently stored is read before a fetch is started, so the first call
		// sends whatever was stored then. The fetch job is launched only while fetchJob is null,
		// so repeated calls start it only once.
		if (fd != null) {
			AdvertisingIdProviderImpl ymVar = (AdvertisingIdProviderImpl) fd;
			value = ymVar.advertisingId;
			if (ymVar.fetchJob == null) {
				ymVar.fetchJob = CoroutineLauncher.launch(ymVar.scope, null, null, new FetchAdvertisingIdCoroutine(ymVar, null), 3);
			}
		} else {
			value = null;
		}
		// Fields are passed by position, so this order must follow the AdditionalParams
		// constructor.
		TLogRequest.AdditionalParams additionalParams = new TLogRequest.AdditionalParams(
			bufferSize,
			volume,
			positionMs,
			bufferingDuration,
			num,
			str4,
			str5,
			str6,
			value
		);

		TLogRequest tLogRequest = new TLogRequest(platformString, "android_6.0.0", "android", sdkVersion, str2, str3, stringResult2, sessionId2, requestId2, userId2, valueOf, str, vastShowType, vastVersion, vastCreativeType, additionalParams);
		// The send runs on the repository's scope, not on this class's scope, so cancelling this
		// class's scope does not stop it.
		CoroutineLauncher.launch(sender.requestSender.scope, null, null, new LogSendingJob(sender.requestSender, tLogRequest, null), 3);
	}


}
