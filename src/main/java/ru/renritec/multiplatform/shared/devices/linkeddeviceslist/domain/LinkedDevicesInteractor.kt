package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain

/**
 * Public interface that code outside this module can reference.
 */
interface LinkedDevicesInteractor {
}
