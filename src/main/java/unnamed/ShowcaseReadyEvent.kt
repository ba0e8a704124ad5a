package unnamed

/** The step of the TV main showcase metric from the home tab's opening to its showcase being shown. */
class ShowcaseReadyEvent private constructor(name: String) :
    BaseTraceSegment(-65536, name, "MainShowcaseCompositeMetricTv", emptyMap<String, Any?>()) {

    override fun toString(): String = segmentName

    companion object {
        @JvmField
        val READY = ShowcaseReadyEvent("MainShowcaseReady")
    }
}
