/*
 * Shows a text description inside a parent feed fragment. The presenter is built from the
 * serialized arguments and the parent's presenter, and it pushes the text into the TextView.
 */
package ru.renritec.app.ui.fragment.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.base.BaseFragment
import ru.renritec.app.ui.fragment.base.IFeedFragmentParent

/**
 * Описание view контроллера
 */
class DescriptionFragment : BaseFragment(), DescriptionView {

    @InjectPresenter
    lateinit var presenter: DescriptionPresenter

    /**
     * Re-read on each access from the PAYLOAD argument; a missing bundle or key yields null, and
     * the cast to non-null Param then throws.
     */
    private val params: Param
        get() = arguments?.getSerializable("PAYLOAD") as Param

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_description, container, false)
    }

    @ProvidePresenter
    fun providePresenter(): DescriptionPresenter {
        // Requires the parent fragment to implement IFeedFragmentParent; otherwise this cast
        // throws.
        return DescriptionPresenter(params, (parentFragment as IFeedFragmentParent).presenter)
    }

//========================================================================================================

    override fun showDescription(description: String) {

        // view!! throws if this runs while the fragment has no view.
        view!!.findViewById<TextView>(R.id.fdDescription).text = description

    }

    /**
     * Выставление признака маркет-дизайна; здесь ничего не делает
     * @param isMarket Признак маркет-дизайна
     */
    override fun setIsMarketDesign(isMarket: Boolean) {
    }

}
