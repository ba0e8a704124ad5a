package ru.renritec.mutliplatform.shared.search.history.datasource.local

import java.util.Comparator

/**
 * Обертка для элемента истории из запроса sqldelight
 */
internal data class LocalSearchQueryItem(
    val query: String,
    val count: Int,
    val timestamp: Long
) {

    companion object {
        /**
         * Компаратор для локальной истории, когда приходится учитывать локально сохраненный счетчик
         */
        val USAGE_FREQUENCY_COMPARATOR = Comparator<LocalSearchQueryItem> { o1, o2 ->
            val o1FrequentlyUsed = o1.count > 1
            val o2FrequentlyUsed = o2.count > 1

            // Queries used more than once come first, and each group is ordered newest first. For
            // example, A(count 1, t 30), B(3, 10) and C(2, 20) sort as C, B, A.
            when {
                o1FrequentlyUsed && !o2FrequentlyUsed -> {
                    -1
                }
                !o1FrequentlyUsed && o2FrequentlyUsed -> {
                    1
                }
                else -> {
                    // The operands are swapped so that the sort is descending by timestamp.
                    o2.timestamp.compareTo(o1.timestamp)
                }
            }
        }

        /**
         * Компаратор для сортировки по времени вызова
         */
        val TIMESTAMP_COMPARATOR = Comparator<LocalSearchQueryItem> { o1, o2 ->
            o2.timestamp.compareTo(o1.timestamp)
        }
    }

}
