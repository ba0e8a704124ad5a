/*
 * Lists three gender choices, one of which stands for no selection.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

enum class RtGender {
    NOT_SELECTED,
    FEMALE,
    MALE
}
