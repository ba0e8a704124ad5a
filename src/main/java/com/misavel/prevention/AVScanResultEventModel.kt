/*
 * Records one antivirus scan as a serializable event. It adds scan counts, a rooted-device flag
 * and separate malware and riskware item lists to BaseEventModel's shared timestamp, permissions
 * and environment fields.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization identifies this type by the serial name, not the class name, for example
 * in the class discriminator when it is encoded polymorphically.
 */
@Serializable
@SerialName("AVScanResultEvent")
data class AVScanResultEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val filesCount: Int,
    val filesScanned: Int,
    val objectsScanned: Int,
    val objectsSkipped: Int,
    val isRooted: Boolean,
    val malwareList: List<ScanItemModel>,
    val riskwareList: List<ScanItemModel>,
) : BaseEventModel()
