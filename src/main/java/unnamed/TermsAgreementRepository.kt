/*
 * Fetches a page's content for a content type. It returns null on any failure except cancellation,
 * which is rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import ru.renritec.dranevik.screen.terms.tv.domain.UserAgreementRepository as TermsAgreementSource

internal class TermsAgreementRepository(val api: PagesApi) : TermsAgreementSource {
    override suspend fun getTextFromUrl(contentType: String): String? = try {
        api.fetchPage(contentType).content
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }
}
