package unnamed

/**
 * Если в контексте [scope] есть элемент [ContextElement.KEY], вызывает
 * [timelineDetector]. Результат всегда null.
 */
class ChannelPlaybackCheck {
    suspend operator fun invoke(scope: ScopeHolder, event: EventArgument): Any? {
        // Without this context element timelineDetector is not called.
        if (scope.context.get(ContextElement.KEY) == null) {
            return null
        }

        // The result of timelineDetector is discarded.
        timelineDetector()

        return null
    }
}
