/*
 * Carries device, system, app and session attributes as one kotlinx.serialization record; each
 * property is nullable with a null default, so any subset can be supplied.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names replace the type name with environmentData and two property keys with applicationID
 * and applicationDateInstall.
 */
@Serializable
@SerialName("environmentData")
data class EventCommonParametersModel(
    val osName: String? = null,
    val osVersion: String? = null,
    val deviceTag: String? = null,
    val productName: String? = null,
    val productVersion: String? = null,
    @SerialName("applicationID")
    val applicationId: String? = null,
    val applicationVersion: String? = null,
    val applicationShortVersion: String? = null,
    val gsfId: String? = null,
    val execSessionId: String? = null,
    val clientId: String? = null,
    @SerialName("applicationDateInstall")
    val applicationInstallTime: String? = null,
    val uptime: Long? = null,
    val startDateTime: Long? = null,
    val adId: String? = null,
    val adIdHuawei: String? = null,
    val timeSinceAppInstalled: Long? = null,
    val timeSinceAppFirstStart: Long? = null,
)
