// The phone RuPass terms screen's Koin (part mterms): the SDK's phone screenTermsModule (its view model over the page's
// address, title and router).
package unnamed

import org.koin.dsl.module
import ru.dranevik.screen.terms.main.screenTermsModule

val mtermsGraphModule = module {
    includes(screenTermsModule)
}
