// Written from its caller (the timecodes screen, TimecodesScreenKt.kt): the value a list's rows compare themselves with.
package Lb

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A selection read at once (flow.value) and followed (collecting [flow]). */
class SharedFlowSelector<T>(val flow: StateFlow<T>)

/** The timecodes screen's default selector: the start second of the active chapter, none. */
@Composable
fun timecodesPositionFlowSelector(): SharedFlowSelector<Int?> = remember { SharedFlowSelector(MutableStateFlow(null)) }
