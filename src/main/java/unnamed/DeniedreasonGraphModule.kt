package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import repository.DeniedReasonRepository

/** The upload's denied-reason screen (the root opens it for a denied video). */
val deniedreasonGraphModule = module {
    // Where the screen keeps the user's answer (appeal or dismiss) to a denial.
    single { DeniedReasonRepository(androidContext()) }
}
