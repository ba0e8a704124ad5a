/*
 * Passes the one stored UI effect to the owner's action handler.
 */
package unnamed

internal class UiEffectCollector(
    private val owner: UiEffectOwner,
    private val uiEffect: UiEffect
) {
    suspend operator fun invoke() {
        owner.actionHandler.handleUiEffect(uiEffect)
    }
}
