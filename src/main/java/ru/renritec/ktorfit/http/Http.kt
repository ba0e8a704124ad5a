/*
 * Marks API interface functions with an HTTP method whose value is the path, with {name}
 * placeholders, and their parameters as path values, query values, the body or a full URL. Runtime
 * retention lets the proxy read them by reflection on each call.
 */
package ru.renritec.ktorfit.http

/*
 * Request annotations of API interfaces, read by KtorfitServiceProxy.
 */

@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class GET(val value: String = "")

@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class POST(val value: String = "")

@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class PUT(val value: String = "")

@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class PATCH(val value: String = "")

@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class DELETE(val value: String = "")

/**
 * Each entry is one "Name: value" line, split at its first colon with both sides trimmed; an entry
 * without a name before its colon is skipped.
 */
@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class Headers(vararg val value: String)

@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class Multipart

@Target(AnnotationTarget.VALUE_PARAMETER) @Retention(AnnotationRetention.RUNTIME)
annotation class Path(val value: String = "", val encoded: Boolean = false)

@Target(AnnotationTarget.VALUE_PARAMETER) @Retention(AnnotationRetention.RUNTIME)
annotation class Query(val value: String = "", val encoded: Boolean = false)

@Target(AnnotationTarget.VALUE_PARAMETER) @Retention(AnnotationRetention.RUNTIME)
annotation class Body

@Target(AnnotationTarget.VALUE_PARAMETER) @Retention(AnnotationRetention.RUNTIME)
annotation class Url
