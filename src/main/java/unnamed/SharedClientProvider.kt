package unnamed

import okhttp3.OkHttpClient

/** The one OkHttp client the image loader shares. */
object SharedClientProvider {
    @JvmStatic
    val clientLazy: Lazy<OkHttpClient> = lazy { OkHttpClient() }

    @JvmStatic
    fun client(): OkHttpClient = clientLazy.value
}
