package ru.renritec.multiplatform.navigation

interface LinkRouter {
    /**
     * @param url ссылка для перехода
     * @param openInApp попытка открыть ссылку в нашем приложении
     * @param fallBackToBrowser переходить ли по ссылке в браузере если в приложении не удалось открыть ссылку
     */
    fun toLink(
        url: String,
        openInApp: Boolean = false,
        fallBackToBrowser: Boolean = false,
    )
}
