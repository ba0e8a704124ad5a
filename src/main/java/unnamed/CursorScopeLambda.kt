package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.ui.view.CursorView

/**
 * The lazy scope of [CursorView] (its `by inject()`): the app-wide main-thread CoroutineScope from
 * Koin. The tag tells which constructor built the view; both resolve the same scope.
 */
class CursorScopeLambda(
    private val view: CursorView,
    @Suppress("unused") private val tag: Byte,
) : () -> CoroutineScope {

    override fun invoke(): CoroutineScope = view.getKoin().get()
}
