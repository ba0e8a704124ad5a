package ru.renritec.multiplatform.core.appium

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Exposing test tags as resource ids lets Appium find them by id, so "play" becomes
 * "ru.renritec.app:id/play".
 */
fun Modifier.appiumTag(tag: String): Modifier = this
    .semantics(false) { testTagsAsResourceId = true }
    .semantics(false) { testTag = "ru.renritec.app:id/$tag" }
