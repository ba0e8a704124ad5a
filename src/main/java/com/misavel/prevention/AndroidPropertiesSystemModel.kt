/*
 * Holds a flat record of settings values in which every property is a non-null String with no
 * default, so each one must be given when constructing and must be present when decoding.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name, not the Kotlin class name, is what kotlinx.serialization writes as
 * the type discriminator in polymorphic encoding, so moving or renaming the class keeps the
 * encoded form. vibrateOn and vibrateWhenRinging are encoded under the keys vibrateOnStr and
 * vibrateWhenRingingStr.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.AndroidPropertiesSystemModel")
data class AndroidPropertiesSystemModel(
    val accelerometerRotation: String,
    val alarmAlert: String,
    val bluetoothDiscoverability: String,
    val bluetoothDiscoverabilityTimeout: String,
    val dateFormat: String,
    val dimScreen: String,
    val dtmfToneWhenDialing: String,
    val dtmfToneTypeWhenDialing: String,
    val endButtonBehaviour: String,
    val fontScale: String,
    val hapticFeedbackEnabled: String,
    val modeRingerStreamsAffected: String,
    val muteStreamsAffected: String,
    val nextAlarmFormatted: String,
    val notificationSound: String,
    val ringtone: String,
    val screenBrightness: String,
    val screenBrightnessMode: String,
    val screenOffTimeout: String,
    val setupWizardHasRun: String,
    val showGtalkServiceStatus: String,
    val soundEffectsEnabled: String,
    val textAutoCaps: String,
    val textAutoPunctuate: String,
    val textAutoReplace: String,
    val textShowPassword: String,
    val time1224: String,
    val userRotation: String,
    @SerialName("vibrateOnStr")
    val vibrateOn: String,
    @SerialName("vibrateWhenRingingStr")
    val vibrateWhenRinging: String,
    val wifiStaticDns1Hash: String,
    val wifiStaticDns2Hash: String,
    val wifiStaticGatewayHash: String,
    val wifiStaticIpHash: String,
    val wifiStaticNetMask: String,
    val wifiUseStaticIp: String
)
