/*
 * Shows why an uploaded video was denied and lets the user appeal, dismiss or contact support.
 * onViewCreated fills the layout from parcelable arguments: it loads the thumbnail, sets the
 * title, maps the reason code to a main text and an optional rules link, and wires the additional
 * links and the support button. Every appeal or dismiss path funnels into handleAction.
 * handleAction decodes the reason again, calls the denied-reason repository, and for appeals also
 * records the analytics event. Repositories, the navigator and the tracker are resolved lazily
 * from the Koin scope on first use.
 */
package ru.renritec.videouploader.deniedreason.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import org.koin.android.ext.android.getKoinScope

import ru.renritec.coil.extensions.roundedCorners

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl

import ru.renritec.common.navigation.AppNavigator
import ru.renritec.main.feature.videouploader.repository.UploadRepository

import repository.DeniedReasonRepository

import ru.renritec.core.utils.unsafeLazy as fastLazy
import ru.renritec.core.utils.setTextWithLinks
import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge as applyInsets
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled as isEdgeToEdgeEnabled
import ru.renritec.videouploader.core.model.DeniedVideoReason
import ru.renritec.videouploader.denied_reason.R
import ru.renritec.videouploader.denied_reason.databinding.UploadVideoDeniedReasonBinding

import ru.renritec.videouploader.core.analytics.UploadVideoAnalyticsTracker

class DeniedReasonFragment : Fragment(R.layout.upload_video_denied_reason) {
    companion object {}

    private val binding: UploadVideoDeniedReasonBinding by viewBinding(
        ViewBindingFactory()
    )

