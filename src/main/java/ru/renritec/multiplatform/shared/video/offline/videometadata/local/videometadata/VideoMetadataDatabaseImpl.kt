/*
 * Defines the SQLDelight database for saved video metadata. Extension members on the interface's
 * KClass expose the schema and build an implementation over a given SqlDriver. The implementation
 * owns one queries object that shares its driver and transactions. The schema, at version 1,
 * creates a single SavedVideoMetadata table and leaves it unchanged on migration.
 */
package ru.renritec.multiplatform.shared.video.offline.videometadata.local.videometadata

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import ru.renritec.multiplatform.shared.video.offline.videometadata.local.VideoMetadataDatabase

/**
 * Lets callers reach the Schema object through the interface's class without naming the internal
 * implementation.
 */
internal val KClass<VideoMetadataDatabase>.schema: SqlDriver.Schema
  get() = VideoMetadataDatabaseImpl.Schema

internal fun KClass<VideoMetadataDatabase>.newInstance(driver: SqlDriver):
    VideoMetadataDatabase = VideoMetadataDatabaseImpl(driver)

internal class VideoMetadataDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), VideoMetadataDatabase {
  // Passing this as the transacter lets the queries take part in this database's transactions.
  override val videoMetadataDatabaseQueries: VideoMetadataDatabaseQueriesImpl = VideoMetadataDatabaseQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // IF NOT EXISTS leaves an existing table untouched on repeated create calls, and the final 0
      // means the statement binds no parameters.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS SavedVideoMetadata (
          |    id                 TEXT NOT NULL PRIMARY KEY,
          |    dateWhenAdded      TEXT NOT NULL,
          |    userId             TEXT NOT NULL,
          |    title              TEXT NOT NULL,
          |    description        TEXT NOT NULL,
          |    authorId           INTEGER NOT NULL,
          |    authorName         TEXT NOT NULL,
          |    authorAvatar       TEXT NOT NULL,
          |    authorSiteUrl      TEXT NOT NULL,
          |    isOfficial         INTEGER DEFAULT 0 NOT NULL,
          |    previewUrl         TEXT NOT NULL,
          |    publicationTs      TEXT NOT NULL,
          |    duration           INTEGER NOT NULL,
          |    pgRating           INTEGER NOT NULL,
          |    statDataOffline    TEXT NOT NULL,
          |    statApiDataOffline TEXT NOT NULL
          |)
          """.trimMargin(), 0)
    }

    // The empty body means that upgrading from any old version changes nothing in the table.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
