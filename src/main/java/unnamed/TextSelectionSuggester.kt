package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.withLock

class TextSelectionSuggester(
    private val smart: SmartTextClassifier,
    private val selectionRange: TextRange,
    private val text: CharSequence,
) {

    suspend operator fun invoke(classifier: TextClassifier): TextRange {
        // Прочитали первоначальный диапазон выделения
        val range = selectionRange

        // Сформировали запрос для классификатора с доступным списком языков
        val request = TextSelection.Request.Builder(text, range.start, range.end)
            .setDefaultLocales(smart.buildLocaleList())
            .apply {
                // Asking for the classification inside the selection response needs API 31. Older
                // versions get back only the range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    TextClassifierApi31.includeTextClassification(this)
                }
            }
            .build()

        // Выполнили запрос к классификатору
        val selection = classifier.suggestSelection(request)

        // The returned range comes from the classifier and may differ from the initial selection.
        val result = TextRange(selection.selectionStartIndex, selection.selectionEndIndex)
        val classification = selection.textClassification

        // Ниже Android S или без классификации в ответе классифицируем подобранный диапазон отдельно
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || classification == null) {
            smart.classifyTextCached(text, result, classifier)
            return result
        }

        // The text, range and classification are stored together as one value under the shared
        // mutex.
        smart.mutex.withLock {
            smart.cacheState.value = TextClassificationResult(text, result, classification)
        }
        // Если классификация и подобранный диапазон прошли успешно, то сохраняем их
        return result
    }

}
