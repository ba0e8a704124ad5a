package ru.renritec.feedbackform.tv.di

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent.getKoin
import ru.renritec.feedbackform.common.di.FeedbackFormUseCaseKoinApi

/**
 * Класс, реализующий интерфейс FeedbackForm с использованием Koin.
 * Данный класс предоставляет методы для работы с формой обратной связи через Koin DI.
 */
internal class FeedbackFormKoinApi : FeedbackForm {

    private val feedbackFormUseCaseKoinApi = FeedbackFormUseCaseKoinApi()

    @Suppress("unused")
    private var module: Module? = null

    /**
     * Инициализация Koin-модуля для формы обратной связи.
     * При создании экземпляра класса загружается Koin-модуль для работы с фичами формы обратной связи.
     */
    init {
        // Loads the module into the global Koin instance. Every new FeedbackFormKoinApi loads it
        // again.
        getKoin().loadModules(
            listOf(
                feedbackFormModule
            )
        )
        module = feedbackFormModule
    }
}
