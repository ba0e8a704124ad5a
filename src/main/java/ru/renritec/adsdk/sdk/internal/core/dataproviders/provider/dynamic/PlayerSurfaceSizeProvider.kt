/*
 * Supplies a surface size to data consumers. getData always returns the same fixed 1920 by 1080
 * Size instance.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.dynamic

import androidx.media3.common.Player
import androidx.media3.common.util.Size

import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class PlayerSurfaceSizeProvider(private val player: Player) : DataProvider<Size> {

    private val dummySize = Size(1920, 1080)

    override fun getData(): Size = dummySize

}
