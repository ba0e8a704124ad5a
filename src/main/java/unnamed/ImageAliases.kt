package unnamed

import okhttp3.Call

/** The application's image loader (Coil 3). */
typealias AppImageLoader = coil3.ImageLoader

/** Supplies the process-wide image loader (Coil 3's singleton factory). */
typealias ImageLoaderProvider = coil3.SingletonImageLoader.Factory

/** Extras set on the image loader builder. */
typealias ExtrasBuilder = coil3.Extras.Builder

/** Image data fetched over the network. */
typealias RemoteImage = coil3.Uri

/** Fetches network images through the given call factory (OkHttp). */
@Suppress("FunctionName")
fun ClientFetcherFactory(callFactory: () -> Call.Factory): coil3.fetch.Fetcher.Factory<coil3.Uri> =
    coil3.network.okhttp.OkHttpNetworkFetcherFactory(callFactory = callFactory)
