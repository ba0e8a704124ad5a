package ru.renritec.rutubecore.ui.activity.player

/**
 * Has no body or members.
 */
class PlayerActivityDelegate
