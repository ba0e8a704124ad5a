package ru.renritec.common.showcase.data.localsource

import java.util.concurrent.ConcurrentHashMap
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Written from the tabs presenter (it injects the local source and hands it with the network
 * source to the showcase repository): the last showcase response loaded for each url, kept while
 * the app runs, so a screen can be shown again when its reload fails.
 */
class ShowcaseLocalDataSource {

    private val responses = ConcurrentHashMap<String, RtResourceResponse>()

    fun get(url: String): RtResourceResponse? = responses[url]

    fun put(url: String, response: RtResourceResponse) {
        responses[url] = response
    }
}
