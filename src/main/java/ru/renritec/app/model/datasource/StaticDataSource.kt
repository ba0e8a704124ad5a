/*
 * Declares the lookup from a request url to its static feed items.
 */
package ru.renritec.app.model.datasource

import ru.renritec.app.ui.model.StaticItems

interface StaticDataSource {
    fun getData(url: String): List<StaticItems>
}
