/*
 * Builds a new DefaultMediaSourceFactory from the stored context each time it is invoked.
 */
package ru.renritec.player.plugins.preloader.impls

import android.content.Context
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory as i_2

internal class MediaSourceFactoryCreator(private val context: Context) : Function0<i_2> {
    override fun invoke(): i_2 {
        return i_2(context)
    }
}
