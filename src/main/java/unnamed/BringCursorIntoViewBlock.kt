/*
 * Finds the on-screen rectangle of the cursor at the selection end, in transformed offsets, and
 * asks the view to reveal it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BringCursorIntoViewBlock (
	private val bringIntoViewRequester: ViewRevealRequester,
	private val value: TextValue,
	private val state: Snake16,
	private val layoutResult: TextHolder,
	private val offsetMapping: OffsetMapper
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		val currentLayout = state.textDelegate
		val currentResult = layoutResult.layout
		val cursorOffset = offsetMapping.toTransformed(SelectionRanges.end(value.selection))
		// An offset at or past the text end uses the previous character's rectangle. An empty text
		// at offset 0 gets a 1-wide box as tall as the style's computed height.
		val cursorRect = if (cursorOffset < currentResult.input.text.text.length) {
			currentResult.cursorRect(cursorOffset)
		} else if (cursorOffset != 0) {
			currentResult
				.cursorRect(cursorOffset - 1)
		} else {

			val size = TextSizing.computeSize(
				currentLayout.style,
				currentLayout.density,
				currentLayout.fontResolver
			)
			// The lower 32 bits of the packed size hold the height
			Bounds(0f, 0f, 1f, (size and 0xffffffffL).toInt().toFloat())
		}

		(bringIntoViewRequester as ViewRevealRequesterImpl).reveal(cursorRect)
	}

}
