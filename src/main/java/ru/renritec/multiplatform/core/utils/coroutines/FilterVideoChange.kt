package ru.renritec.multiplatform.core.utils.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * The play options of each video that follows the current one (written from its caller, the player settings
 * dialog, which closes on a video change): the first video's options and repeats of one video are dropped.
 */
fun Flow<PlayOptions?>.filterVideoChange(): Flow<PlayOptions> =
    filterNotNull().distinctUntilChangedBy { it.videoId }.drop(1)
