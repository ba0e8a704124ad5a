package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain

/**
 * Public, unlike DeviceLinkingInteractorImpl, so other modules can construct it directly.
 */
class LinkedDevicesInteractorImpl : LinkedDevicesInteractor {
}
