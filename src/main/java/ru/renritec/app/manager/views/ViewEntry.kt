package ru.renritec.app.manager.views

/** One viewed item ViewManager keeps: its id and the view count it had when it was viewed. */
data class ViewEntry(val id: String, val count: Int)
