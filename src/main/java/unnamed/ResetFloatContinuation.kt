/*
 * Animates this callback's state holder to the value 0f.
 */
package unnamed

internal suspend fun BackPressCallback.resetFloat() {
    val holder = stateHolder
    holder.animateTo(0.0f)
}
