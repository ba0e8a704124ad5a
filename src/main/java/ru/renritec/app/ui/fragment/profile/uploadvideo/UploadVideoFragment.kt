/*
 * Runs a screen for uploading a chosen gallery video. It plays the video as a looping preview,
 * starts the category fetch and the upload session through the presenter, and lets the user pick a
 * category and an access level before the upload button sends the title, description and choices.
 * onViewCreated reads the profile argument before the video argument, so the presenter gets
 * profile data before the upload starts. The presenter answers through the view methods to lock or
 * unlock the screen, report progress, supply categories and show errors. Back navigation and
 * onDestroy both cancel the presenter's request.
 */
package ru.renritec.app.ui.fragment.profile.uploadvideo

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.MediaController
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter

import kotlinx.android.synthetic.main.fragment_upload_video.*

import ru.renritec.app.R
import ru.renritec.app.model.gallery.VideoItemGallery
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.fragment.profile.dialogs.AccessDialog
import ru.renritec.app.ui.fragment.profile.dialogs.CategoryDialog
import ru.renritec.app.ui.fragment.profile.uploadvideo.ui.AdvancedTextView
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.rutubeapi.network.request.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

class UploadVideoFragment : BaseFullFragment(), UploadVideoView {

    /**
     * Holds the category list from the presenter. It stays null until setCategory runs, and the
     * category dialog does not open while it is null.
     */
    private var selectedCategory: List<ItemCategory>? = null
    /**
     * Holds the chosen category's id, not its position in the list. fillDataVideo receives it as a
     * string.
     */
    private var selectedCategoryIndex: Int = 0
    /**
     * Set to false for access index 0 (for all) and true for index 1 (only by link).
     */
    private var selectedAccessValue: Boolean = false
    private var selectedAccessIndex: Int = 0
    private lateinit var mediaController: MediaController
    private var profileResponse: RtProfileResponse? = null
    private lateinit var categoryDialog: CategoryDialog
    private lateinit var accessDialog: AccessDialog
    private lateinit var progressBar: AdvancedTextView
    private val TAG by lazy { UploadVideoFragment::class.java.simpleName }

    @InjectPresenter
    internal lateinit var presenter: UploadVideoPresenter

