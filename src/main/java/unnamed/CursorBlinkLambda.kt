package unnamed

suspend fun CursorBlinkLambda(cursorAnimation: AnimatableToggle): Unit {
    // Runs LaunchOnceContinuation in its own coroutine scope.
    kotlinx.coroutines.coroutineScope { LaunchOnceContinuation(cursorAnimation).invoke(this) }
}
