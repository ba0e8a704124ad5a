/*
 * Describes a boolean toggle by key, default state and display title.
 */
package ru.renritec.featuretoggle.core

interface BaseFeatureToggle {
    val key: String
    val defaultValue: Boolean
    val title: String
}
