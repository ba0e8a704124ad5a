package unnamed

import android.view.View
import kotlin.reflect.KClass
import org.koin.core.parameter.parametersOf
import ru.renritec.app.ui.fragment.search.start.SearchFragment

/**
 * The start search screen's no-argument callbacks, by kind: 1 the view that takes focus to the
 * right of the suggestions (the recommendations feed), 2 the feed's load-more, 3 the speech
 * recognizer view model's parameters (its recognition result goes to the screen's voice query
 * callback).
 */
class SearchFragmentFunction<R>(private val fragment: SearchFragment, private val kind: Int) : () -> R, Callback {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = when (kind) {
        1 -> fragment.binding.feed as View
        2 -> fragment.viewModel.loadMoreRecommendations()
        else -> parametersOf(SearchFragmentCallback(fragment, 0))
    } as R

    /** The Java suggestion list asks its right focus target through this form. */
    override fun onResult(request: KClass<*>?, items: java.util.ArrayList<*>?): Any? = invoke()
}
