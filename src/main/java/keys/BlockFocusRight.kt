package keys

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties

/**
 * Keeps D-pad focus from leaving this element to the right (written from its callers, the TV ad
 * banner's rightmost button and its close icon): a move to the right is cancelled, as
 * RenritecTvTimelineBar does for its own focus target.
 */
fun Modifier.blockFocusRight(): Modifier = focusProperties { right = FocusRequester.Cancel }
