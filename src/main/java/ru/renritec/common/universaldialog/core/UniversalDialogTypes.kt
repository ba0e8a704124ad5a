package ru.renritec.common.universaldialog.core

/** Part W: how a universal dialog is shown; UniversalDialogContentWrapper lays out each one. */
enum class UniversalDialogType {
    GENERAL,
    BOTTOM_SHEET_STANDARD,
    BOTTOM_SHEET_PANEL,
}
