/*
 * Shows an editing form for a video picked on the phone: playback, title, description, category
 * and access level, plus the user's avatar, name and email. When the view is created it reads the
 * profile and video from the arguments, starts looping playback, pre-fills the title, and asks the
 * presenter for categories and to start the upload at once. The form's values go to the presenter
 * only when the upload button is pressed. The presenter reports back through the UploadVideoView
 * methods: screen lock, upload progress, categories, errors and profile fields. Leaving by the
 * back button, the error dialog's quit option or onDestroy cancels the presenter's request.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.MediaController
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter

import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentUploadVideoBinding
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.fragment.profile.dialogs.AccessDialog
import ru.renritec.rutubecore.ui.fragment.profile.dialogs.CategoryDialog
import ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.ui.AdvancedTextView
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivityRouter
import ru.renritec.rutubepopup.checkmark.PopupWithCheckMark
import ru.renritec.uikit.main.R.color

/**
 * Фрагмент с формой для редактирования информации к видеоролику, предназначены загруженные видео на телефоне
 */
class UploadVideoFragment : BaseFullFragment(), UploadVideoView {
    /**
     * Used only as the log tag when reading the profile argument fails.
     */
    private val TAG: String by lazy { UploadVideoFragment::class.java.simpleName }

    /**
     * Valid only between view creation and destruction, so every binding access here sits in
     * onViewCreated or in callbacks that run after it.
     */
    private val binding by viewBindingFragment(FragmentUploadVideoBinding::bind)

    /**
     * Assigned by the generated PresentersBinder, which creates a new UploadVideoPresenter for
     * this fragment.
     */
    @InjectPresenter
    internal lateinit var presenter: UploadVideoPresenter

    /**
     * Upload progress widget found by id; binding.progressBar is a different view, the spinner
     * used by lockScreen and unlockScreen.
     */
    private lateinit var progressBar: AdvancedTextView
    /**
     * Stays null when the argument is missing or of another type; it is passed to the presenter
     * either way.
     */
    private var profileResponse: RtProfileResponse? = null

    private lateinit var categoryDialog: CategoryDialog
    private lateinit var accessDialog: AccessDialog

    /**
     * Null until the presenter calls setCategory; while it is null, tapping the category field
     * opens no dialog.
     */
    private var selectedCategory: List<ItemCategory>? = null
    /**
     * Holds a category id rather than a list position; fillDataVideo receives it as text, so id 7
     * is sent as "7".
     */
    private var selectedCategoryIndex = 0

    /**
     * Index 0 means public and 1 means link-only; selectedAccessValue is the flag derived from it
     * that is sent to the presenter.
     */
    private var selectedAccessIndex = 0
    private var selectedAccessValue = false

    /**
     * Created only once getUploadVideo has found a valid video argument.
     */
    private lateinit var mediaController: MediaController

