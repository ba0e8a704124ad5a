package ru.renritec.adsdk.ui.common.appium

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Exposes [tag] as a resource id so that Appium can locate the element. */
fun Modifier.appiumTag(tag: String): Modifier {
    // testTagsAsResourceId exposes the tag to Appium; the prefix makes it read as an Android
    // resource id.
    return this
        .semantics { testTagsAsResourceId = true }
        .semantics { testTag = "ru.renritec.adsdk.debug:id/$tag" }
}
