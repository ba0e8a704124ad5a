/*
 * Sets out the lifecycle of a description feature: initialize with loaded parameters and clear on
 * reset. Features can optionally react to play info failures or to loads where the content stayed
 * the same; those hooks default to no-ops.
 */
package ru.renritec.player.plugin.renritec.tv.description.core.component

import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters

interface DescriptionPluginFeature {
    val featureId: String

    fun isNeedNotifyOnPlayInfoLoadFailed(): Boolean = false

    suspend fun initialize(
        params: RenritecDescriptionParameters
    )

    suspend fun onPlayInfoLoadFailed(
        videoId: String,
        pepper: String?,
        playInfo: PlayInfo.Failed
    ) = Unit

    suspend fun clear()

    fun onLoadWithoutContentChanged(
        params: RenritecDescriptionParameters
    ) = Unit
}
