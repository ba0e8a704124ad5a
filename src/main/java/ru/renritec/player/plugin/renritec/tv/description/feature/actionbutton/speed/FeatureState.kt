/*
 * Button label, defaulting to "1x" until a speed arrives.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.speed

data class FeatureState(
    val buttonText: String = "1x"
)
