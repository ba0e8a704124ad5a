// The TV report form, written from its callers (FeedbackForm.getReportFormFragment, the report binding and view model).
package ru.renritec.feedbackform.tv.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.feedbackform.common.domain.pagetypes.PageType
import ru.renritec.feedbackform.common.domain.reasons.getSocialReasons
import ru.renritec.feedbackform.tv.R
import ru.renritec.feedbackform.tv.databinding.FragmentReportBinding
import ru.renritec.feedbackform.tv.domain.ReportFormArgs
import ru.renritec.feedbackform.tv.presentation.extentions.getDisplayText
import ru.renritec.feedbackform.tv.presentation.extentions.getSiteUrl
import ru.renritec.feedbackform.tv.presentation.view.UnderlineRadioButton
import ru.renritec.feedbackform.tv.presentation.viewmodel.ReportViewModel
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

/**
 * The report about a video, channel, person or playlist: name (or organisation and its OGRN for a
 * legal entity), email, the content's link, one of the social reasons and a message. A sent report
 * opens the success screen in the form's place; a failed one leaves the form with a toast.
 */
class ReportFormFragment : Fragment(R.layout.fragment_report) {

    /**
     * Read on first use; a form created without createInstance throws here.
     */
    private val args: ReportFormArgs by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(ARGS_KEY) as ReportFormArgs
    }

    // The module's definition resolves ReportFormArgs from these parameters.
    private val viewModel: ReportViewModel by viewModel(parameters = { parametersOf(args) })

    private val binding: FragmentReportBinding by viewBinding(FragmentReportBinding::bind)

    // The deepest scroll step already reported, so each step is sent once per view.
    private var lastScrolledPercent: ScrolledPercent? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model sends the screen-shown event on every resume.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        lastScrolledPercent = null
        // The form's back callback: it closes the full-screen page through the TV Router.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, unnamed.FragmentTask(this, 4))

        with(binding) {
            backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            nameFieldRoot.setTitle(args.pageType.getDisplayText(requireContext()))
            ogrnFieldRoot.isVisible = args.pageType == PageType.LEGAL
            // The link is the reported content's own and is sent from the args, so it is not edited.
            linkField.setText(args.contentType.getSiteUrl(args.contentId))
            linkField.isEnabled = false
            linkFieldRoot.isFocusable = false

            nameField.doAfterTextChanged { viewModel.onNameInputChanged(it?.toString().orEmpty()) }
            emailField.doAfterTextChanged { viewModel.onEmailInputChanged(it?.toString().orEmpty()) }
            ogrnField.doAfterTextChanged { viewModel.onOgrnInputChanged(it?.toString().orEmpty()) }
            messageField.doAfterTextChanged {
                val message = it?.toString().orEmpty()
                symbolCount.text = "${message.length}/$MAX_MESSAGE_LENGTH"
                viewModel.onMessageInputChanged(message)
            }
            symbolCount.text = "0/$MAX_MESSAGE_LENGTH"

            // The field layout has its own focus listener on the edit text; it keeps running first.
            val layoutFocusListener = emailField.onFocusChangeListener
            emailField.setOnFocusChangeListener { v, hasFocus ->
                layoutFocusListener?.onFocusChange(v, hasFocus)
                if (!hasFocus) viewModel.onEmailFieldFocusLost()
            }

            // One radio button per social reason, in the view model's order, so the checked
            // button's position is the reason's index.
            reasonGroup.removeAllViews()
            getSocialReasons().forEach { reason ->
                reasonGroup.addView(UnderlineRadioButton(requireContext(), null).apply {
                    id = View.generateViewId()
                    text = getString(reason.reasonTitle)
                    setTextColor(android.graphics.Color.WHITE)
                })
            }
            reasonGroup.setOnCheckedChangeListener { group, checkedId ->
                val index = group.indexOfChild(group.findViewById(checkedId))
                if (index >= 0) viewModel.onReasonSelected(index)
            }

            submitBtn.setOnClickListener { viewModel.onSubmitButtonClicked() }

            scrollContainer.setOnScrollChangeListener { v: View, _: Int, scrollY: Int, _: Int, _: Int ->
                val range = (scrollContainer.getChildAt(0)?.height ?: 0) - v.height
                if (range > 0) onScrolled(scrollY * 100 / range)
            }
        }

        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.isSubmitButtonEnabled.onEach { binding.submitBtn.isEnabled = it }.launchIn(scope)
        viewModel.showEmailError.onEach { binding.emailFieldRoot.setErrorEnabled(it) }.launchIn(scope)
        viewModel.onFeedbackFromSent.observe().onEach(::onReportSent).launchIn(scope)
    }

    private fun onScrolled(percent: Int) {
        val reached = when {
            percent >= 100 -> ScrolledPercent.PERCENT_100
            percent >= 75 -> ScrolledPercent.PERCENT_75
            percent >= 50 -> ScrolledPercent.PERCENT_50
            percent >= 25 -> ScrolledPercent.PERCENT_25
            else -> return
        }
        // Steps passed over in one scroll are reported too, in order.
        val from = lastScrolledPercent?.let { it.ordinal + 1 } ?: 0
        if (from > reached.ordinal) return
        ScrolledPercent.entries.subList(from, reached.ordinal + 1).forEach(viewModel::onScreenScrolled)
        lastScrolledPercent = reached
    }

    private fun onReportSent(isSuccess: Boolean) {
        if (isSuccess) {
            // The success screen takes the form's container; its back pops this entry.
            parentFragmentManager.beginTransaction()
                .replace(id, ReportSuccessFragment())
                .addToBackStack(null)
                .commit()
        } else {
            Toast.makeText(requireContext(), R.string.broadcast_chat_complaint_failed, Toast.LENGTH_LONG).show()
            binding.submitBtn.isEnabled = true
        }
    }

    companion object {
        private const val ARGS_KEY = "ReportFormArgs"

        // The message field's maxLength in the layout.
        private const val MAX_MESSAGE_LENGTH = 1000

        fun createInstance(args: ReportFormArgs): ReportFormFragment =
            ReportFormFragment().apply { arguments = bundleOf(ARGS_KEY to args) }
    }
}
