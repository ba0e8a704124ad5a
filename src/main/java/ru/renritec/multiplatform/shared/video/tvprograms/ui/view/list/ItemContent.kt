/*
 * Turns a per-item content lambda into a per-index one: invoke takes the item at index from items
 * and passes it, with the scope and composer, to content. Before that, it records whether scope
 * and index changed, so the whole call can be skipped when neither did.
 */
package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Контент элемента списка по его индексу
 */
@Suppress("FunctionName")
class ItemContent(
    private val items: List<Any?>,
    private val content: (LazyItemScope, Any?, Composer, Int) -> Unit
): (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Флаги изменений параметров по соглашению Compose: пропуск, если scope и index не менялись
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Indexing throws if index falls outside items.
        val item = items[index]
        composer.startReplaceGroup(724137312)
        content(scope, item, composer, dirty and 0xe)
        composer.endReplaceGroup()
    }

}
