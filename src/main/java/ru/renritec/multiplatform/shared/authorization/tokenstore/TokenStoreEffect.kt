/*
 * Defines the store's only effect subtype, ClearTokenByRefreshFailed.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore

import ru.renritec.multiplatform.core.mvicore.Effect

sealed class TokenStoreEffect : Effect {

    object ClearTokenByRefreshFailed : TokenStoreEffect()
}
