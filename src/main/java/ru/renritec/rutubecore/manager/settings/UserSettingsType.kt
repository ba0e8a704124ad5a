/*
 * Kinds of user setting; the enum has a single constant, FAVOURITE_CATEGORIES.
 */
package ru.renritec.rutubecore.manager.settings

enum class UserSettingsType {
    FAVOURITE_CATEGORIES,
}
