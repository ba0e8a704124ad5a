package unnamed

suspend fun CursorBlinkLambda(cursorAnimation: AnimatableToggle): Unit {
    // Wraps the animation in a LaunchOnceContinuation with null as its second argument.
    CoroutineScopeFactory.runInScope(LaunchOnceContinuation(cursorAnimation, null))
}
