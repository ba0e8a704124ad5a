/*
 * Exposes a snapshot of the cached quality and subtitle info for the current video.
 */
package ru.renritec.common.optionsanalytics.common.providers

interface CurrentVideoInfoCacher {
    val currentVideoCachedInfo: CachedVideoInfo
}
