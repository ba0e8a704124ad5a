/*
 * Suspend function that returns the download content list and the controller params unchanged as
 * one pair, so later steps can read them together.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import kotlin.Pair
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

private class ContentsWithParams : suspend (
    List<PlayerDownloadContent>,
    DownloadVideoControllerParams?,
) -> Pair<List<PlayerDownloadContent>, DownloadVideoControllerParams?>  {
    override suspend fun invoke(
        contents: List<PlayerDownloadContent>,
        params: DownloadVideoControllerParams?,
    ) = contents to params
}
