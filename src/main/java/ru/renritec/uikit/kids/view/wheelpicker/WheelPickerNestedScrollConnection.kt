/*
 * A NestedScrollConnection that overrides nothing, so it keeps the interface's default callbacks.
 */
package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class WheelPickerNestedScrollConnection : NestedScrollConnection {
}
