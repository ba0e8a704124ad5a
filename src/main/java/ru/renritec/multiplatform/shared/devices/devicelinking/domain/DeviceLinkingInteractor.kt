/*
 * Empty contract with no operations; DeviceLinkingInteractorImpl implements it.
 */
package ru.renritec.multiplatform.shared.devices.devicelinking.domain

interface DeviceLinkingInteractor {
}
