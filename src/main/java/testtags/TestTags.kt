// Written from its caller (the channel settings screen): the element's test tag.
package testtags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)
