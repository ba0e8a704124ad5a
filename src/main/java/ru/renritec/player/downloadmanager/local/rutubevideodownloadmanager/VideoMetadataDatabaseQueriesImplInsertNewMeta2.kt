/*
 * Collects every query currently held in impl's three lists into one new list; queries registered
 * afterwards are not included.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.Query

internal class VideoMetadataDatabaseQueriesImplInsertNewMeta2(
  private val impl: VideoMetadataDatabaseQueriesImpl
) : Function0<List<Query<*>>> {
  public override fun invoke(): List<Query<*>> = impl.select +
      impl.selectAll +
      impl.selectByVideoId
}
