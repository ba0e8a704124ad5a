package ru.ralveto.sdk.lite

import ru.ralveto.sdk.GidSdkBuilder
import ru.ralveto.sdk.GidServiceLocator

/**
 * Включает либо выключает lite в GidSdkBuilder и, если lite включён,
 * добавляет в фабрику сервис-локатора набор объектов GidLiteFactory.
 *
 * @param enabled если true, то включены методы lite
 * @return GidSdkBuilder
 */

fun GidSdkBuilder.setLiteApiEnabled(enabled: Boolean): GidSdkBuilder {
	enableLite = enabled

	// Disabling does not remove a factory added by an earlier call.
	if (enabled) {
		GidServiceLocator.addFactory(GidLiteFactory())
	}
	return this
}
