/*
 * Exposes one read-only flag telling callers whether night mode applies.
 */
package ru.renritec.multiplatform.thememode

interface ThemeModeDelegate {

    val isNightMode: Boolean

}
