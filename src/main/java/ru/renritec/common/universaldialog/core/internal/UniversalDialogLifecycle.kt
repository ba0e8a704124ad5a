package ru.renritec.common.universaldialog.core.internal

/**
 * Where a universal dialog stands: created, shown on screen, or dismissed (its sheet hiding).
 */
enum class UniversalDialogLifecycle {
    CREATED,
    SHOWED,
    DISMISSED,
}
