/*
 * Hands the scope to handleEvents and suspends until it returns.
 */
package unnamed

/** Обработчик Ивентов */
internal suspend fun ItemEventHandler.handleItemEvents(scope: ConfigurableScope) {
    handleEvents(scope)
}
