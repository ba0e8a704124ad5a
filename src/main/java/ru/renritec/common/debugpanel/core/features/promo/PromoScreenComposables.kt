/*
 * Holds a composable lambda that renders PromoScreen with a new DebugPromoState.
 */
package ru.renritec.common.debugpanel.core.features.promo

import androidx.compose.runtime.Composable

internal val promoScreenContent: @Composable () -> Unit = {
    PromoScreen(PromoController.DebugPromoState())
}
