/*
 * Declares the database entry point, a transacter that exposes the progress queries. Its schema
 * and constructor are reached through companion members that delegate to KClass extensions.
 */
package ru.renritec.multiplatform.shared.video.progressmanager

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import ru.renritec.multiplatform.shared.video.progressmanager.progressmanager.schema
import ru.renritec.multiplatform.shared.video.progressmanager.progressmanager.newInstance

/**
 * VideoProgressDatabase
 *
 * Interface definition of the sqldelight database
 *
 */
public interface VideoProgressDatabase : Transacter {
  public val videoProgressDatabaseQueries: VideoProgressDatabaseQueries

  public companion object {
    public val Schema: SqlDriver.Schema
      get() = VideoProgressDatabase::class.schema

    /**
     * The operator invoke lets callers build the database like a constructor, as
     * VideoProgressDatabase(driver).
     */
    public operator fun invoke(driver: SqlDriver): VideoProgressDatabase =
        VideoProgressDatabase::class.newInstance(driver)
  }
}
