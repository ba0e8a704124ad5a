/*
 * Describes a config entry by key, fallback value and display title.
 */
package ru.renritec.featuretoggle.core

interface BaseConfigData {
    val key: String
    val defaultValue: Any
    val title: String
}
