package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data

/**
 * Internal, so it is visible only inside this module.
 */
internal class LinkedDevicesRepositoryImpl {
}
