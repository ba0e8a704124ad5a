/*
 * Base presenter that keeps a reference to its cell view only between the attach and detach calls.
 */
package ru.renritec.app.ui.adapter.presenter

abstract class BaseCellPresenter<V: BaseCellView> {

    protected var view: V? = null

    open fun onViewAttach(view: V) {
        this.view = view
    }

    open fun onViewDetach(view: V) {
        this.view = null
    }

    open fun onDestroy(){}
}
