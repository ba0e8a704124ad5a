package ru.renritec.player.plugin.renritec.shorts.player

import androidx.media3.common.TrackSelectionParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.utils.Loader

/**
 * Base of the shorts load managers: the subclass says which shorts come next ([load], [select],
 * [loadAt], [contentFlow]); this class gives each of them its play options and manifest before the
 * player gets it ([loadResults]).
 */
abstract class ShortsLoadManager(
    private val playOptionsProvider: PlayOptionsProvider,
    private val rawStringDataSource: RawStringDataSource,
) {

    /** The player's current track selection (the client plugin keeps it up to date). */
    var trackSelectionParameters: TrackSelectionParameters? = null

    private val firstContent = Channel<Loader.LoadResult<List<RenritecShortsContent>>>(Channel.UNLIMITED)

    protected abstract suspend fun load(content: RenritecShortsContent)

    protected abstract suspend fun select(content: RenritecShortsContent)

    protected abstract suspend fun loadAt(content: RenritecShortsContent, position: Int)

    protected abstract val contentFlow: Flow<Loader.LoadResult<List<RenritecShortsContent>>>

    /** Loads the shorts that follow [content]. */
    suspend fun loadNext(content: RenritecShortsContent) {
        load(content)
    }

    /** The chosen short comes first (as [Loader.LoadResult.Loaded]), then the ones that follow it. */
    suspend fun loadFirst(content: RenritecShortsContent) {
        firstContent.send(Loader.LoadResult.Loaded(listOf(content)))
        select(content)
    }

    /** Loads [content] again for the item at [index]. */
    suspend fun reload(content: RenritecShortsContent, index: Int) {
        loadAt(content, index)
    }

    fun loadResults(): Flow<Loader.LoadResult<List<RenritecShortsContent>>> =
        merge(firstContent.receiveAsFlow(), contentFlow)
            .map { result ->
                val data = result.data.map { prepare(it) }
                when (result) {
                    is Loader.LoadResult.Loaded -> Loader.LoadResult.Loaded(data)
                    is Loader.LoadResult.Replaced -> Loader.LoadResult.Replaced(data)
                    is Loader.LoadResult.Inserted -> Loader.LoadResult.Inserted(data, result.index)
                }
            }
            .flowOn(Dispatchers.IO)

    private suspend fun prepare(content: RenritecShortsContent): RenritecShortsContent {
        val playOptions = playOptionsProvider.get(content.videoId, content.pepper.orEmpty())
        val manifest = (playOptions as? PlayOptions.Video)?.videoBalancer?.m3u8
            ?.takeIf { it.isNotEmpty() }
            ?.let { url -> runCatching { rawStringDataSource.read(url) }.getOrNull() }
        return content.copy(playOptions = playOptions, manifestContent = manifest ?: content.manifestContent)
    }
}
