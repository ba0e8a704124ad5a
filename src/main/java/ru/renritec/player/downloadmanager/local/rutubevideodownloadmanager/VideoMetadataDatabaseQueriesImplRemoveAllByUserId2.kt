/*
 * On invoke, concatenates impl's three query lists into one new list and leaves the source lists
 * unchanged.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.Query

internal class VideoMetadataDatabaseQueriesImplRemoveAllByUserId2(
  private val impl: VideoMetadataDatabaseQueriesImpl
) : Function0<List<Query<*>>> {
  public override fun invoke(): List<Query<*>> = impl.select +
      impl.selectAll +
      impl.selectByVideoId
}
