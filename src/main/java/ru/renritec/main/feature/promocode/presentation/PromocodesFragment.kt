/*
 * Shows promocodes in a universal dialog backed by PromocodesViewModel. onCreate reads deeplink
 * arguments from the fragment bundle and applies them to the view model. onViewCreated then
 * collects the view model's events with PromocodesEventHandler in lifecycleScope. argsHandled is
 * stored on the view model rather than the fragment, so a fragment that receives a view model
 * which already took the arguments does not apply them again.
 */
package ru.renritec.main.feature.promocode.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import bundles.BundleArgs
import compose.ComposableContent
import displaystrategy.DisplayStrategies
import displaystrategy.DisplayStrategyResolver
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import providers.FragmentContentProvider
import providers.FragmentValueProvider
import providers.FragmentViewModelProvider
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.navigation.args.PromocodesDeeplinkArgs
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder

class PromocodesFragment : MainUniversalDialogFragment() {

    private val viewModelLazy: Lazy<PromocodesViewModel> =
        lazy(LazyThreadSafetyMode.NONE, FragmentViewModelProvider(this, FragmentValueProvider(this, 22), 20))

    val viewModel: PromocodesViewModel by viewModelLazy

    override val content: ComposableContent = ComposableContent(-567295098, true, FragmentContentProvider(this, 19))

    /**
     * This is a getter, so every read calls createResolver anew.
     */
    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategies.createResolver()

    override val header: ComposableContent = PromocodesComposables.header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flow = viewModel.events.channel.receiveAsFlow()
        val scope = lifecycleScope
        val callback = PromocodesEventHandler(this, null)
        ViewFinder.collectIn(flow, scope, callback)
    }

    private fun handleCreate() {
        val viewModel = viewModel
        val arguments = arguments
        // Missing arguments give null args; so does a parcelable of another type on the pre-33
        // path, because of the safe cast.
        val args: PromocodesDeeplinkArgs? = if (arguments != null) {
            // API 33 added the typed Bundle.getParcelable overload; older releases go through the
            // untyped one.
            if (Build.VERSION.SDK_INT >= 33) {
                BundleArgs.readDeeplinkArgs(arguments) as PromocodesDeeplinkArgs?
            } else {
                arguments.getParcelable<Parcelable>("ARG_DEEPLINK_ARGS") as? PromocodesDeeplinkArgs
            }
        } else {
            null
        }
        // Deeplink arguments are applied to the view model only once
        if (viewModel.argsHandled) return

        viewModel.argsHandled = true
        // A null or blank promocode becomes null; for example "  " yields null, while "SALE" is
        // kept as is.
        viewModel.promocode = args?.promocode.takeIf { it.isNullOrBlank().not() }
        viewModel.source = args?.source.orEmpty()
        // The rest of the deeplink handling runs asynchronously in viewModelScope, after the flag
        // and fields have been set.
        viewModel.viewModelScope.launch(block = DeeplinkArgsHandler(viewModel, args, null))
    }
}
