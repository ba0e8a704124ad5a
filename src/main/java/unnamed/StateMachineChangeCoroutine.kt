package unnamed

/**
 * Sends "change_sm" when the owner's settings are enabled.
 */
class StateMachineChangeCoroutine(
    private val owner: StateMachineHolder,
) : suspend (TestJsonSerializer) -> Unit {

    override suspend fun invoke(value: TestJsonSerializer) {
        // Checked on every call, so disabling settings stops further sends.
        if (owner.settings.enabled) {
            owner.events.send("change_sm", null)
        }
    }
}
