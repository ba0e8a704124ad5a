package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.bottomDialog

/** The choices of the creation sheet; a choice's id is its ordinal. */
enum class CreateChoiceItemId {
    VIDEO,
}
