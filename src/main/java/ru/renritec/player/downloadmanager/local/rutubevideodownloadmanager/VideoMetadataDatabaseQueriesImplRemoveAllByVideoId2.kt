/*
 * Gives a single list of the queries held in impl's select, selectAll and selectByVideoId lists at
 * call time.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.Query

internal class VideoMetadataDatabaseQueriesImplRemoveAllByVideoId2(
  private val impl: VideoMetadataDatabaseQueriesImpl
) : Function0<List<Query<*>>> {
  public override fun invoke(): List<Query<*>> = impl.select +
      impl.selectAll +
      impl.selectByVideoId
}
