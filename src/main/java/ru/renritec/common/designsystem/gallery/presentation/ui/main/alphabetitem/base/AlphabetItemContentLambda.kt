/*
 * Renders one row of a lazy component list. Given the row scope and an index, it looks up the
 * item, resolves its text and, for action items, shows a button with a remembered click handler.
 * The incoming changed bits are widened into dirty flags, and those flags decide whether the body
 * runs or skipToGroupEnd keeps the previous output. Every startReplaceGroup must be matched by an
 * endReplaceGroup in the same order, because the composer matches groups by position.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.main.alphabetitem.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import components.ComponentActionItem
import components.ComponentGroup
import components.ComponentItem
import strings.StringResolver
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Отрисовывает элемент списка компонентов по его индексу.
 */
class AlphabetItemContentLambda(
    private val items: List<ComponentItem>,
    private val onSendAction: (ComponentAction) -> Unit,
    private val openedGroupComponents: ComponentGroup,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0b0110) == 0) {
            // When the caller gives no change info for the scope (both bits clear), the composer
            // is asked instead: 4 marks the scope as changed and 2 marks it as unchanged.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0b0011_0000) == 0) {
            // The index uses bits 4 and 5 the same way: an index that differs from the last
            // composition adds 32, and an equal one adds 16.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if (composer.z(dirty and 1, (dirty and 0x93) != 146)) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // List.get throws IndexOutOfBoundsException if the index is outside items.
            val item = items[index]
            composer.startReplaceGroup(-805720458)
            val text = StringResolver.getString(composer, item.getText())
            when (item) {
                is ComponentActionItem -> {
                    composer.startReplaceGroup(-805637069)
                    composer.startReplaceGroup(-1633490746)
                    // The handler is rebuilt when the item or onSendAction changed, or when the
                    // slot still holds Composer.Empty on first composition; otherwise the stored
                    // instance is reused, so the button receives the same lambda.
                    val invalid = composer.changed(item) or composer.changed(onSendAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = ComponentSendAction(item, onSendAction)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    AlphabetItemButton(text, onClick as () -> Unit, null, composer, 0)
                    composer.endReplaceGroup()
                }

                is ComponentGroup -> {
                    composer.startReplaceGroup(-805167357)
                    val isOpenedGroup = item == openedGroupComponents
                    // ветка всегда завершается NullPointerException
                    throw NullPointerException()
                }

                else -> {
                    // Other item types open and close an empty group, so the group structure stays
                    // balanced and nothing is drawn.
                    composer.startReplaceGroup(-804494223)
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
