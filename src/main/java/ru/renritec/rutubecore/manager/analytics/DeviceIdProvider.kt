/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package ru.renritec.rutubecore.manager.analytics

interface DeviceIdProvider {
}
