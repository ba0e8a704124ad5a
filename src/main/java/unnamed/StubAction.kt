package unnamed

/**
 * The stub buttons' actions that do nothing (the tabs fragment's error stubs pass them for their
 * secondary button, as its subclass passes its empty onErrorStub*Action functions); id tells the
 * caller's place apart. Written from CoreTabsFragment.
 */
class StubAction(private val id: Int) : NoArgAction {

    override fun invoke(): Any? = Unit
}