    companion object {
        // ARGS
        private const val PROFILE_UPLOAD_ARG = "profile_upload_arg"
        private const val VIDEO_PATH = "video_path"
        /**
         * Always stores the transition params. The profile and video are stored only when they are
         * non-null, so checkArguments and getUploadVideo treat both keys as optional.
         */
        fun getVideoUploadFragment(
            video: VideoItemGallery?,
            clickInfo: ClickInfo?,
            animate: Boolean,
            profileResponse: RtProfileResponse? = null
        ): UploadVideoFragment {
            val fragment = UploadVideoFragment()
            val bundle = Bundle()
            bundle.apply {
                putSerializable(
                    "SCREEN_ANIMATION_START_COORDINATES",
                    TransitionAnimationParams(
                        ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo
                    )
                )
                if (profileResponse != null) {
                    putSerializable(PROFILE_UPLOAD_ARG, profileResponse)
                }
                video?.let {
                    putSerializable(VIDEO_PATH, video)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.cancelRequest()
        closeFragment(true)
        return true
    }

    override fun closeFragment(back: Boolean) {
        router()?.popFragment()
    }

    /**
     * A failed read is only logged. The presenter still receives the profile, which may be null.
     */
    private fun checkArguments() {
        try {
            arguments?.let {
                if (it.containsKey(PROFILE_UPLOAD_ARG)) {
                    profileResponse = it.getSerializable(PROFILE_UPLOAD_ARG) as? RtProfileResponse
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        presenter.processProfileData(profileResponse)
    }

    /**
     * Without a video argument, an error dialog is shown and neither the category request nor the
     * upload session starts. With one, the preview loops because isLooping is set once the player
     * is prepared. Progress is reset to 0 before getCategory and uploadSession run.
     */
    private fun getUploadVideo() {
        val contentPath = (arguments?.getSerializable(VIDEO_PATH) as? VideoItemGallery)
        contentPath?.let {
            uploadVideoView.setVideoPath(it.contentPath)
            mediaController = MediaController(context!!)
            mediaController.setAnchorView(uploadVideoView)
            uploadVideoView.setMediaController(mediaController)
            uploadVideoView.setOnPreparedListener {
                it.isLooping = true
            }
            uploadVideoView.start()
            progressBar.setValue(0, getString(R.string.file_preparation_upload_video))
            presenter.getCategory()
            presenter.uploadSession(contentPath)
        } ?: showErrorDialog(
            getString(R.string.error_upload_title),
            getString(R.string.error_get_path_file)
        )
    }

    /**
     * Both dialogs are built here, before onViewCreated attaches the listeners that show them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryDialog = CategoryDialog(requireContext())
        accessDialog = AccessDialog(requireContext()) { access ->
            onAccessSelected(access)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_upload_video, container, false)
        return setupTransitionAnimation(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.advancedProgressBar)
        checkArguments()
        getUploadVideo()
        uploadBackButton.setOnClickListener {
            presenter.cancelRequest()
            closeFragment(true)
        }
        // Gaining focus hides the keyboard. Losing focus does nothing, because
        // setKeyboardVisibility acts only when it is given true.
        conteiner.setOnFocusChangeListener { v, hasFocus ->
            if (v === conteiner) {
                if (hasFocus) {
                    setKeyboardVisibility(hasFocus)
                }
            }
        }
        categoryInput.setOnClickListener {
            showCategoryDialog()
            // Clearing focus right after showing the dialog stops the field from keeping focus, so
            // the focus listener can fire again the next time it is focused.
            categoryInput.clearFocus()
        }
        categoryInput.setOnFocusChangeListener { v, hasFocus ->
            if (v === categoryInput) {
                if (hasFocus) {
                    showCategoryDialog()
                    categoryInput.clearFocus()
                }
            }
        }
        accessInput.setOnFocusChangeListener { v, hasFocus ->
            if (v === accessInput) {
                if (hasFocus) {
                    accessDialog.show(selectedAccessIndex)
                    accessInput.clearFocus()
                }
            }
        }
        accessInput.setOnClickListener {
            accessDialog.show(selectedAccessIndex)
            accessInput.clearFocus()
        }
        // Starts with access index 0, so the video is sent with access value false unless the user
        // picks another option.
        onAccessSelected(0)
        // An empty title is replaced with a default string, and an empty description with a single
        // space, before the data goes to the presenter.
        uploadVideoButton.setOnClickListener {
            var title = titleInput.text.toString()
            var description = descriptionInput.text.toString()
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.title_upload_video_no_name)
            }
            if (TextUtils.isEmpty(description)) {
                description = " "
            }
            presenter.fillDataVideo(
                selectedCategoryIndex.toString(),
                title,
                selectedAccessValue,
                description
            )
        }
    }

    /**
     * Takes the first category with a non-null id as the default choice. Its name is shown in the
     * input and its id is stored as selectedCategoryIndex.
     */
    override fun setCategory(category: List<ItemCategory>?) {
        selectedCategory = category
        onCategorySelected(category?.firstOrNull { it.id != null }?.name!!)
        selectedCategoryIndex = category!!.firstOrNull { it.id != null }?.id!!
    }

    override fun unlockScreen() {
        progress_bg.visibility = View.GONE
        progress_bar.visibility = View.GONE
    }

    /**
     * The dialog theme follows isBlackDesign. When quit is true, pressing OK calls onBackPressed,
     * which cancels the request and pops this fragment.
     */
    override fun showErrorDialog(header: String?, text: String, quit: Boolean) {
        activity?.apply {
            val theme =
                if (isBlackDesign())
                    R.style.AlertDialogBlack else R.style.AlertDialogWhite
            val builder = AlertDialog.Builder(this, theme)
            header?.apply {
                builder.setTitle(this)
            }
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                if (quit) this@UploadVideoFragment.onBackPressed()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun lockScreen() {
        progress_bg.visibility = View.VISIBLE
        progress_bar.visibility = View.VISIBLE
    }

    override fun setEmail(email: String?) {
        email?.apply {
            userEmail.text = this
        }
    }

    override fun setName(name: String?) {
        name?.apply {
            userName.text = this
        }
    }

    override fun setImageUrl(avatar_image: String?) {
        RtPicasso.with(context!!).load(avatar_image).noFade()
            .design(isBlackDesign())
            .transform(CircleTransform())
            .into(profileAvatar)
    }

    /**
     * A NullPointerException thrown while updating the progress view is caught and reported with a
     * toast, so the fragment keeps running.
     */
    override fun showProgressUpload(value: Int, textProgress: String) {
        try {
            progressBar.setValue(value, textProgress)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            showToast(getString(R.string.info_profile_video_upload_extra_error))
        }
    }

    /**
     * When color is true the button is tinted black. In both cases the button is made visible.
     */
    override fun visibleUploadVideoButtom(color: Boolean) {
        if (color) uploadVideoButton.setColorFilter(ContextCompat.getColor(uploadVideoButton.context, R.color.black))
        uploadVideoButton.visibility = View.VISIBLE

    }

    private fun onCategorySelected(categoryName: String) {
        categoryInput.setText(categoryName)
    }

    /**
     * Any index other than 0 or 1 is stored, but the text and the access value stay as they were.
     */
    private fun onAccessSelected(accessIndex: Int) {
        selectedAccessIndex = accessIndex
        if (accessIndex == 0) {
            accessInput.setText(R.string.upload_video_access_dialog_for_all_selected)
            selectedAccessValue = false
        } else if (accessIndex == 1) {
            accessInput.setText(R.string.upload_video_access_dialog_only_link_selected)
            selectedAccessValue = true
        }
    }

    private fun setKeyboardVisibility(show: Boolean) {
        if (show) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(conteiner.windowToken, 0)
        }
    }

    /**
     * Does nothing until a category list has arrived. For a picked category, only its non-null id
     * and name are applied, so a null field keeps the previous selection's value.
     */
    private fun showCategoryDialog() {
        selectedCategory?.let {
            categoryDialog.show(it) { category ->
                category.id?.apply {
                    selectedCategoryIndex = this
                }
                category.name?.apply {
                    onCategorySelected(this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancelRequest()
    }
}
