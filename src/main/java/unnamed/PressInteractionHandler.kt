package unnamed

class PressInteractionHandler(
    private val pressedInteraction: MutableState2<Press?>,
    private val time: Long,
    private val interactionSource: PressInteractionSource?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val oldPress = pressedInteraction.value
        // An earlier press is released first, so the source never sees two presses open at once.
        if (oldPress != null) {
            val release = PressRelease(oldPress)
            interactionSource?.emit(release)
            pressedInteraction.value = null
        }
        val newEvent = Press(time)
        interactionSource?.emit(newEvent)
        // With a null source the state still tracks the new press.
        pressedInteraction.value = newEvent
    }
}