    companion object {

        /**
         * Bundle keys written here must match those read in checkArguments and getUploadVideo; a
         * null video leaves "video_path" out, which makes the screen show its error dialog.
         */
        fun getVideoUploadFragment(
            video: VideoItemGallery?,
            clickInfo: ClickInfo?,
            animate: Boolean,
            profileResponse: RtProfileResponse? = null
        ): UploadVideoFragment {
            val bundle = Bundle()
            bundle.putSerializable(
                "SCREEN_ANIMATION_START_COORDINATES",
                TransitionAnimationParams(
                    ScreenAnimType.AUTH_SCREEN,
                    animate,
                    animate,
                    clickInfo
                )
            )

            profileResponse?.let {
                bundle.putSerializable("profile_upload_arg", it)
            }
            video?.let { bundle.putSerializable("video_path", it) }
            val fragment = UploadVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The dialogs are built here, before the view exists, so the field listeners can show them;
     * choosing an item in AccessDialog calls onAccessSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryDialog = CategoryDialog(requireContext())
        accessDialog = AccessDialog(requireContext()) { index ->
            onAccessSelected(index)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_upload_video, container, false)
        // Passes the inflated layout through the base class's transition setup, using the
        // TransitionAnimationParams stored by the factory.
        return setupTransitionAnimation(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.advancedProgressBar)
        // Profile data is handed to the presenter before getUploadVideo starts the category
        // request and the upload.
        checkArguments()
        getUploadVideo()

        binding.uploadBackButton.setOnClickListener {
            // The request is cancelled before the fragment is removed, so the upload does not
            // continue after the screen closes.
            presenter.cancelRequest()
            router()?.removeTopFragment()
        }

        binding.conteiner.setOnFocusChangeListener { v, hasFocus ->
            // Скрываем клавиатуру, когда фокус попадает на контейнер
            if (v == binding.conteiner && hasFocus) {
                setKeyboardVisibility(hasFocus)
            }
        }

        // Добавляем обработчик нажатия на элементы и скрываем клавиатуру путем сброса текущего фокуса.
        binding.categoryInput.setOnClickListener {
            // Both a click and a gained focus open the dialog; clearing focus keeps the keyboard
            // away and lets the next tap fire the focus listener again.
            showCategoryDialog()
            binding.categoryInput.clearFocus()
        }
        binding.categoryInput.setOnFocusChangeListener { v, hasFocus ->
            if (v == binding.categoryInput && hasFocus) {
                showCategoryDialog()
                binding.categoryInput.clearFocus()
            }
        }
        binding.accessInput.setOnFocusChangeListener { v, hasFocus ->
            if (v == binding.accessInput && hasFocus) {
                accessDialog.show(chekedItem = selectedAccessIndex)
                binding.accessInput.clearFocus()
            }
        }
        binding.accessInput.setOnClickListener {
            accessDialog.show(chekedItem = selectedAccessIndex)
            binding.accessInput.clearFocus()
        }

        // Starts the form as public (flag false) before the user opens the access dialog.
        onAccessSelected(index = 0)

        binding.uploadVideoButton.setOnClickListener {
            var title: String = binding.titleInput.text.toString()
            val description: String =
                binding.descriptionInput.text.toString()

            // Если пустое название
            if (TextUtils.isEmpty(title)) {
                // An empty title is replaced by a localized default name.
                title = getString(R.string.title_upload_video_no_name)
            }

            // Если пустое описание
            var descriptionText = " "
            // When the description is empty the presenter gets a single space, so it never
            // receives an empty string.
            if (!TextUtils.isEmpty(description)) {
                descriptionText = description
            }
            presenter.fillDataVideo(
                selectedCategoryIndex.toString(),
                title,
                selectedAccessValue,
                descriptionText
            )
        }
    }


    override fun lockScreen() {
        // Shows the overlay and spinner that cover the form while the presenter is busy.
        binding.progressBg.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        binding.progressBg.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    override fun setCategory(category: List<ItemCategory>?) {
        selectedCategory = category
        // Takes the first category with a non-null id; its name fills the field and its id becomes
        // the value sent on upload.
        val first = category?.firstOrNull { it.id != null }
        onCategorySelected(first?.name!!)
        selectedCategoryIndex = first.id!!
    }
    /**
     * Показать прогресс загрузки видео
     */
    override fun showProgressUpload(value: Int, textProgress: String) {
        try {
            // Only a NullPointerException from the widget is caught; the upload is not stopped and
            // the user gets a toast.
            progressBar.setValue(value, textProgress)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            showToast(
                getString(R.string.info_profile_video_upload_extra_error)
            )
        }
    }

    /**
     * Показать кнопку "upload"
     */
    override fun visibleUploadVideoButtom(value: Boolean) {
        // True tints the button black; the button becomes visible whatever the value.
        if (value) {
            binding.uploadVideoButton.setColorFilter(ContextCompat.getColor(requireContext(), color.main_black))
        }
        binding.uploadVideoButton.visibility = View.VISIBLE
    }

    /**
     * Диалог с ошибкой
     * [header] - заголовок сообщения
     * [text] - текст сообщения
     * [quit] - выйти из фрагмента после нажатия
     */
    override fun showErrorDialog(
        header: String?,
        text: String, quit: Boolean
    ) {
        // Does nothing if the fragment is no longer attached to an activity.
        val context =
            activity ?: return
        val dialogBuilder = AlertDialog.Builder(
            context,
            R.style.CustomAlertDialog
        )
        header?.let {
            dialogBuilder.setTitle(it)
        }
        dialogBuilder.setMessage(text)
        dialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
            if (quit) {
                // Quitting goes through onBackPressed, so the pending request is cancelled before
                // the fragment is removed.
                onBackPressed()
            }
        }
        dialogBuilder.create().show()
    }

    /**
     * Вывод информационного сообщения в тосте
     */
    override fun showToast(text: String) {
        PopupWithCheckMark.show(requireContext(), text)
    }

    /**
     * Добавляем аватар
     */
    override fun setImageUrl(avatar_image: String?) {
        // Loads the avatar with a circular crop and no fade-in.
        RtPicasso.with(requireContext())
            .load(avatar_image)
            .noFade()
            .transform(CircleTransform())
            .into(binding.profileAvatar)
    }

    /**
     * Добавляем имя
     */
    override fun setName(name: String?) {
        // A null name keeps the text already shown; setEmail follows the same rule.
        if (name != null)
            binding.userName.text = name
    }

    /**
     * Добавляем email
     */
    override fun setEmail(email: String?) {
        if (email != null)
            binding.userEmail.text = email
    }

    override fun closeFragment(back: Boolean) {
        // Does nothing when the host is not a CoreRootActivity.
        router()?.popFragment()
    }

    /**
     * The root activity's router, as BaseResourcePresenter.router() finds it; null outside a
     * CoreRootActivity.
     */
    private fun router(): CoreRootActivityRouter? = (activity as? CoreRootActivity)?.router

    override fun onBackPressed(): Boolean {
        // Cancels the request, removes this fragment, and always reports the back press as
        // handled.
        presenter.cancelRequest()
        router()?.removeTopFragment()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the request again here, which covers closings that skip onBackPressed.
        presenter.cancelRequest()
    }

    /** Показать диалог с категориями */
    private fun showCategoryDialog() {
        // Sets the id and the shown name independently: a chosen item with a null id keeps the
        // previous id, and one with a null name keeps the previous text.
        selectedCategory?.let { categoryList ->
            categoryDialog.show(categoryList) {
                it.id?.let { id ->
                    selectedCategoryIndex = id
                }
                it.name?.let { name ->
                    onCategorySelected(name)
                }
            }
        }
    }

    private fun checkArguments() {
        try {
            //если есть параметр, то получим значение.
            arguments?.let {
                // A value of the wrong type becomes null through the safe cast; any other
                // exception is only logged.
                if (it.containsKey("profile_upload_arg")) {
                    val obj = it.getSerializable("profile_upload_arg")
                    profileResponse = obj as? RtProfileResponse
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.toString())
        }
        presenter.processProfileData(profileResponse)
    }

    /**
     * Получить видео из аргументов, показать его и начать загрузку
     */
    private fun getUploadVideo() {
        val args: Bundle? = arguments

        // Проверяем содеражние данных с Galerey
        if (args?.containsKey("video_path") != true) {
            showErrorDialog(
                getString(R.string.error_upload_title),
                getString(R.string.error_get_path_file),
            )
            return
        }

        val obj = args.getSerializable("video_path")
        val videoItemGallery: VideoItemGallery = obj as? VideoItemGallery
            ?: kotlin.run {
                showErrorDialog(
                    getString(R.string.error_upload_title),
                    getString(R.string.error_get_path_file),
                )
                return
            }

        // Заполняем название ролика
        binding.titleInput.setText(videoItemGallery.displayName, TextView.BufferType.EDITABLE)

        // Проигриваем видео
        binding.uploadVideoView.setVideoPath(videoItemGallery.contentPath)
        mediaController = MediaController(requireContext())
        mediaController.setAnchorView(binding.uploadVideoView)
        binding.uploadVideoView.setMediaController(mediaController)
        // Playback loops until the screen closes.
        binding.uploadVideoView.setOnPreparedListener { mediaPlayer -> mediaPlayer.isLooping = true }
        binding.uploadVideoView.start()
        val progressMessage = getString(R.string.file_preparation_upload_video)
        // Shows zero progress with a preparation message before the presenter's category request
        // and upload begin.
        progressBar.setValue(0, progressMessage)

        // Запрашиваем категории
        presenter.getCategory()

        // Загружаем видео на сервер.
        presenter.uploadVideo(videoItemGallery)

    }
    /**
     * Установить уровень достпупа видео
     */
    private fun onAccessSelected(index: Int) {
        selectedAccessIndex = index
        // Indexes other than 0 and 1 update selectedAccessIndex but leave the text and the flag
        // unchanged.
        when (index) {
            0 -> {
                binding.accessInput.setText(R.string.upload_video_access_dialog_for_all_selected)
                selectedAccessValue = false
            }
            1 -> {
                binding.accessInput.setText(R.string.upload_video_access_dialog_only_link_selected)
                selectedAccessValue = true
            }
        }
    }

    /**
     * Показать выбранную категорию
     */
    private fun onCategorySelected(category: String) {
        binding.categoryInput.setText(category)
    }

    /**
     * Скрыть клавиатуру
     */
    private fun setKeyboardVisibility(hasFocus: Boolean) {
        if (hasFocus) {
            val imm = context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            // Uses the container's window token, so it closes the keyboard for the whole window.
            imm?.hideSoftInputFromWindow(binding.conteiner.windowToken, 0)
        }
    }

}
