/*
 * Describes how a subscription is looked up: by URL, by product code, or automatically when
 * neither is given.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

/**
 * Как искать подписку.
 */
sealed interface SubscriptionResolveMode {
    companion object {
        /**
         * URL wins over product code, which wins over Auto; for example, url "a" with productCode
         * "b" gives ByUrl("a").
         */
        fun fromArgs(
            args: EntryPointArgs,
        ): SubscriptionResolveMode = args.url?.let { url ->
            ByUrl(url)
        } ?: args.productCode?.let { code ->
            ByProductCode(code)
        } ?: Auto
    }

    /**
     * Определить автоматчески.
     */
    object Auto : SubscriptionResolveMode

    /**
     * Поиск по url
     */
    data class ByUrl(val url: String) : SubscriptionResolveMode

    /**
     * Поиск по коду продукта.
     */
    data class ByProductCode(val code: String) : SubscriptionResolveMode
}
