/*
 * A stateless function object returning a new DefaultRenderersFactory for the passed context each
 * call.
 */
package ru.renritec.player.plugins.preloader.impls

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory as u_2

internal object RenderersFactoryCreator: Function1<Context, u_2> {
    override fun invoke(context: Context): u_2 {
        return u_2(context)
    }
}
