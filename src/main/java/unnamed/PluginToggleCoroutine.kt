/*
 * Waits for a player state from the owner's flow and finds the first attached PluginComponent. It
 * sets that plugin's enabled flag to the requested value, then removes the key from the owner's
 * pending toggles.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Enables or disables the attached [PluginComponent] and removes [key]
 * from the owner's pending toggles.
 */
class PluginToggleCoroutine(
    private val owner: RetryStateHolder,
    private val key: Any?,
    private val isEnable: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = FlowAwait.awaitValue(FlowOperator(owner.playerStateFlow, 17.toByte())) as PlayerState
        // When no plugin is attached, error throws, so the key stays pending.
        val plugin = state.player.pluginHost.plugins.firstOrNull { it is PluginComponent } as? PluginComponent
            ?: error(ClassMessages.withClassName(PluginComponent::class.java, " plugin not attached to the player"))

        val enable: Boolean = isEnable
        // The plugin is toggled or disabled only on a real change, but the flag below is assigned
        // either way.
        if (enable != plugin.enabled) {
            if (enable) {
                plugin.toggle(true)
            } else {
                plugin.controller.disable()
            }
        }
        plugin.enabled = enable
        owner.pendingToggles.remove(key)
    }
}
