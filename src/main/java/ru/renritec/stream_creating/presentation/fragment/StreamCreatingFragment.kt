/*
 * Builds the screen where a user enters a live stream's name, description, category, comment
 * setting and cover image, then starts the stream. User input is forwarded to
 * StreamCreatingViewModel. The view model's viewState flow is rendered while the fragment is
 * resumed. Its sideEffects flow drives messages, dialogs, navigation and an access-type submenu
 * while the fragment is started. Publishing runs in a fixed order: the host's rationale dialog,
 * then a camera and microphone permission check or request, then startStream with the cover
 * compressed to JPEG. The picked cover is loaded once per uri into coverImage, which both
 * renderState and getCoverBytes read.
 */
package ru.renritec.stream_creating.presentation.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import bitmaps.BitmapLoader
import host.ParentActivity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import notifications.PopupNotificationManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ResourcesProvider
import ru.renritec.core.utils.setTouchClickListener
import ru.renritec.main.feature.videostreaming.streamcreating.R
import ru.renritec.main.feature.videostreaming.streamcreating.databinding.StreamCreatingFragmentBinding
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.stream_creating.presentation.model.StreamCreatingViewState
import ru.renritec.stream_creating.presentation.viewmodel.StreamCreatingViewModel
import ru.renritec.stream_creating.presentation.viewmodel.StreamCreatingViewModelSideEffect
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.applyInsetsPadding
import ru.renritec.uikit.utils.isEdgeToEdgeEnabled
import textfield.setAccentColor
import viewbinding.viewBinding

internal class StreamCreatingFragment : BaseFragment(R.layout.stream_creating_fragment) {

    private val viewModel by viewModel<StreamCreatingViewModel>()

    private val binding by viewBinding(StreamCreatingFragmentBinding::bind)

    private val submenuManager by inject<SubmenuManager>()

    private val messageManager by inject<PopupNotificationManager>()

    private val resourceProvider by inject<ResourcesProvider>()

