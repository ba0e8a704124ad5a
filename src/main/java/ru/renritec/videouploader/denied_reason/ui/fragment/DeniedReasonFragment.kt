/*
 * Shows why an uploaded video was denied and links to the matching agreement page or to support.
 * onViewCreated reads a serialized UploadingVideoStatusModel from the arguments, fills in the
 * thumbnail and name, and turns the Denied reason into a label with an optional clickable phrase.
 * Clickable spans and the feedback text lead through small Function1 click classes into
 * openLegalLink or contactSupport. Those log an analytics event keyed by the model's resourceId
 * and reason, then ask the host activity to open a URL or email apps. The model field is the
 * shared state: it is set only in onViewCreated and read by every click path. The host activity
 * must implement VideoUploadDeniedReasonApi.ParentActivity, or the casts throw ClassCastException.
 */
package ru.renritec.videouploader.denied_reason.ui.fragment

import analytics.DeniedReasonAnalytics
import android.os.Bundle
import android.view.View
import base.BaseVideoUploaderFragment
import bindingcallbacks.emptyBindingCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.koin.android.ext.android.get
import router.ExternalAppsRouter
import ru.renritec.core.utils.applyClickableSpan
import ru.renritec.core.utils.dpToPx
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.applyInsetWorkarounds
import ru.renritec.uikit.utils.needsInsetWorkarounds
import ru.renritec.videouploader.core.model.DeniedVideoReason
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.UploadingVideoState.Denied
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.denied_reason.R
import ru.renritec.videouploader.denied_reason.api.VideoUploadDeniedReasonApi
import viewbinding.viewBinding

internal class DeniedReasonFragment : BaseVideoUploaderFragment(R.layout.upload_video_denied_reason) {
    /**
     * The delegate binds through BindingFactory, which calls requireView, so binding must not be
     * read before the view is created.
     */
    private val bindingDelegate = viewBinding(
        this,
        BindingFactory(),
        emptyBindingCallback()
    )
    val binding by bindingDelegate

    /**
     * Stays null when the arguments lack the key or hold a value of another type; click paths
     * check it and skip analytics when it is missing.
     */
    private var model: UploadingVideoStatusModel? = null

