package ru.renritec.rutubecore.network.source

/**
 * A tab loader whose sources tell how their last load ended (written from the feed presenter's
 * reads): [loadState] is the [ExtraLoadInfo] the loader reports, in the feed's form.
 */
interface FeedSourceLoader : ExtraLoadInfo {

    /**
     * [EmptyLoadState] for a valid response without items, [HttpErrorLoadState] for a failed one;
     * null while nothing is reported or the load ended normally.
     */
    val loadState: LoadState?
        get() = when (val info = loadInfo) {
            is LoadInfo.Empty -> EmptyLoadState
            is LoadInfo.Error -> HttpErrorLoadState(info.errorCode)
            else -> null
        }
}

/** How a feed source's last load ended. */
sealed interface LoadState

/** The load got a valid response without items. */
object EmptyLoadState : LoadState

/** The load failed; [httpCode] is the response's code when there was one. */
data class HttpErrorLoadState(val httpCode: Int?) : LoadState
