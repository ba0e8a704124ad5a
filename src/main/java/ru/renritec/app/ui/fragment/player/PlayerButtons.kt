/*
 * Enumerates three player button kinds: timeline, positive and negative reaction.
 */
package ru.renritec.app.ui.fragment.player

enum class PlayerButtons {
    TIMELINE,
    POSITIVE_REACTION,
    NEGATIVE_REACTION
}
