/*
 * Suspending calls that load or accept a QR auth process by its id, each returning a
 * QrAuthInfo.Action.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo

interface QrAuthInfoInteractor {

    suspend fun loadInfo(processId: String): QrAuthInfo.Action

    suspend fun accept(processId: String): QrAuthInfo.Action
}
