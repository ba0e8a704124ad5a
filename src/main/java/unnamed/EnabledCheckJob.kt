/*
 * Reports a settings snapshot as enabled exactly when its isDisabled flag is false.
 */
package unnamed

class EnabledCheckJob(
) {
    suspend fun check(flow: SettingsSnapshot): Boolean {
        return !flow.isDisabled
    }
}
