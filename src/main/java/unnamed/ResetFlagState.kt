/*
 * Sets the last field of NetworkMonitor2's state to false when it is a FlagsState, otherwise
 * writing back the same value.
 */
package unnamed

private suspend fun resetFlagState() {
    val state = NetworkMonitor2._state
    var value = state.value
    if (value is FlagsState) {
        value = FlagsState(value.first, value.second, value.third, value.fourth, false)
    }
    state.value = value
}
