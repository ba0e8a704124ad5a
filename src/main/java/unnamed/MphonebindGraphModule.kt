// The phone RuPass phone binding's Koin (part mphonebind): the SDK's phone screenPhoneBindingModule, which nothing
// loaded. Its view model reads the notification manager from the global context, which rupassmGraphModule binds.
package unnamed

import org.koin.dsl.module
import ru.renritec.dranevik.screen.phonebinding.main.screenPhoneBindingModule

val mphonebindGraphModule = module {
    includes(screenPhoneBindingModule)
}
