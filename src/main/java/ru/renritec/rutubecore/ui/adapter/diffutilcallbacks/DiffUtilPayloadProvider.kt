/*
 * Items implement this to supply their own content comparison; identity defaults to equals().
 */
package ru.renritec.rutubecore.ui.adapter.diffutilcallbacks

interface DiffUtilPayloadProvider {

    fun areObjectsTheSame(objectEquals: Any): Boolean = this == objectEquals

    fun areContentsTheSame(objectEquals: Any): Boolean
}
