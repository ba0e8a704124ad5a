package ru.renritec.adsdk.video.common.annotations

/**
 * Аннотацию используем для функций, которые должны работать максимально быстро
 * и не выполнять каких-то тяжелых, долгих работ.
 * Необходимо для того, чтобы понимать, что в таких функциях нельзя ничего долгого выполнять
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class AsFastAsPossible