    /**
     * Both dependencies are resolved from Koin on first use, so creating the fragment does not
     * touch them until a click needs them.
     */
    private val analyticsLazy: Lazy<DeniedReasonAnalytics> =
        kotlin.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }
    private val emailAppsLazy: Lazy<ExternalAppsRouter> =
        kotlin.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }

    override fun getDialogTheme(): Int =
        (activity as VideoUploadDeniedReasonApi.ParentActivity).getCategorySelectorAlertDialogTheme()

    override fun closeParent() = (activity as VideoUploadDeniedReasonApi.ParentActivity).closeLastFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.limitOnLoad.text = getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_limits_on_load)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // If there are no arguments or no key, the whole model branch is skipped and the code goes
        // on to the additional spans below. With model null, those legal links return in
        // openLegalLink before opening anything.
        if (arguments != null && requireArguments().containsKey(ARG_MODEL_PATH)) {
            // The safe cast yields null for a value of the wrong type, and that leads to the error
            // dialog.
            model = requireArguments().getSerializable(ARG_MODEL_PATH) as? UploadingVideoStatusModel
            if (model == null) {
                showErrorDialog(
                    getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_uploading_dialog_error_title),
                    requireContext().getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_uploading_dialog_error_message),
                    true
                )
                // Returning here skips the additional spans, the feedback listener and the inset
                // handling, so after the error dialog the screen has no working links.
                return
            } else {
                // The thumbnail is center-cropped, then its corners are rounded with a 10 dp
                // radius converted to pixels using the image view's display metrics.
                Glide.with(this)
                    .load(model!!.uploadVideoDescriptionModel.thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(10.dpToPx(binding.thumbImageView.context.resources.displayMetrics)))
                    .into(binding.thumbImageView)

                binding.videoName.text = model!!.uploadVideoDescriptionModel.videoName
                val uploadingState = model!!.uploadingState
                // The main reason text is set only for a Denied state with a non-null reason; in
                // every other case the layout's own text stays.
                if (uploadingState is UploadingVideoState.Denied) {
                    uploadingState.reason?.also { reason ->
                        val (label, clickable) = when (reason) {
                            DeniedVideoReason.ModerDeleteVideo -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_violation),
                                    getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_violation_rules)
                                )
                            }

                            // DeleteByRightHolder and Memorandum show the same other-rules text
                            // with no link.
                            DeniedVideoReason.DeleteByRightHolder -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_other_rules), null)
                            }

                            DeniedVideoReason.DeleteRoskomnadzor -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_roskomnadzor), null)
                            }

                            DeniedVideoReason.GovermentRequest -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_goverment_request), null)
                            }

                            DeniedVideoReason.CopyrightAbuse -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_violation_copyright), null)
                            }

                            DeniedVideoReason.ObsceneVideo -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_shocking_content_taboo),
                                    getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_shocking_content_taboo_link))
                            }

                            DeniedVideoReason.GamblingAbuse -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_advertisng_gambling),
                                    getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_advertisng_gambling_link))
                            }

                            DeniedVideoReason.Meta -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_violation_meta), null)
                            }

                            DeniedVideoReason.ShockingContentSimple -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_shocking_content),
                                    getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_shocking_content_link))
                            }

                            DeniedVideoReason.FinancialAbuse -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_commercial_finance),
                                    getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_commercial_finance_link))
                            }

                            DeniedVideoReason.Memorandum -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_other_rules), null)
                            }

                            // These ten reasons share ModerDeleteVideo's text and rules link.
                            // openAgreementForReason sends the same eleven reasons to the general
                            // agreement.
                            DeniedVideoReason.DrugAbuse,
                            DeniedVideoReason.IllegalContent,
                            DeniedVideoReason.CryptoAbuse,
                            DeniedVideoReason.DeleteAsSpam,
                            DeniedVideoReason.MagicAbuse,
                            DeniedVideoReason.HackAbuse,
                            DeniedVideoReason.PolitAbuse,
                            DeniedVideoReason.EducationAbuse,
                            DeniedVideoReason.TerrorAbuse,
                            DeniedVideoReason.MedAbuse -> {
                                Pair(getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_violation),
                                    getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_violation_rules))
                            }
                        }
                        binding.uploadVideoDeniedMainReason.text = label

                        // The clickable phrase gets a span whose click runs ReasonLinkClick with
                        // this Denied state. The target page is then chosen from the reason in
                        // openAgreementForReason.
                        clickable?.apply {
                            (model?.uploadingState as? Denied)?.let { denied ->
                                binding.uploadVideoDeniedMainReason.applyClickableSpan(
                                    listOf(Pair(this, ReasonLinkClick(denied, this@DeniedReasonFragment)))
                                )
                            }
                        }

                    }
                }
            }
        }
        // These two spans do not depend on the model: the second line opens the taboo agreement
        // and the first opens the general agreement.
        binding.uploadVideoDeniedAdditionalSecond.applyClickableSpan(
            listOf(
                Pair(
                    requireContext().getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_additional_two),
                    AdditionalSecondClick(this)
                )
            )
        )
        binding.uploadVideoDeniedAdditionalFirst.applyClickableSpan(
            listOf(
                Pair(
                    requireContext().getString(ru.renritec.multiplatform.shared.video.uploader.R.string.uploader_denied_reason_additional_one),
                    AdditionalFirstClick(this)
                )
            )
        )
        // The feedback text opens email apps whether or not a model was loaded; only the analytics
        // event depends on the model.
        binding.feedbackTextFirst.setOnClickListener {
            contactSupport(this)
        }
        // Top and bottom insets are applied to the container only when needsInsetWorkarounds
        // reports that they are needed.
        if (needsInsetWorkarounds()) {
            binding.container.applyInsetWorkarounds(InsetSide.TOP, InsetSide.BOTTOM)
        }
    }

    /**
     * The support click is logged only when both resourceId and a Denied reason are present. Email
     * apps open in every case, after the logging.
     */
    private fun contactSupport(fragment: DeniedReasonFragment) {
        val itemId = model?.resourceId
        if (itemId != null) {
            val denyReason = (model?.uploadingState as? Denied)?.reason
            if (denyReason != null) {
                analyticsLazy.value.trackSupportClick(itemId, denyReason)
            }
        }
        emailAppsLazy.value.toEmailApps("help@videohost.example")
    }

    /**
     * The groups match the label mapping: reasons whose label has a rules link open the general
     * agreement, and reasons with a taboo-style link open the taboo agreement. The else branch,
     * which also covers a null reason, does nothing; those reasons never get a clickable span.
     */
    private fun openAgreementForReason(deniedReason: Denied, fragment: DeniedReasonFragment) {
        val reason = deniedReason.reason
        when (reason) {
            DeniedVideoReason.DrugAbuse,
            DeniedVideoReason.IllegalContent,
            DeniedVideoReason.ModerDeleteVideo,
            DeniedVideoReason.CryptoAbuse,
            DeniedVideoReason.DeleteAsSpam,
            DeniedVideoReason.MagicAbuse,
            DeniedVideoReason.HackAbuse,
            DeniedVideoReason.PolitAbuse,
            DeniedVideoReason.EducationAbuse,
            DeniedVideoReason.TerrorAbuse,
            DeniedVideoReason.MedAbuse -> fragment.openLegalLink(LegalLink.AgreementLink(URL_AGREEMENT))

            DeniedVideoReason.ObsceneVideo,
            DeniedVideoReason.GamblingAbuse,
            DeniedVideoReason.ShockingContentSimple,
            DeniedVideoReason.FinancialAbuse -> fragment.openLegalLink(LegalLink.TabooAgreementLink(URL_TABOO_AGREEMENT))

            else -> {}
        }

    }

    /**
     * This is the fixed target for the first additional line, whatever the reason.
     */
    private fun openAgreement(fragment: DeniedReasonFragment) {
        fragment.openLegalLink(LegalLink.AgreementLink(URL_AGREEMENT))
    }

    /**
     * This is the fixed target for the second additional line, whatever the reason.
     */
    private fun openTabooAgreement(fragment: DeniedReasonFragment) {
        fragment.openLegalLink(LegalLink.TabooAgreementLink(URL_TABOO_AGREEMENT))
    }

    /**
     * It returns without opening anything when resourceId or the Denied reason is missing.
     * Otherwise the link's subtype picks the analytics event, which is logged before the host
     * activity is asked to open the URL.
     */
    private fun openLegalLink(link: LegalLink) {
        val itemId = model?.resourceId ?: return
        val deniedReason = (model?.uploadingState as? Denied)?.reason ?: return
        when (link) {
            is LegalLink.AgreementLink -> analyticsLazy.value.trackAgreementClick(itemId, deniedReason)
            is LegalLink.TabooAgreementLink -> analyticsLazy.value.trackTabooAgreementClick(itemId, deniedReason)
        }
        val json = link.url
        (activity as VideoUploadDeniedReasonApi.ParentActivity).openUrl(json)
    }

    /**
     * The click classes adapt fragment methods to the Function1<Unit, Unit> callbacks that
     * applyClickableSpan pairs with a text fragment. Each one keeps a reference to the fragment.
     */
    private class ReasonLinkClick(
        private val deniedReason: Denied,
        private val fragment: DeniedReasonFragment,
    ) : Function1<Unit, Unit> {
        override fun invoke(p1: Unit) {
            fragment.openAgreementForReason(deniedReason, fragment)
        }
    }

    private class AdditionalFirstClick(
        private val fragment: DeniedReasonFragment,
    ) : Function1<Unit, Unit> {
        override fun invoke(p1: Unit) {
            fragment.openAgreement(fragment)
        }
    }

    private class AdditionalSecondClick(
        private val fragment: DeniedReasonFragment,
    ) : Function1<Unit, Unit> {
        override fun invoke(p1: Unit) {
            fragment.openTabooAgreement(fragment)
        }
    }

    /**
     * The subtype decides which analytics event openLegalLink logs, and url is what the host
     * activity opens.
     */
    sealed class LegalLink(val url: String){
        class AgreementLink(url: String) : LegalLink(url)
        class TabooAgreementLink(url: String) : LegalLink(url)
    }

    companion object {
        /**
         * This is the argument key under which the serialized UploadingVideoStatusModel is
         * expected.
         */
        private const val ARG_MODEL_PATH = "model_path"
        private const val URL_AGREEMENT = "https://videohost.example/info/agreement/"
        private const val URL_TABOO_AGREEMENT = "https://videohost.example/info/taboo_agreement/"
    }

}
