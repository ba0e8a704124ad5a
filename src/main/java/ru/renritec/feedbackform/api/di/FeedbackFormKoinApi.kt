/*
 * Constructing it loads feedbackFormApiModule into the already started global Koin and keeps that
 * module in the module field.
 */
package ru.renritec.feedbackform.api.di

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

class FeedbackFormKoinApi {

    @JvmField
    var module: Module? = null

    init {
        with(KoinJavaComponent.getKoin()) {
            loadModules(listOf(feedbackFormApiModule))
            module = feedbackFormApiModule
        }
    }
}
