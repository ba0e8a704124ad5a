/*
 * Contract for building a RecyclerView ViewHolder for a given parent and view type.
 */
package ru.renritec.common.sharedviewpool.factory

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderFactory {
    fun create(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder
}
