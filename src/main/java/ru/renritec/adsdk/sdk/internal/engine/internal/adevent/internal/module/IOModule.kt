/*
 * Sends every tracking URL of an event as its own coroutine on the IO dispatcher in the SDK scope,
 * and logs the outcome of each one.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adevent.internal.module

import factory.ErrorTrackerFactory
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.renritec.adsdk.sdk.AdSdk
import http.HttpSender

internal class IOModule (id: String) {

    private val subtag = "[$id] AdEventTrackerManager[IOModule]"
    private val scope = AdSdk.Companion.scope()
    private val httpSender: HttpSender = ErrorTrackerFactory.createHttpSender()

    /**
     * Returns at once; the sends run concurrently in no set order, and an empty collection
     * launches nothing.
     */
    fun trackEvents(name: String, urls: Collection<String>) {
        for ((index: Int, url: String) in urls.withIndex()) {
            scope.launch(Dispatchers.IO) {
                val result = httpSender.send(url)
                // A null result from send is logged as an error; for three URLs, the second one
                // logs [name][2/3].
                if (result != null) {
                    Log.d("AdSDK", "$subtag : event [${name}][${index + 1}/${urls.size}] tracked OK")
                } else {
                    Log.d("AdSDK", "$subtag : event [${name}][${index + 1}/${urls.size}] tracked ERROR")
                }
            }
        }
    }
}
