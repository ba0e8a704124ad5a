package unnamed

import android.view.View
import android.view.ViewStub
import com.google.android.material.tabs.TabLayout
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

/** Takes the tab strip from the inflated tab content and attaches the fragment's tab listeners. */
class TabsStubInflateListener(private val fragment: CoreTabsFragment) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View?) {
        fragment.tabLayout = inflated as? TabLayout
        fragment.setTabContentLayer()
    }
}
