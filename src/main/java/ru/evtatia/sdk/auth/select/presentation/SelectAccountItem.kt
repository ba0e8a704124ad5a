package ru.evtatia.sdk.auth.select.presentation

/**
 * A row of the account selection list: an account, or the entry that creates a new one.
 */
sealed class SelectAccountItem

data object NewAccountItem : SelectAccountItem()
