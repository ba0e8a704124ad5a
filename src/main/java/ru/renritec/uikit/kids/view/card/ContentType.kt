/*
 * Kinds of content a card can show, with UNKNOWN covering anything else.
 */
package ru.renritec.uikit.kids.view.card

public enum class ContentType {
    VIDEO,
    PLAYLIST,
    LIVE,
    AUDIO,
    UNKNOWN,
}
