// Written from its caller (the timecodes screen, TimecodesScreenKt.kt): tags a composable for UI tests.
package z5

import androidx.compose.ui.Modifier
import ru.renritec.appium.appiumTag

/** Tags the element with [tag] as the app's other test tags are (appiumTag). */
fun Modifier.autoTestId(tag: String): Modifier = appiumTag(tag)
