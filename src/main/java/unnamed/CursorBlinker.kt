/*
 * Toggles the cursor on each tick: abs(alpha - 1) turns 1 into 0 and 0 into 1.
 */
package unnamed

import kotlin.math.abs
import ru.renritec.app.ui.view.CursorView

internal class CursorBlinker(
    private val view: CursorView,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(tick: Unit) {
        view.alpha = abs(view.alpha - 1f)
    }
}
