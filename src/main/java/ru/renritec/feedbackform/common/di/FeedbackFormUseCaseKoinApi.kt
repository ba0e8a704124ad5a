/*
 * Creating an instance loads feedbackFormUseCaseModule into the global Koin container and keeps a
 * reference to that module in module.
 */
package ru.renritec.feedbackform.common.di

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import ru.renritec.feedbackform.api.di.FeedbackFormKoinApi

class FeedbackFormUseCaseKoinApi {
    /**
     * Property initializers run first, so this object is created before the init block loads the
     * module.
     */
    val feedbackFormKoinApi = FeedbackFormKoinApi()

    var module: Module? = null
        private set

    init {
        val module = feedbackFormUseCaseModule
        KoinJavaComponent.getKoin().loadModules(listOf(module))
        this.module = module
    }
}
