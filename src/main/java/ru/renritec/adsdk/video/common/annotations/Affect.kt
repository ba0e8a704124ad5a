package ru.renritec.adsdk.video.common.annotations

/**
 * Аннотация нужна для того, чтобы отметить параметр, который влияет на результат всей функции,
 * которая принимает такой параметр. Примером такого параметра может выступать ситуация, когда на основе
 * данного параметра формируется какой-либо объект.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Affect
