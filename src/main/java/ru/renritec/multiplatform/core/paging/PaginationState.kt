package ru.renritec.multiplatform.core.paging

/**
 * Универсальный класс для хранения состояния пагинации
 */
data class PaginationState<Content, out Page : PaginationPage<Content>>(
    val isInited: Boolean = false,
    val isPrevPageFetching: Boolean = false,
    val isNextPageFetching: Boolean = false,
    val isFirstPageFetching: Boolean = false,
    val errorOnLoadFirstPage: Throwable? = null, // Ошибка учитывается только при первой пачке
    val errorOnLoadPrevPage: Throwable? = null,
    val errorOnLoadNextPage: Throwable? = null,
    val lastLoadedNextPage: Page? = null,
    val lastLoadedPrevPage: Page? = null,
    val pages: List<Page> = emptyList()
) {

    /**
     * Built once on first access and left out of equals; every copy() rebuilds it.
     */
    val items: List<Content> by lazy { pages.flatMap { it.content } }

    /**
     * Получить items без повторений
     * @param selector - селектор выборки по которому отбираются повторения
     *
     */
    fun <T> getItemsWithoutRepetitions(selector: (Content) -> T): List<Content> {
        val usedIds = HashSet<T>()
        // add returns false for a seen key, so the first item per key survives.
        return items.filter { usedIds.add(selector(it)) }
    }
}
