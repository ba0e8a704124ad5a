/*
 * Marks a Compose element so UI test tools can find it by resource id, with the tag prefixed by a
 * fixed package id.
 */
package ru.renritec.appium

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

fun Modifier.appiumTag(tag: String): Modifier {
    return this
        .semantics(mergeDescendants = false) {
            this.testTagsAsResourceId = true
        }
        .semantics(mergeDescendants = false) {
            this.testTag = "ru.renritec.app.debug:id/$tag"
        }
}
