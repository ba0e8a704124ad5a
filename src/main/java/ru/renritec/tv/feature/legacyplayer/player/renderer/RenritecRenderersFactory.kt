package ru.renritec.tv.feature.legacyplayer.player.renderer

import android.content.Context
import android.os.Looper
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.text.TextRenderer

class RenritecRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    /**
     * Does not call super, so the default text renderer is never added and subtitles are decoded
     * only through RenritecSubtitleDecoderFactory.
     */
    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        out.add(
            TextRenderer(
                output,
                outputLooper,
                RenritecSubtitleDecoderFactory()
            )
        )
    }
}
