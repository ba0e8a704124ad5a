/*
 * Holder that is itself a cell view and carries the presenter currently driving it.
 */
package ru.renritec.app.ui.adapter.presenter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseCellWithPresenter<V: BaseCellView>(itemView: View): RecyclerView.ViewHolder(itemView), BaseCellView {

    var presenter: BaseCellPresenter<V>? = null
}
