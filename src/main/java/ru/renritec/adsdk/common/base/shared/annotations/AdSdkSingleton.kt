package ru.renritec.adsdk.common.base.shared.annotations

/**
 * Аннотация говорит что класс буд являтся единственным экземпляром
 * не используй явно
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class AdSdkSingleton()
