package ru.renritec.app.utils

import android.content.Context

/**
 * The entry name of a drawable resource ("ic_empty" for R.drawable.ic_empty), as ResourceManager
 * reports it. Written from that caller.
 */
fun getDrawableNameByResId(context: Context, id: Int): String = context.resources.getResourceEntryName(id)
