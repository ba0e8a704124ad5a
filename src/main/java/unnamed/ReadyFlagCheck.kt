/*
 * Reports ready only when the holder is neither busy nor locked.
 */
package unnamed

class ReadyFlagCheck {
    suspend operator fun invoke(state: FlagHolder): Boolean {
        return !state.isBusy && !state.isLocked
    }
}