    /**
     * The picker is launched only by launchMediaPicker, restricted to images. A null result, such
     * as a cancelled pick, reaches onCoverPicked and is dropped there.
     */
    private val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        onCoverPicked(it)
    }

    // permissions
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionsResult(it) }

    /**
     * Holds the last cover that loaded successfully, keyed by its uri so renderState can skip
     * reloading when the state's uri has not changed. It is null when no cover has loaded or the
     * last load failed.
     */
    private var coverImage: Pair<Uri, Bitmap>? = null

    /**
     * Casts without a safe call, so it throws if the host is not a ParentActivity, whereas
     * closeScreen simply does nothing in that case.
     */
    override fun getDialogTheme(): Int = (activity as ParentActivity).categorySelectorAlertDialogTheme

    override fun closeScreen() {
        (activity as? ParentActivity)?.closeLastFragment()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are applied only in edge-to-edge mode: the top inset goes to the root and the
        // bottom inset to the scroll view. Setting clipToPadding to false lets content scroll into
        // that bottom padding instead of being cut off.
        if (isEdgeToEdgeEnabled()) {
            binding.fpcRoot.applyInsetsPadding(InsetSide.TOP)
            binding.fscScrollView.apply {
                clipToPadding = false
                applyInsetsPadding(InsetSide.BOTTOM)
            }
        }
        binding.fscBack.setTouchClickListener(::onBackClick)
        // Collection pauses below RESUMED, so a paused fragment does not rebind its views. On
        // resume, the latest state is rendered again.
        viewModel.viewState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach(::renderState)
            .launchIn(lifecycleScope)
        // Side effects are collected from STARTED, a wider window than state, so navigation and
        // messages still run while the screen is visible but not resumed.
        viewModel.sideEffects
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleSideEffect)
            .launchIn(lifecycleScope)
        binding.streamCreatingName.setAccentColor(requireContext().resources.getColor(2131099687))

        // The button never starts the stream directly; every start goes through the rationale and
        // permission path.
        binding.publishButton.setOnClickListener {
            showLiveStreamPermissionsDialog()
        }

        // The listener fires both when focus is gained and when it is lost, and the focus flag is
        // not passed on.
        binding.nameField.setOnFocusChangeListener { _, _ ->
            onNameFocusChanged()
        }
        binding.descriptionField.setOnFocusChangeListener { _, _ ->
            onDescriptionFocusChanged()
        }

        binding.removeCoverButton.setOnClickListener { onRemoveCoverClick() }
        binding.editCoverButton.setOnClickListener {
            launchMediaPicker()
        }
        binding.commentsSwitch.setOnCheckedChangeListener { _, checked -> onSwitchChecked(checked) }
        binding.commentsToggle.setOnCheckedChangeListener { _, checked -> onCommentsToggled(checked) }
        binding.coverImageView.setOnClickListener {
            onSecondaryButtonClick()
        }
    }

    private fun onBackClick() {
        closeScreen()
    }

    private fun onNameFocusChanged() {
        viewModel.onNameFocusChanged()
    }

    private fun onSecondaryButtonClick() {
        viewModel.onSecondaryButtonClick()
    }

    private fun onSwitchChecked(checked: Boolean) {
        viewModel.onSwitchChecked(checked)
    }

    private fun onCommentsToggled(enabled: Boolean) {
        viewModel.onCommentsToggled(enabled)
    }

    private fun onRemoveCoverClick() {
        viewModel.onRemoveCoverClick()
    }

    private fun launchMediaPicker() {
        val request = PickVisualMediaRequest.Builder()
            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
            .build()
        mediaPickerLauncher.launch(request)
    }

    private fun onCoverPicked(uri: Uri?) {
        uri?.let { viewModel.onCoverPicked(it) }
    }

    /**
     * Rebinds every view from the state on each emission. Because setText replaces the field
     * contents, text shown after a render is whatever the state carries.
     */
    private fun renderState(state: StreamCreatingViewState) = with(binding) {
        nameField.setText(state.name)
        descriptionField.setText(state.description)
        commentsSwitch.isChecked = state.commentsEnabled
        categoryField.setText(state.category?.name)
        // An enabled button uses white text. A disabled one resolves a theme attribute, with
        // references followed, and uses the resolved colour value in typedValue.data.
        val textColor = if (state.isPublishEnabled) {
            ContextCompat.getColor(requireContext(), android.R.color.white)
        } else {
            val typedValue = TypedValue()
            requireActivity().theme.resolveAttribute(2130968909, typedValue, true)
            typedValue.data
        }
        publishButton.setTextColor(textColor)
        publishButton.isEnabled = state.isPublishEnabled
        // Example: with state uri B and cached uri A, B is loaded and cached, then shown. With
        // state uri A and cached uri A, this whole block is skipped and the image view is left as
        // it is.
        if (state.coverUri != coverImage?.first) {
            // The cached cover is replaced only when a new uri is present
            state.coverUri?.let { uri ->
                coverImage = try {
                    // If the loader returns null, coverImage becomes null with no message. If it
                    // throws, an error message is shown and coverImage also becomes null. In both
                    // cases the fallback drawable is shown below.
                    BitmapLoader.load(requireContext(), uri)
                        ?.let { bitmap ->
                            uri to bitmap
                        }
                } catch (e: Exception) {
                    messageManager.showMessage(resourceProvider.getString(R.string.stream_creating_error_loading_image))
                    null
                }
            }
            val bitmap = coverImage?.second
            if (bitmap != null) {
                coverImageView.setImageBitmap(bitmap)
            } else {
                coverImageView.setImageResource(R.drawable.bg_webinar_fallback_cover)
            }
            // The placeholder is visible exactly when no bitmap is bound, so it pairs with the
            // fallback drawable.
            screamCreatingCoverPlaceholder.isVisible = bitmap == null
        }
        headerText.text = state.title
        progressBar.isVisible = state.isLoading
        progressBarBackground.isVisible = state.isLoading
    }

    private fun onDescriptionFocusChanged() {
        viewModel.onDescriptionFocusChanged()
    }

    private fun handleSideEffect(sideEffect: StreamCreatingViewModelSideEffect) {
        when (sideEffect) {
            is StreamCreatingViewModelSideEffect.ShowErrorDialog -> showErrorDialog(null, null, false)
            is StreamCreatingViewModelSideEffect.ShowMessage -> messageManager.showMessage(sideEffect.message)
            is StreamCreatingViewModelSideEffect.ShowFragment -> (activity as ParentActivity).showFragment(
                sideEffect.fragment
            )

            is StreamCreatingViewModelSideEffect.ShowAccessSelector -> {
                // The submenu offers two options. The one matching the effect's current accessType
                // is marked selected. Each option carries its AccessType as data, so the selection
                // callback can recover it.
                val items = listOf(
                    SubmenuItem.SelectableWithIcon(
                        iconRes = R.drawable.ic_mini_access_all,
                        name = getString(R.string.user_stream_private_option_all),
                        isSelected = sideEffect.accessType == AccessType.ALL,
                        data = AccessType.ALL,
                    ),
                    SubmenuItem.SelectableWithIcon(
                        iconRes = R.drawable.ic_mini_access_private,
                        name = getString(R.string.user_stream_private_option_metoo),
                        isSelected = sideEffect.accessType == AccessType.PRIVATE,
                        data = AccessType.PRIVATE,
                    ),
                )
                submenuManager.showSubmenu(
                    Submenu(
                        getString(R.string.user_stream_select_access_menu_title),
                        null,
                        false,
                        items.toMutableList(),
                    )
                )
                // Selections whose data is not an AccessType are ignored. With closeAfterSelection
                // set to false, the submenu stays open after a pick. Observation runs in the
                // fragment's lifecycleScope.
                submenuManager.observeSelection(
                    selectedCallback = { selected ->
                        if (selected is AccessType) {
                            viewModel.onAccessTypeSelected(selected)
                        }
                    },
                    lifecycleScope = lifecycleScope,
                    closeAfterSelection = false,
                )
            }

            is StreamCreatingViewModelSideEffect.ShowLiveStreaming -> (activity as ParentActivity).showLiveStreamingFragment(
                sideEffect.url
            )

            // CloseScreen is matched by equality, without is, because it is a single object rather
            // than a class carrying data.
            StreamCreatingViewModelSideEffect.CloseScreen -> closeScreen()
        }
    }

    /**
     * The view model is notified before the host shows the rationale. checkPermissions runs only
     * from the dialog's callback, so nothing further happens if the host is not a ParentActivity.
     */
    private fun showLiveStreamPermissionsDialog() {
        viewModel.onPermissionsRationaleRequested()
        (activity as? ParentActivity)?.showLiveStreamPermissionsRationaleDialog { checkPermissions() }
    }

    /**
     * The stream starts at once only when both CAMERA and RECORD_AUDIO are already granted.
     * Otherwise both are requested together. Both branches of the when launch the same request, so
     * shouldShowRationale does not change what happens.
     */
    private fun checkPermissions() {
        val cameraGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        val audioGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        val hasPermissions = cameraGranted && audioGranted
        val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
        if (hasPermissions) {
            viewModel.startStream(getCoverBytes())
            return
        }

        when {
            shouldShowRationale -> {
                permissionsLauncher.launch(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                )
            }

            else -> {
                permissionsLauncher.launch(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                )
            }
        }
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Example: {CAMERA=true, RECORD_AUDIO=false} shows the denied dialog and stops.
        // {CAMERA=true, RECORD_AUDIO=true} starts the stream. An empty map fails the first
        // condition, so it also starts the stream.
        if (permissions.isNotEmpty() && permissions.any { !it.value }) {
            (activity as? ParentActivity)?.showLiveStreamPermissionsDeniedDialog()
            return
        }
        viewModel.startStream(getCoverBytes())
    }

    /**
     * Returns null when no cover is cached, so the stream starts without cover bytes. Otherwise
     * the cached bitmap is compressed to JPEG at quality 80 out of 100, fresh on each call.
     */
    private fun getCoverBytes(): ByteArray? {
        val bitmap = coverImage?.second
            ?: return null
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        return stream.toByteArray()
    }
}
