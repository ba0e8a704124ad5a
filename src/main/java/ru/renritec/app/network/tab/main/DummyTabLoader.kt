/*
 * A tab loader that ignores its arguments and starts with no source loaders.
 */
package ru.renritec.app.network.tab.main

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class DummyTabLoader(loaders: List<RtFeedSource>, link: String?, executor: RtNetworkExecutor) : DefaultTabLoader(emptyList(), executor)
