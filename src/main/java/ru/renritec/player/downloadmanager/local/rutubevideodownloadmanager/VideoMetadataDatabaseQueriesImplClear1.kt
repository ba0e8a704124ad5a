/*
 * Returns a fresh list joining impl's select, selectAll and selectByVideoId queries in that order,
 * as they stand when invoked.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.Query

internal class VideoMetadataDatabaseQueriesImplClear1(
  private val impl: VideoMetadataDatabaseQueriesImpl
) : Function0<List<Query<*>>> {
  public override fun invoke(): List<Query<*>> = impl.select +
      impl.selectAll +
      impl.selectByVideoId
}