    /**
     * Each dependency is fetched from the fragment's Koin scope only on first access, with no
     * qualifier or parameters, and is then cached for the fragment's lifetime.
     */
    private val repository: DeniedReasonRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<DeniedReasonRepository>(DeniedReasonRepository::class, null, null)
    }
    private val navigator: AppNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AppNavigator>(AppNavigator::class, null, null)
    }
    private val uploadRepository: UploadRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<UploadRepository>(UploadRepository::class, null, null)
    }
    private val tracker: UploadVideoAnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<UploadVideoAnalyticsTracker>(UploadVideoAnalyticsTracker::class, null, null)
    }
    /**
     * The arguments bundle stores DeniedReasonArgs under its class name; a missing bundle or a
     * missing value throws, so the screen cannot open without them.
     */
    private val args: DeniedReasonArgs by fastLazy {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                DeniedReasonArgs::class.java.name,
                DeniedReasonArgs::class.java
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.frTitle.text = getString(R.string.upload_video_denied_reason_title)
        binding.frcBack.setOnClickListener {
            // Dismissing carries the back button's content description as its label, or an empty
            // string when none is set.
            handleAction(ReasonAction.Dismiss(binding.frcBack.contentDescription?.toString().orEmpty()))
        }
        binding.cvfPreviewLayout.let { imageView ->
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // A null or blank thumbnail URL is passed as null data instead of being sized with
            // configureRenritecImageUrl. The corner radius is 10 dp in pixels by system density;
            // at density 2.0 it is 20 px.
            SingletonImageLoader.get(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(
                        args.thumbnailUrl
                            .takeUnless { it.isNullOrBlank() }
                            ?.configureRenritecImageUrl(RenritecImageSize.M)
                    )
                    .apply { roundedCorners(10f * Resources.getSystem().displayMetrics.density) }
                    .target(imageView)
                    .build()
            )
        }
        binding.uploadVideoDeniedVideoTitle.text = args.videoName
        // An unknown reason code yields null, so the main reason text is left as the layout
        // defines it and no rules link is added.
        DeniedVideoReason.fromCode(args.deniedVideoReasonId)?.let { reason ->
            val (mainReasonText, appendix) = when (reason) {
                // Each reason maps to a pair of main text and an optional link text; a null second
                // value means the reason has no rules link.
                DeniedVideoReason.ModerDeleteVideo,
                DeniedVideoReason.MedAbuse,
                DeniedVideoReason.DrugAbuse,
                DeniedVideoReason.HackAbuse,
                DeniedVideoReason.MagicAbuse,
                DeniedVideoReason.PolitAbuse,
                DeniedVideoReason.TerrorAbuse,
                DeniedVideoReason.CryptoAbuse,
                DeniedVideoReason.DeleteAsSpam,
                DeniedVideoReason.EducationAbuse,
                DeniedVideoReason.IllegalContent -> {
                    // All of the listed abuse, spam and illegal-content reasons share one
                    // violation text and one rules link.
                    getString(R.string.uploader_denied_reason_violation) to getString(R.string.uploader_denied_reason_violation_rules)
                }

                DeniedVideoReason.DeleteByRightHolder ->
                    getString(R.string.uploader_denied_reason_other_rules) to null

                DeniedVideoReason.DeleteRoskomnadzor ->
                    getString(R.string.uploader_denied_reason_roskomnadzor) to null

                DeniedVideoReason.GovermentRequest ->
                    getString(R.string.uploader_denied_reason_goverment_request) to null

                DeniedVideoReason.CopyrightAbuse ->
                    getString(R.string.uploader_denied_reason_violation_copyright) to null

                DeniedVideoReason.ObsceneVideo ->
                    getString(R.string.uploader_denied_reason_shocking_content_taboo) to getString(R.string.uploader_denied_reason_shocking_content_taboo_link)

                DeniedVideoReason.GamblingAbuse ->
                    getString(R.string.uploader_denied_reason_advertisng_gambling) to getString(R.string.uploader_denied_reason_advertisng_gambling_link)

                DeniedVideoReason.Meta ->
                    getString(R.string.uploader_denied_reason_violation_meta) to null

                DeniedVideoReason.ShockingContentSimple ->
                    getString(R.string.uploader_denied_reason_shocking_content) to getString(R.string.uploader_denied_reason_shocking_content_link)

                DeniedVideoReason.FinancialAbuse ->
                    getString(R.string.uploader_denied_reason_commercial_finance) to getString(R.string.uploader_denied_reason_commercial_finance_link)

                DeniedVideoReason.Memorandum ->
                    getString(R.string.uploader_denied_reason_other_rules) to null
            }

            val infoText = mainReasonText
            binding.uploadVideoDeniedMainReason.text = infoText
            // When a link text exists, it is attached to the main reason view after the plain text
            // is set. Tapping it opens the rules page for this exact reason through the navigator.
            appendix?.let { linkText ->
                val links = listOf(
                    linkText to { _: View ->
                        navigator.openReasonRules(requireActivity(), reason)
                    }
                )
                binding.uploadVideoDeniedMainReason.setTextWithLinks(links)
            }
        }

        val firstAdditionalLinkText = requireContext().getString(R.string.uploader_denied_reason_additional_one)
        // The first additional link starts a new upload before recording an appeal with its own
        // text as the label.
        val firstAdditionalLink: (View) -> Unit = {
            uploadRepository.startNewUpload()
            handleAction(ReasonAction.Appeal(firstAdditionalLinkText))
        }

        binding.uploadVideoDeniedAdditionalFirst.setTextWithLinks(
            listOf(
                firstAdditionalLinkText to firstAdditionalLink
            )
        )

        val secondAdditionalLinkText = requireContext().getString(R.string.uploader_denied_reason_additional_two)
        // The second link opens support directly and does not go through handleAction, so it
        // triggers neither a repository call nor tracking.
        val secondAdditionalLink: (View) -> Unit = {
            navigator.openSupport(requireActivity())
        }

        binding.uploadVideoDeniedAdditionalSecond.setTextWithLinks(
            listOf(
                secondAdditionalLinkText to secondAdditionalLink
            )
        )

        binding.uploadVideoDeniedWriteToSupportBtn.setOnClickListener {
            // The button does the same as the first additional link: it starts a new upload, then
            // appeals using the button's label.
            uploadRepository.startNewUpload()
            handleAction(ReasonAction.Appeal(binding.uploadVideoDeniedWriteToSupportBtn.text.toString()))
        }

        with(binding) {
            // Top and bottom padding is adjusted for system insets only when edge-to-edge handling
            // is required.
            if (isEdgeToEdgeEnabled()) {
                container.applyInsets(InsetSide.TOP, InsetSide.BOTTOM)
            }
        }
    }

    private fun handleAction(reasonAction: ReasonAction) {
        // The reason is decoded again from the arguments; an unknown code returns early, with no
        // repository call and no tracking.
        val reason = DeniedVideoReason.fromCode(args.deniedVideoReasonId) ?: return

        when (reasonAction) {
            is ReasonAction.Appeal -> repository.appeal(args.videoId, reason)
            is ReasonAction.Dismiss -> repository.dismiss(args.videoId, reason)
        }
        // Tracking runs after the repository call. The upload feature's tracker records the help
        // (appeal) click by video and reason, as the support button of the left-out
        // DeniedReasonViewModel (videouploader/deniedreason/ui) does; it has no event for the dismiss.
        if (reasonAction is ReasonAction.Appeal) {
            tracker.onDeniedReasonHelpClick(args.videoId, reason)
        }
    }

    /**
     * Carries the label of the control that triggered the action; the subclass alone chooses
     * between the appeal and dismiss paths.
     */
    private sealed class ReasonAction(val text: String) {
        class Dismiss(text: String) : ReasonAction(text)
        class Appeal(text: String) : ReasonAction(text)
    }
}
