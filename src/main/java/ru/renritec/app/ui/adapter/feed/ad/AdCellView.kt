/*
 * Marker view contract for ad cells, adding nothing to the base.
 */
package ru.renritec.app.ui.adapter.feed.ad

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface AdCellView : BaseResourceView
