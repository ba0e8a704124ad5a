package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.model.feeditems.FeedItem

/*
 * The callbacks DefaultTabLoaderExt hands to its loads (written from its calls). Each one
 * publishes the loaded items as the loader's Result state, which the tabs loaders watch.
 */

/** Ends a load started by applyParams: the whole list becomes the Result. */
internal class ReloadCallback(
    private val loader: DefaultTabLoaderExt,
) : (List<FeedItem>) -> Unit {

    override fun invoke(items: List<FeedItem>) {
        loader.stateDelegate.setResult(items, items)
    }
}

/** Ends an appending load of main pages: publishes the list, then hands it on. */
internal class MainPagesCallback(
    private val onFinish: (List<FeedItem>) -> Unit,
    private val loader: DefaultTabLoaderExt,
) : (List<FeedItem>) -> Unit {

    override fun invoke(items: List<FeedItem>) {
        loader.stateDelegate.setResult(items, items)
        onFinish(items)
    }
}

/**
 * Takes the next page of one source loader: its new items join the tab's list, the list is
 * published with the page as its partial result, and the page goes to [onFinish] on the main
 * thread.
 */
internal class LoaderCallback(
    private val onFinish: (List<FeedItem>) -> Unit,
    private val loader: DefaultTabLoaderExt,
) : (List<FeedItem>) -> Unit {

    override fun invoke(page: List<FeedItem>) {
        loader.scope.launch {
            val newItems = loader.prepareFinaListOfItems(page)
            loader.addNewItems(newItems)
            loader.stateDelegate.setResult(loader.items.toList(), newItems)
            withContext(Dispatchers.Main) {
                onFinish(newItems)
            }
        }
    }
}
