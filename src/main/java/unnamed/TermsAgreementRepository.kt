package unnamed

import java.util.concurrent.CancellationException

class TermsAgreementRepository(val api: PagesApi) : TermsAgreementSource {
    /**
     * Any failure except cancellation yields null instead of throwing.
     */
    override suspend fun fetchAgreement(contentType: String): String? = try {
        api.fetchPage(contentType).content
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }
}
