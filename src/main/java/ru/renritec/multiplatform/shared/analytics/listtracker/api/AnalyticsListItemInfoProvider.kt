/*
 * Supplies per-position data for tracking: whether a position is trackable, plus its id, stream
 * and origin type, source URL, category and audio or live flags. A null result means the value is
 * absent.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.api

/**
 * interface for tracked item data
 */
interface AnalyticsListItemInfoProvider {
    fun getIsTrackableItem(position: Int): Boolean

    fun getIdByPosition(position: Int): String?

    fun getStreamTypeByPosition(position: Int): String?

    fun getOriginTypeByPosition(position: Int): String?

    fun getItemSourceUrlByPosition(position: Int): String?

    fun getCategoryIdByPosition(position: Int): String?

    fun getIsAudioTypeByPosition(position: Int): Boolean?
    fun getIsLiveStreamTypeByPosition(position: Int): Boolean?
}
