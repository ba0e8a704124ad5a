package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Maps resource items from a response to domain objects suitable for displaying.
 */
internal class ResourceResultMapperLambda(
    private val loader: FeedPageLoader,
    private val successResponse: RtResourceResponse?
) {

    suspend fun invoke(coroutineScope: CoroutineScope): List<Any> {
        val loaderInstance = loader
        val responseInstance = successResponse

        // Create a destination list for mapped items
        val destinationList = mutableListOf<Any>()

        // Check for null response and null results
        if (responseInstance != null) {
            // A null response or null results give an empty list, never null.
            responseInstance.results?.let { resultsList ->
                // Iterate through the list of results
                for (resultItem in resultsList) {
                    // Check if the item should NOT be excluded (i.e., noMobileApp is not true)
                    if (!(resultItem.extraParams?.noMobileApp == true)) {
                        // Map the item and add it to the destination list
                        val mappedItem = loaderInstance.toItem(resultItem)
                        // Items with noMobileApp true are dropped. A null extraParams or a null
                        // flag keeps the item. Result order is kept.
                        destinationList.add(mappedItem)
                    }
                }
            }
        }

        return destinationList
    }

}
