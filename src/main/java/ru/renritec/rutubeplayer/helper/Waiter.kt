package ru.renritec.rutubeplayer.helper

/**
 * Счётчик обратных вызовов: после mCount вызовов countDown уведомляет слушателей
 * и удаляет их.
 */
@Suppress("unused")
class Waiter(private var mCount: Int) : ObservableEasy<Void?>() {
    fun countDown() {
        // Once observers are removed, later calls notify only observers added since.
        mCount--
        if (mCount <= 0) {
            notifyObservers(null)
            removeObservers()
        }
    }
}
