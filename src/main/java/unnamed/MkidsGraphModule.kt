package unnamed

import org.koin.dsl.module

val mkidsGraphModule = module {
    // The signed-in user the kids parental control view model reads (the app's built user data module).
    includes(ru.renritec.app.di.koin.userdata.userDataModule)
}
