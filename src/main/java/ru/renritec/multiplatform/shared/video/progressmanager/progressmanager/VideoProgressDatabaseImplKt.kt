/*
 * Extensions on the VideoProgressDatabase class reference give callers its schema and a new
 * instance over a driver, so the internal implementation class stays hidden.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.progressmanager

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import ru.renritec.multiplatform.shared.video.progressmanager.VideoProgressDatabase

internal val KClass<VideoProgressDatabase>.schema: SqlDriver.Schema
  get() = VideoProgressDatabaseImpl.Schema

internal fun KClass<VideoProgressDatabase>.newInstance(driver: SqlDriver): VideoProgressDatabase =
    VideoProgressDatabaseImpl(driver)
