/*
 * Immutable, serializable snapshot of persisted state: config and session update times, an event
 * counter, refresh timestamps, app-scan progress, details of a call, and environment and
 * activation flags. It extends Signal, and its companion builds a baseline instance with every
 * field reset.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/**
 * The explicit serial name differs from this class's package, so the identifier
 * kotlinx.serialization records for it stays fixed even if the class moves or is renamed.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.preferences.MainPreferences")
internal data class MainPreferences(
	val deltaConfigUpdateTime: Duration,
	val previousExecSessionId: String,
	val execSessionIdUpdateTime: Duration,
	val eventsCounter: Int,
	val secureDeviceTagRefreshTimestamp: Long,
	val connectionsEventRefreshTimestamp: Long,
	val appScanUuid: String,
	val appScanPart: Int,
	val reportedAppPackageList: String,
	val isFullAppScanCompleted: Boolean,
	val lastAppScanningTimestamp: Long,
	val lastAppScanCompleted: Boolean,
	val lastFullScanTimestamp: Long,
	val cacheId: String?,
	val phoneNumber: String?,
	val isInContactList: Boolean?,
	val isSpammer: Boolean?,
	val isFraud: Boolean?,
	val callDateTime: Long?,
	val analyzeEnvironmentLaunched: Boolean,
	val touchIdDomainState: String?,
	val isBadRegion: Boolean?,
	val activateLaunchedAtLeastOnce: Boolean,
	val isDeactivated: Boolean,
) : Signal() {

	internal companion object {
		/**
		 * Durations are ZERO, numbers 0, booleans false and non-null strings blank, while nullable
		 * fields stay null.
		 */
		fun empty(): MainPreferences = MainPreferences(
			deltaConfigUpdateTime = Duration.ZERO,
			previousExecSessionId = "",
			execSessionIdUpdateTime = Duration.ZERO,
			eventsCounter = 0,
			secureDeviceTagRefreshTimestamp = 0,
			connectionsEventRefreshTimestamp = 0,
			appScanUuid = "",
			appScanPart = 0,
			reportedAppPackageList = "",
			isFullAppScanCompleted = false,
			lastAppScanningTimestamp = 0,
			lastAppScanCompleted = false,
			lastFullScanTimestamp = 0,
			cacheId = null,
			phoneNumber = null,
			isInContactList = null,
			isSpammer = null,
			isFraud = null,
			callDateTime = null,
			analyzeEnvironmentLaunched = false,
			touchIdDomainState = null,
			isBadRegion = null,
			activateLaunchedAtLeastOnce = false,
			isDeactivated = false,
		)
	}

}
