/*
 * Copies the config's current value into a Compose mutable state holder.
 */
package unnamed

import androidx.compose.runtime.MutableState
public fun setConfigValue(config: Config, configValueDelegate: MutableState<Any?>) {
    configValueDelegate.value = config.value
}
