/*
 * Waits for the token store's result through EnvironmentResolver and throws IllegalStateException
 * if the scope or its result is null.
 */
package unnamed

class ReadTokenStoreLambda {
    suspend operator fun invoke(): FlowValue<Result2?> {
        val scope = EnvironmentResolver.scope
            ?: error("TokenDataStore не был инициализирован")

        return (
            scope.awaitResult()
                ?: error("TokenDataStore не был инициализирован")
            ) as FlowValue<Result2?>
    }
}
