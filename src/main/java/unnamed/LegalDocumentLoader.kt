/*
 * Loads a legal document by key and shows it through the view model, then notifies the document
 * listener when one is set. First the state is updated with true as its first argument, keeping
 * its content and link. "legal" and "conditions_premier" show fixed documents with a link. Every
 * other key fetches HTML, converts it to plain text and shows the matching document type. A null
 * response reports LoadingErrorEvent instead.
 */
package unnamed

import android.text.Html
import kotlinx.coroutines.CoroutineScope

class LegalDocumentLoader(
    private val viewModel: ViewModelRef,
    private val url_: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Compare-and-set retry: if another writer changes the state between the read and the
        // write, the loop rereads and tries again, so that writer's content and link are kept.
        while (true) {
            val oldState = viewModel.state.value
            val newState = LegalDocumentState(
                true,
                oldState.content,
                oldState.link
            )
            if (viewModel.state.compareAndSet(oldState, newState)) {
                break
            }
        }

        val url = url_
        if (url == "legal") {
            viewModel.showDocument(LegalInfoDocument(3), "videohost.example/info/legal")
            val listener = viewModel.documentListener
            if (listener != null) {
                (listener as LegalDocumentTracker).onDocumentOpened(url)
                return
            }
            return
        }

        if (url == "conditions_premier") {
            viewModel.showDocument(PartnerAgreementDocument(3), "https://partner.example/ligal/agreement")
            val listener2 = viewModel.documentListener
            if (listener2 != null) {
                (listener2 as LegalDocumentTracker).onDocumentOpened(url)
                return
            }
            return
        }

        // The fetch goes through concrete implementation types, so a different termsSource or api
        // implementation fails the cast.
        val html = ((viewModel.termsSource as TermsSourceImpl).api as TermsApiImpl).fetchAgreement(url)
        if (html != null) {
            // A key outside the four listed cases shows nothing even when HTML arrives, but the
            // listener is still notified below.
            when (url) {
                "agreement" -> {
                    val text = Html.fromHtml(html, 63).toString()
                    viewModel.showDocument(UserAgreementDocument(text, "agreement"), "")
                }
                "privacy" -> {
                    val text = Html.fromHtml(html, 63).toString()
                    viewModel.showDocument(PrivacyPolicyDocument(text, "privacy"), "")
                }
                "about_company" -> {
                    val text = Html.fromHtml(html, 63).toString()
                    viewModel.showDocument(AboutCompanyDocument(text, "about_company"), "")
                }
                "marketplace" -> {
                    val text = Html.fromHtml(html, 63).toString()
                    val lines = text.split("\n")
                    var result = text
                    // Drop a duplicated first line
                    if (lines.size > 2 && lines[0] == lines[1]) {
                        result = lines.drop(1).joinToString("\n")
                    }
                    viewModel.showDocument(MarketplaceRulesDocument(result, "marketplace"), "")
                }
            }
        } else {
            viewModel.errorListener.onError(LoadingErrorEvent)
        }
        val listener3 = viewModel.documentListener
        if (listener3 != null) {
            (listener3 as LegalDocumentTracker).onDocumentOpened(url)
        }
    }
}
