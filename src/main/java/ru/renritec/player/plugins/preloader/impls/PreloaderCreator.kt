/*
 * A stateless function object that returns a new DefaultTrackSelector for the given context.
 */
package ru.renritec.player.plugins.preloader.impls

import android.content.Context
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector as n_2

internal object PreloaderCreator: Function1<Context, n_2> {
    override fun invoke(context: Context): n_2 {
        return n_2(context)
    }
}
