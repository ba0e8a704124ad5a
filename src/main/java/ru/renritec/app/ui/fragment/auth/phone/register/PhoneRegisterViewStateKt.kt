/*
 * Maps a phone-check status to a registration state: new gives NEW, migrated gives MIGRATED, and
 * every other status gives OTHER. JvmName sets the Java class name.
 */
@file:JvmName("PhoneRegisterViewStateKt")

package ru.renritec.app.ui.fragment.auth.phone.register

import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberResponse

fun getPhoneRegisterViewStateFromStatus(status: RtPhoneCheckPhoneNumberResponse.StatusType): PhoneRegisterViewState {
    return when (status) {
        RtPhoneCheckPhoneNumberResponse.StatusType.new -> PhoneRegisterViewState.NEW
        RtPhoneCheckPhoneNumberResponse.StatusType.migrated -> PhoneRegisterViewState.MIGRATED
        else -> PhoneRegisterViewState.OTHER
    }
}
