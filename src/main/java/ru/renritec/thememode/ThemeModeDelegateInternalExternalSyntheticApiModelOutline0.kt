/*
 * Declares an empty internal class with no members in this package.
 */
package ru.renritec.thememode

internal class ThemeModeDelegateInternalExternalSyntheticApiModelOutline0
