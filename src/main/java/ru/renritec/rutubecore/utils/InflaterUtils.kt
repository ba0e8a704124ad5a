package ru.renritec.rutubecore.utils

import android.view.LayoutInflater
import android.view.ViewGroup

/** The layout inflater of this view group's context (list adapters inflate their cells with it). */
fun ViewGroup.getInflater(): LayoutInflater = LayoutInflater.from(context)
