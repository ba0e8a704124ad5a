/*
 * Builds the persistent item list from the purchase content, or from EmptyItemList.EMPTY when that
 * content is null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ItemsContinuation(
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        val content = viewModel.purchaseUseCase.content ?: EmptyItemList.EMPTY
        val list = content
            .toMutableList()
            .also {
                // The default theme config is appended only after real items, so empty content
                // stays an empty list.
                if (it.isNotEmpty()) it.add(createDefaultThemeConfig())
            }
        return list.toPersistentList()
    }

}
