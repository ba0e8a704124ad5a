/*
 * Returns the shared DefaultBandwidthMeter from getSingletonInstance, so calls yield the same
 * meter, not new ones.
 */
package ru.renritec.player.plugins.preloader.impls

import android.content.Context
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter as h_2

internal object SingletonProviderCreator: Function1<Context, h_2> {
    override fun invoke(context: Context): h_2 {
        return h_2.getSingletonInstance(context)
    }
}
