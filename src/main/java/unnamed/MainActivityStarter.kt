/*
 * Resolves the main view model's registered action and posts Unit to its handler.
 */
package unnamed

import ru.renritec.app.MainActivity

class MainActivityStarter(
    private val activity: MainActivity,
) {
    suspend fun start() {
        val action = ActionRegistry.resolve(activity.mainViewModel().actions).entry
        // The cast throws ClassCastException when the handler is not an ActionHandler2.
        val actionHandler = action.handler as ActionHandler2
        actionHandler.post(Unit)
    }
}
