package unnamed

suspend fun progressAnimationSuspend(
    oldJob: kotlinx.coroutines.Job?,
    toggle: AnimatableToggle
) {
    val progress = toggle.progress as ProgressState
    // The previous job is joined before progress is touched.
    if (oldJob != null) {
        CoroutineLauncher.join(oldJob)
    }
    try {
        progress.setFloatValue(1.0f)
        if (!toggle.enabled) {
            v00.f()
        }
        v00.u(500)
        // Only an exception or cancellation leaves this loop.
        while (true) {
            progress.setFloatValue(0.0f)
            v00.u(500)
            progress.setFloatValue(1.0f)
            v00.u(500)
        }
    } catch (th: Throwable) {
        progress.setFloatValue(0.0f)
        throw th
    }
}
