/*
 * Wraps a single deferred loader in a list and adds it through addNewItems.
 */
package ru.renritec.rutubecore.network.tab.main


internal suspend fun DefaultTabLoaderExt.addLoaderItems(loader: DeferredLoader) {
    addNewItems(listOf(loader))
}
