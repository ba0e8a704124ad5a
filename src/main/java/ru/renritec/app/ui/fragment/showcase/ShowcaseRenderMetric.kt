package ru.renritec.app.ui.fragment.showcase

import unnamed.BaseTraceSegment

/**
 * The step of the running showcase metrics that shows one loaded showcase; [viewId] tells one
 * load's render from another's.
 */
class ShowcaseRenderMetric(viewId: String) :
    BaseTraceSegment(-65536, "ShowcaseRender", null, mapOf("view_id" to viewId))
