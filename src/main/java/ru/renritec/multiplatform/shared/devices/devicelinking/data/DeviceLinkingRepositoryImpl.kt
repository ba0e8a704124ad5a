package ru.renritec.multiplatform.shared.devices.devicelinking.data

/**
 * Internal, so only code in this module can create or reference it.
 */
internal class DeviceLinkingRepositoryImpl {


    companion object {


    }
}
