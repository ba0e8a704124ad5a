/*
 * Classifies the selected text range with the platform TextClassifier and keeps the latest result
 * in Compose state. The mutex guards each read and write of cacheState. The classifyText call
 * itself runs between them, outside the lock.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.compose.ui.text.TextRange

class SmartTextClassifier(
    val scope: ClassifierScope,
    val context: Context,
    val dispatchers: DispatcherProvider,
    val localeHolder: LocaleHolder?
) : TextClassificationProvider {

    var textClassifier: TextClassifier? = null

    val lock = Any()

    val mutex = Mutex()

    val cacheState = mutableStateOf<CachedClassification?>(null)

    suspend fun classifyTextCached(text: CharSequence, selection: TextRange, classifier: TextClassifier) {
        val cached = mutex.withLock { cacheState.value }

        if (cached != null) {
            val (cachedText, cachedSelection) = cached

            // If the text and selection are unchanged, the method returns early. For example, the
            // same text with selection 2..5 after a previous 2..5 does no work.
            if (selection == cachedSelection && text == cachedText) {
                return
            }
        }

        val start = selection.start
        val end = selection.end

        val request = TextClassification.Request.Builder(text, start, end)
            .setDefaultLocales(buildLocaleList())
            .build()

        val classification = classifier.classifyText(request)

        mutex.withLock {
            // Text, selection and result are stored together, so the next call can compare against
            // both inputs.
            cacheState.value = CachedClassification(text, selection, classification)
        }
    }

    /**
     * Uses every locale from localeHolder when one is present; otherwise it uses only the first
     * current platform locale.
     */
    fun buildLocaleList() = localeHolder?.let {
        LocaleList(*it.items.map { holder -> holder.locale }.toTypedArray())
    } ?: LocaleList(PlatformLocales.current().items[0].locale)

}
