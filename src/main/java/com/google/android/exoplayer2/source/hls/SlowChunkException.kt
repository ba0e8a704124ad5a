/*
 * Defines an IOException subtype that carries only an optional message and adds no fields or
 * behaviour of its own.
 */
package com.google.android.exoplayer2.source.hls

import java.io.IOException

class SlowChunkException(message: String?) : IOException(message)
