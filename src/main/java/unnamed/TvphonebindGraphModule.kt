// The TV RuPass phone binding screen's Koin needs (part tvphonebind): the SDK's own module for its view model
// (PhoneBindingViewModel, which PhoneBindingScreenRouteTv asks for with the router and the start destination); the rest
// it reads (login helper, resources, RuPass API, error resolver, payment tracker) the start's graph already binds.
package unnamed

import org.koin.dsl.module
import ru.renritec.dranevik.screen.phonebinding.tv.tvScreenPhoneBindingModule

val tvphonebindGraphModule = module {
    includes(tvScreenPhoneBindingModule)
}
