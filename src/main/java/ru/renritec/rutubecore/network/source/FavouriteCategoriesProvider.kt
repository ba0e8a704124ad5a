/*
 * Turns a set of chosen category ids into feed rows for the favourites section. ResumeCallback is
 * handed a coroutine continuation and, when called with the ids, builds a list and resumes the
 * continuation with it. That list is either a header, one row per matching category and an
 * add-category row, or the single placeholder row from createPlaceHolder.
 */
package ru.renritec.rutubecore.network.source

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.favouriteCategories.AddCategoryFeedItem
import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

class FavouriteCategoriesProvider {
    /**
     * Candidate rows, matched by resource id against the chosen set.
     */
    private val cleanAllCategoryItems: List<DefaultFeedItem> = emptyList()

    private val cleanAllCategoryItemsResources: List<RtResourceResult> = emptyList()

    // Shown instead of the favourites list when nothing has been chosen yet
    private fun createPlaceHolder(): FeedItem =
        AddCategoryFeedItem(
            cleanAllCategoryItemsResources,
            null,
            RtApp.component.cellStylesProvider.addFavouriteCategory()
        )

    private class ResumeCallback(
        private val provider: FavouriteCategoriesProvider,
        private val continuation: CancellableContinuation<List<FeedItem>>
    ) : (Set<String>, Boolean) -> Unit {

        override fun invoke(data: Set<String>, isRemote: Boolean) {
            // With ids, the list is the header, the matching rows, then the add row; for example,
            // ids {a, b} matching two rows give four items.
            if (data.isNotEmpty()) {
                val itemsList = provider.cleanAllCategoryItems
                    .filter {
                        data.contains(it.resource.id)
                    }
                // Each match is rebuilt with only target, picture and catalog_picture copied from
                // its resource, no feed position, and the favourite-category style.
                val favouritesItems = itemsList.map {
                    DefaultFeedItem(
                        resource = RtResourceResult(
                            target = it.resource.target,
                            picture = it.resource.picture,
                            catalog_picture = it.resource.catalog_picture
                        ),
                        feedPosition = null,
                        style = RtApp.component.cellStylesProvider.favouriteCategory()
                    )
                }

                val favouritesHeaderFeedItem = DecoratorFeedItem(
                    type = RtFeedSource(title = "Избранное"),
                    style = RtApp.component.cellStylesProvider.header(),
                    null
                )

                val cleanAllCategoryItemsResources =
                    provider.cleanAllCategoryItemsResources
                val addFavouriteCategoryFeedItem =
                    AddCategoryFeedItem(
                        cleanAllCategoryItemsResources,
                        null,
                        RtApp.component.cellStylesProvider.addFavouriteCategory()
                    )

                val result: List<FeedItem> = buildList {
                    add(favouritesHeaderFeedItem)
                    addAll(favouritesItems)
                    add(addFavouriteCategoryFeedItem)
                }
                // Resuming only while the continuation is active drops a call that arrives after
                // cancellation or after an earlier resume.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            } else {
                // The placeholder is wrapped in a one-element list so both branches resume with
                // the same type.
                val result = provider.createPlaceHolder()
                if (continuation.isActive) {
                    continuation.resume(listOf(result))
                }
            }
        }
    }
}
