package ru.renritec.multiplatform.shared.analytics.clicktracker.renritec

/**
 * Предназначен для хранения списка CellStyles, по которому нужно расчитать позицию для вставки POSITION_CLICK.
 * */
class AnalyticsListTargetPositionStore {

    /**
     * Это список по которому нужно расчитать позицию embed.main.POSITION_CLICK
     * */
    val currentListOfCellStyles: ArrayList<String> = ArrayList()

    private var prevLastIndex: Int? = null
    private var prevScreenUrl: String? = null

    /**
     * Обновляет список CellStyles: при смене экрана заменяет его целиком,
     * иначе дописывает только элементы после последнего запомненного индекса.
     * */
    fun updateCurrentListOfCellStylesIfNeeded(screenUrl: String, newList: List<String>) {
        // ushli na etap i prihodit novos kontent
        if (screenUrl != prevScreenUrl) {
            // A different screen replaces the list as a whole, so positions restart from the new
            // content.
            currentListOfCellStyles.clear()
            currentListOfCellStyles.addAll(newList)
        }
        // vernulis na etaj nazad, kontent i skroll zapomnilos'
        else if (prevLastIndex != null && screenUrl == prevScreenUrl && newList != currentListOfCellStyles) {
            // Appends only the tail past the stored index. With 5 stored items (last index 4) and
            // a new list of 8, items 5..7 are added.
            currentListOfCellStyles.addAll(newList.subList(prevLastIndex!! + 1, newList.lastIndex + 1))
        }
        // Stores the last index after either branch, so the next call on the same screen appends
        // from here.
        prevLastIndex = currentListOfCellStyles.lastIndex // задаем на следующий раз
    }
}
