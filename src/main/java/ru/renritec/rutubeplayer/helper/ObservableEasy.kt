package ru.renritec.rutubeplayer.helper

import io.reactivex.functions.Consumer

abstract class ObservableEasy<T> {

    private val mObservers: ArrayList<Consumer<T?>> = ArrayList()

    /**
     * Добавить слушателя
     */
    fun addObserver(o: Consumer<T?>) {
        // Duplicates are ignored, so each observer gets an event once.
        if (mObservers.contains(o)) return
        mObservers.add(o)
    }

    /**
     * Очистить всех слушателей
     */
    fun removeObservers() {
        mObservers.clear()
    }

    /**
     * Уведомить слушателей о новом событии
     * @param item - данные события
     */
    protected fun notifyObservers(item: T?) {
        // Iterates a copy, so an observer may add or clear observers while being notified.
        val observers = ArrayList(mObservers)
        for (observer in observers) {
            observer.accept(item)
        }
    }
}
