/*
 * Refreshes the product list, picks the offer whose product code matches the view model's tariff
 * code, and copies it into the player state as immutable tariff and advantage lists. If the
 * refresh is not a success or no product matches, an error message is queued and the user is sent
 * home instead. The state is updated once, with loading cleared.
 */
package unnamed

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

internal class FeedLoadLambda(
    private val viewModel: VideoInfoViewModel,
) {
    suspend operator fun invoke() {
        val products = (viewModel.analytics.refresh() as? ResultBox.ResultBoxSuccess)?.value
        val offer =
            products
                ?.firstOrNull { it.code == viewModel.tariffCode }
                ?.offer
        // Null here covers both a failed refresh, because the safe cast yields null, and a list
        // with no matching code.
        if (offer == null) {
            viewModel.resourceProvider.enqueue("Произошла ошибка", MessageSeverity.ERROR)
            viewModel.useCase.goHome()
            return
        }
        val tariffs = offer.tariffs
        val playerState = viewModel.playerState
        val coverImageUrl = offer.coverImageUrl
        val title = offer.title

        // nextCursor is the last tariff's code, or an empty string when there are no tariffs; for
        // tariffs coded a then b it is b.
        playerState.update { state ->
            state.copy(
                isLoading = false,
                coverImageUrl = coverImageUrl,
                title = title,
                tariffs =
                    tariffs
                        .map { tariff ->
                            TariffState(
                                tariff.id,
                                tariff.title,
                                tariff.price,
                                tariff.description,
                                tariff.advantages
                                    .map { advantage ->
                                        AdvantageState(advantage.title, advantage.description)
                                    }.toPersistentList(),
                                tariff.buttonText,
                                tariff.code,
                                tariff.period,
                            )
                        }.toPersistentList(),
                nextCursor = tariffs.lastOrNull()?.code.orEmpty(),
            )
        }
    }
}
