/*
 * Defines the SQLDelight database for offline video metadata as a Transacter exposing its
 * generated queries. The companion obtains the schema and builds instances through generated
 * extensions on the interface's KClass.
 */
package ru.renritec.multiplatform.shared.video.offline.videometadata.local

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

import ru.renritec.multiplatform.shared.video.offline.videometadata.local.videometadata.schema
import ru.renritec.multiplatform.shared.video.offline.videometadata.local.videometadata.newInstance
import ru.renritec.mutliplatform.shared.video.offline.videometadata.local.VideoMetadataDatabaseQueries

interface VideoMetadataDatabase : Transacter {
    val videoMetadataDatabaseQueries: VideoMetadataDatabaseQueries

    companion object {
        val Schema: SqlDriver.Schema
            get() = VideoMetadataDatabase::class.schema

        /**
         * The invoke operator lets callers write VideoMetadataDatabase(driver) as if calling a
         * constructor.
         */
        operator fun invoke(driver: SqlDriver): VideoMetadataDatabase {
            return VideoMetadataDatabase::class.newInstance(driver)
        }
    }
}
