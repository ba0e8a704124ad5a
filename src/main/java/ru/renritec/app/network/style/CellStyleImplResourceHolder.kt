/*
 * Adapts a feed cell view to BaseResourceHolder; only this module constructs it.
 */
package ru.renritec.app.network.style

import android.view.View

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class CellStyleImplResourceHolder internal constructor(view: View) :
    BaseResourceHolder(view)
