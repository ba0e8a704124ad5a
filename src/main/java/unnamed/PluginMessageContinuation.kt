package unnamed

import ru.renritec.player.plugin.renritec.video.RenritecContentSource

private class PluginMessageContinuation(
    private val handler: PlayerPluginHandler,
) : suspend (String) -> Unit {

    override suspend fun invoke(result: String) {
        // Plays the given string as a URL through the first attached RenritecContentSource; throws
        // IllegalStateException when none is attached.
        handler.player
            .pluginManager
            .plugins
            .filterIsInstance<RenritecContentSource>()
            .firstOrNull()
            ?.play(
                url = result,
                params = PlayRequest("", null),
                timeRangesPreview = null,
            )
            ?: error(LogUtils.concatClassName(RenritecContentSource::class.java, " plugin not attached to the player"))
    }
}
