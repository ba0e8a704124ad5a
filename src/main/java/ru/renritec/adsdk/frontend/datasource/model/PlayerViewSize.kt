/*
 * Player view size with exactly two states: expanded or collapsed.
 */
package ru.renritec.adsdk.frontend.datasource.model

sealed interface PlayerViewSize {
    object Expanded : PlayerViewSize
    object Collapsed : PlayerViewSize
}
