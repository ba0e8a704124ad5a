/*
 * A two-state visibility flag, VISIBLE or GONE, with no third hidden state.
 */
package ru.renritec.rutubecore.ui.fragment.chat.autoscroll

enum class Visibility {
    VISIBLE, GONE
}
