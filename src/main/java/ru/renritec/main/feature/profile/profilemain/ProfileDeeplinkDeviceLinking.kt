package ru.renritec.main.feature.profile.profilemain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** @param [userCode] код устройства для привязки */
@Parcelize
internal data class ProfileDeeplinkDeviceLinking(
    val userCode: String?,
) : Parcelable
