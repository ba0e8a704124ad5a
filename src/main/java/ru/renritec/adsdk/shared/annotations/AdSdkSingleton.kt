package ru.renritec.adsdk.shared.annotations

/**
 * Аннотация, используемая для пометки класса, как синглтона в нашем SDK.
 * Создание нескольких экземпляров таких классов может привести к неожиданным последствиям,
 * поэтому по возможности нужно использовать DI
 *
 * Эту аннотацию можно использовать только для объектов, а не самих классов
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class AdSdkSingleton
