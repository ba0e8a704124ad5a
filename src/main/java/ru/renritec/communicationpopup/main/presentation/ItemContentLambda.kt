/*
 * Renders one action button of a lazy list by index. It looks up the action, remembers a click
 * handler, and hands the loading and checkbox state from the shared UI state to
 * ActionButtonWrapper.
 */
package ru.renritec.communicationpopup.main.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import ru.renritec.communicationpopup.base.domain.models.Action

// обёртка нужна для вызова из inline-функции
class ItemContentLambda(
    private val items: List<Action>,
    private val state: UserCommunicationDialogUiState,
    private val firstButtonInActions: Int,
    private val onClickActionWithIndex: (Int, Action) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // обработчик клика пересоздаётся только при смене состояния, действия или индекса
        val onClick: () -> Unit = remember(state, onClickActionWithIndex, item, index) {
            {
                // A click is ignored while any button is loading, so a second action cannot start
                // until loadingButtonIndex is back to null.
                if (state.loadingButtonIndex == null) {
                    onClickActionWithIndex(index, item)
                }
            }
        }
        // Only the button whose index equals loadingButtonIndex is drawn as loading.
        ActionButtonWrapper(
            index,
            item,
            firstButtonInActions,
            state.markedCheckboxes,
            state.loadingButtonIndex == index,
            onClick,
        )
    }
}
