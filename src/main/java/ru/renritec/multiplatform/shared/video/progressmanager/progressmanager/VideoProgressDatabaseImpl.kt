/*
 * Connects a SQLDelight driver to the VideosProgress table. The database object owns one queries
 * instance that shares its driver. Schema creates the table at version 2, or upgrades a version-1
 * table by adding currentTimeSec.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.progressmanager

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import ru.renritec.multiplatform.shared.video.progressmanager.VideoProgressDatabase

internal class VideoProgressDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), VideoProgressDatabase {
  override val videoProgressDatabaseQueries: VideoProgressDatabaseQueriesImpl =
      VideoProgressDatabaseQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 2

    // A fresh database gets all four columns here, so the migrate step below never has to run for
    // it.
    public override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS VideosProgress (
          |    videoId     TEXT    NOT NULL PRIMARY KEY,
          |    positionSec      INTEGER NOT NULL,
          |    durationSec      INTEGER NOT NULL,
          |    currentTimeSec   INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // Rows that existed before version 2 get currentTimeSec 0, because adding a NOT NULL column
      // needs a default for them.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """ALTER TABLE VideosProgress  ADD COLUMN currentTimeSec INTEGER NOT NULL DEFAULT 0""", 0)
      }
    }
  }
}
