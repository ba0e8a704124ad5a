/*
 * Implements the empty DeviceLinkingInteractor; internal, so only this module can reference it.
 */
package ru.renritec.multiplatform.shared.devices.devicelinking.domain

internal class DeviceLinkingInteractorImpl: DeviceLinkingInteractor {
}
