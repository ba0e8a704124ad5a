// Written from its one caller, the terms view model (ru.renritec.dranevik.screen.terms.core.TermsViewModel), which
// takes one and calls none of its members.
package listener

interface TermsListener
