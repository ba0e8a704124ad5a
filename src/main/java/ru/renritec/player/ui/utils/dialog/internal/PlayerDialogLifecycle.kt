package ru.renritec.player.ui.utils.dialog.internal

/**
 * Where a player dialog stands: created, shown on screen, or dismissed (its content hiding).
 */
enum class PlayerDialogLifecycle {
    CREATED,
    SHOWED,
    DISMISSED,
}
