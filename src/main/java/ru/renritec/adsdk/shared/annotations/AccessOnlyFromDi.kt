package ru.renritec.adsdk.shared.annotations

/**
 * Аннотацией нужно помечать классы, которые могут инстанцироваться только через DI,
 * т.е. попытка инстанцировать их вне `DI` - это ошибка.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
internal annotation class AccessOnlyFromDi
