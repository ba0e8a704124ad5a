/*
 * Maps the current popup element into the view model's screen state in a single update. Each
 * missing field falls back to an empty string, false or an empty list.
 */
package unnamed

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

class PopupStateUpdater(
    private val popupScreen: PopupScreenState,
    private val viewModel: UserCommunicationOnboardingViewModel
) {

    /**
     * Берём текущий элемент попапа и маппим его в состояние экрана:
     * картинка для Android TV (иначе для TV), обрезанные по длине тексты
     * и не более двух кнопок, кроме чекбоксов
     */
    suspend fun update() {
        val popup = popupScreen.getCurrentElement()
        // The first Android TV picture is preferred, then the first TV picture. If an Android TV
        // picture exists but its url is null, the result is an empty string and there is no
        // fallback to TV.
        val imageUrl = (popup?.pictures?.firstOrNull { it.type == ScreenType3.ANDROID_TV }
            ?: popup?.pictures?.firstOrNull { it.type == ScreenType3.TV })
            ?.url
            ?: ""
        // The raw title is kept alongside its truncated form. The limit passed is 72 for the title
        // and 180 for the subtitle and disclaimer.
        val title = popup?.title ?: ""
        val titleText = viewModel.truncateFormattedText(72, title)
        val subtitleText = viewModel.truncateFormattedText(180, popup?.subtitle ?: "")
        val disclaimerText = viewModel.truncateFormattedText(180, popup?.disclaimer ?: "")

        // Checkbox actions are dropped before take(2), so [checkbox, A, B, C] yields A and B, each
        // with its title cut to 30. update retries the lambda if the state changed at the same
        // time.
        viewModel.screenState.update { state ->
            state.copy(
                title = title,
                titleText = titleText,
                subtitleText = subtitleText,
                disclaimerText = disclaimerText,
                crossButton = popup?.crossButton == true,
                actions = (popup?.actions ?: emptyList())
                    .filter { it.type != AccessibilityRole.Checkbox }
                    .take(2)
                    .map { action: Action ->
                        action.copy(
                            title = StringHelper.truncate(
                                maxLength = 30,
                                text = action.title ?: ""
                            )
                        )
                    }
                    .toImmutableList(),
                imageUrl = imageUrl
            )
        }
    }
}
