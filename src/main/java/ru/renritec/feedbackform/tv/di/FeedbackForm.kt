package ru.renritec.feedbackform.tv.di

import androidx.fragment.app.Fragment
import ru.renritec.feedbackform.tv.domain.ReportFormArgs
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment
import ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment

/**
 * API для управления функциональностью обратной связи в приложении RENRITEC.
 * Предоставляет доступ к фрагментам для представления и обработки отчетов.
 *
 */
interface FeedbackForm {

    /**
     * Получает фрагмент для отправки отчета.
     *
     * @param args Аргументы для формы отчета, инкапсулированные в [ReportFormArgs].
     * @return [Fragment], который представляет форму отчета.
     */
    fun getReportFormFragment(args: ReportFormArgs): Fragment = ReportFormFragment.createInstance(args)


    /**
     * Получает фрагмент уведомления об успешной отправке отчета.
     *
     * @return [Fragment], который показывает пользователю уведомление об успешной отправке отчета.
     */
    fun getReportSuccessFragment(): Fragment = ReportSuccessFragment()

    /**
     * Lets the host react to the form's result and close the form or success screens. Each getter
     * above builds a new fragment on every call.
     */
    interface FeedbackFormInterface {
        fun onReportFormSent(isSuccess: Boolean)
        fun closeReportForm()
        fun closeReportSuccess()
    }
}
