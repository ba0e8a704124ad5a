/*
 * Shows and edits the signed-in user's profile settings: name, email, gender, birth date, avatar
 * and background image. It acts as the ProfileSettingsView for ProfileSettingsPresenter. Taps and
 * text edits go to the presenter, and the presenter calls back through the overridden view methods
 * to fill fields, load images and show results. Gender and birth date are held in two fields that
 * the picker dialogs, the presenter's setters and the submit button all share.
 * updateSubmitBtnState turns the submit button on only when every field is filled and the
 * presenter reports a change.
 */
package ru.renritec.app.ui.fragment.profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

import kotlin.TypeCastException

import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.fragment.dialogs.DateOfBirthDialog
import ru.renritec.app.ui.fragment.dialogs.GenderDialog
import ru.renritec.app.ui.fragment.profile.passchange.PassChangeFragment
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.utils.dpToPx
import ru.renritec.app.utils.resolveThemeAttr
import ru.renritec.app.utils.setOnSafeClick
import ru.renritec.rutubeapi.network.request.profile.RtProfileResponse

class ProfileSettingsFragment : BaseFullFragment(), ProfileSettingsView {
    @InjectPresenter
    internal lateinit var presenter: ProfileSettingsPresenter
    /**
     * Storage read permission that is checked before opening the gallery for a new avatar or
     * background.
     */
    private val storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE
    private val TAG by lazy { ProfileSettingsFragment::class.java.simpleName }
    /**
     * Profile taken from the arguments in checkArguments; it stays null when the argument is
     * absent or is not an RtProfileResponse.
     */
    private var profileResponse: RtProfileResponse? = null
    /**
     * 0 means no gender chosen, 1 female and 2 male, matching the mapping in onGenderSelected and
     * setSex.
     */
    private var selectedGenderIndex: Int = 0
    /**
     * Year, zero-based month and day of the chosen birth date; -1 in any slot means no date, and
     * that keeps the submit button disabled.
     */
    private var selectedDateCalendarFormatTriplet: Triple<Int, Int, Int> = Triple(-1, -1, -1)
    private lateinit var datePickerDialog: DateOfBirthDialog
    private lateinit var genderDialog: GenderDialog

    /**
     * Reads the profile argument, logs and swallows any exception from reading it, and always
     * hands the result, possibly null, to the presenter.
     */
    private fun checkArguments() {
        try {
            if (arguments != null && arguments!!.containsKey(PROFILE_ARG)) {
                val argValue = arguments!!.getSerializable(PROFILE_ARG)
                profileResponse = argValue as? RtProfileResponse
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        presenter.processProfileSettings(profileResponse)
    }

    /**
     * Asks the presenter to check storage permission, then acts on the result: a null result is
     * ignored, a grant opens the gallery with the given request code, and a denial without a
     * rationale sends the user to the app's system settings. A denial that still allows a
     * rationale does nothing here.
     */
    private fun checkPermissions(code: Int) {
        presenter.checkStoragePermissions(storagePermission) {
            if (it == null) return@checkStoragePermissions

            if (it.granted) {
                presenter.openImageGallery(code)
            } else if (!it.shouldShowRationale) {
                goToSettings()
            }
        }
    }

    private fun goToSettings() {
        // Opens the system details page for this app's own package so the user can grant the
        // permission by hand.
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context?.packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Stores the date and shows it as day.month.year, adding one to the zero-based month; for
     * example (1990, 0, 5) shows "05.01.1990".
     */
    private fun onDateOfBirthSelected(y: Int, m: Int, d: Int) {
        selectedDateCalendarFormatTriplet = Triple(y, m, d)
        val ageInput: TextInputEditText = requireView().findViewById(
            ru.renritec.app.R.id.ageInput)
        ageInput.setText(String.format("%02d.%02d.%04d", d, m + 1, y))
        // The date may be what made the form complete, so the button state is checked again.
        updateSubmitBtnState()
    }

    /**
     * Stores the index and writes the matching label into the gender field. Index 0 clears the
     * field. Any other index is stored but leaves the text and the button state unchanged.
     */
    private fun onGenderSelected(index: Int) {
        selectedGenderIndex = index
        if (selectedGenderIndex == 1) {
            requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
                .setText(ru.renritec.app.R.string.info_profile_field_sex_female)
            updateSubmitBtnState()
        } else if (selectedGenderIndex == 2) {
            requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
                .setText(ru.renritec.app.R.string.info_profile_field_sex_male)
            updateSubmitBtnState()
        } else if (selectedGenderIndex == 0) {
            requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
                .setText("")
            updateSubmitBtnState()
        }
    }

    /**
     * When called with true, hides the soft keyboard using the inner container's window token;
     * false does nothing.
     */
    private fun setKeyboardVisibility(isVisible: Boolean) {
        if (isVisible) {
            val imm: InputMethodManager? =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager
            if (imm != null) {
                imm.hideSoftInputFromWindow(
                    requireView().findViewById<ConstraintLayout>(ru.renritec.app.R.id.innerContainer).windowToken,
                    0
                )
            }
        }
    }

    /**
     * Shows a long snackbar whose message comes from the saved-changes string resource. Its OK
     * action dismisses it.
     */
    private fun showSnackBar(text: String) {
        val snackBar = Snackbar.make(
            requireView().findViewById<ConstraintLayout>(ru.renritec.app.R.id.container),
            ru.renritec.app.R.string.info_profile_info_changes_saved,
            Snackbar.LENGTH_LONG
        )
        snackBar.setAction(
            ru.renritec.app.R.string.info_profile_pass_change_btn_ok,
            View.OnClickListener {
                snackBar.dismiss()
            })

        // Resolves the theme's colorAccent to a color resource; the tint is applied only when a
        // context is attached.
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(
            ru.renritec.app.R.attr.colorAccent,
            typedValue,
            true
        )
        val colorId = typedValue.resourceId
        val color = context?.let {
            ContextCompat.getColor(
                it,
                colorId
            )
        }

        color?.let { snackBar.setBackgroundTint(it) }
        snackBar.show()
    }

    @SuppressLint("InflateParams")
    private fun showToast(text: String) {
        val toast = Toast(requireContext())
        val layout = lifecycleActivity?.layoutInflater?.inflate(
            ru.renritec.app.R.layout.black_toast_layout,
            null
        )
        // If the layout cannot be inflated or has no text view, this throws instead of showing an
        // empty toast.
        val toastTextView = layout?.findViewById<TextView>(ru.renritec.app.R.id.text)
            ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
        toastTextView.text = text
        toast.setGravity(
            Gravity.BOTTOM,
            0, dpToPx(80)
        )
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }

    /* VIEW CONTROL */

    override fun goPassChange(phone: String?) {
        // Pushes the password-change screen with a fade, passing the last click position for its
        // animation and the phone number from the presenter.
        router()?.pushFragmentWithFade(
            PassChangeFragment.getPassChangeFragment(
                router()?.lastClickInfo, false, phone
            ), true
        )
    }

    /**
     * Shows the progress overlay and spinner while the presenter works; unlockScreen hides them
     * again.
     */
    override fun lockScreen() {
        requireView().findViewById<View>(ru.renritec.app.R.id.progress_bg)
            .visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ru.renritec.app.R.id.progress_bar)
            .visibility = View.VISIBLE
    }

    /**
     * Both dialogs are created here, before onViewCreated attaches listeners that call show on
     * these lateinit fields. Their callbacks feed the same handlers the presenter's setters use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genderDialog = GenderDialog(requireContext()) { onGenderSelected(it) }
        datePickerDialog = DateOfBirthDialog(requireContext()) { y: Int, m: Int, d: Int ->
            onDateOfBirthSelected(y, m, d)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(ru.renritec.app.R.layout.fragment_profile_signed, container, false)
        // The inflated layout goes through setupTransitionAnimation, and its result is what this
        // method returns.
        return setupTransitionAnimation(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(ru.renritec.app.R.id.profileBackButton)
            .setOnClickListener { router()?.popFragment() }

        // Submits the current name text together with the stored gender index and date triple.
        requireView().findViewById<Button>(ru.renritec.app.R.id.submitBtn).setOnSafeClick {

            val name: TextInputEditText =
                requireView().findViewById(ru.renritec.app.R.id.nameInput)

            presenter.saveChanges(
                name.text.toString(),
                selectedGenderIndex,
                selectedDateCalendarFormatTriplet
            )
        }

        requireView().findViewById<View>(ru.renritec.app.R.id.changePassView)
            .setOnSafeClick { presenter.processPassChange() }

        // Both image pickers share the permission flow and differ only in the request code that is
        // passed to the gallery.
        requireView().findViewById<View>(ru.renritec.app.R.id.changeAvatarView)
            .setOnSafeClick { checkPermissions(presenter.CODE_CHOOSE_IMAGE) }
        requireView().findViewById<View>(ru.renritec.app.R.id.changeBackgroundView)
            .setOnSafeClick { checkPermissions(presenter.CODE_CHOOSE_BACKGROUND) }

        // The profile is handed to the presenter only after the click listeners are in place. The
        // name watcher is attached after this call.
        checkArguments()

        requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.nameInput)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every edit to the name re-checks whether the submit button may be enabled.
                    updateSubmitBtnState()
                }
            })
        // When the inner container itself gains focus, the keyboard is hidden, so tapping outside
        // the inputs closes it.
        requireView().findViewById<ConstraintLayout>(ru.renritec.app.R.id.innerContainer)
            .setOnFocusChangeListener { view1, hasFocus ->
                if (view1 == requireView().findViewById<ConstraintLayout>(ru.renritec.app.R.id.innerContainer)
                    && hasFocus
                ) {
                    setKeyboardVisibility(hasFocus)
                }
            }
        // The gender and birth-date inputs act as pickers: both focus and click open the dialog
        // with the current selection, and focus is then cleared so the next tap opens it again.
        requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
            .setOnFocusChangeListener { view1, hasFocus ->
                if (view1 == requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
                    && hasFocus
                ) {
                    genderDialog.show(selectedGenderIndex)
                    requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
                        .clearFocus()
                }
            }
        requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
            .setOnClickListener {
                genderDialog.show(selectedGenderIndex)
                requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.sexInput)
                    .clearFocus()
            }
        requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.ageInput)
            .setOnFocusChangeListener { view1, hasFocus ->
                if (view1 == requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.ageInput)
                    && hasFocus
                ) {
                    datePickerDialog.show(selectedDateCalendarFormatTriplet)
                    requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.ageInput)
                        .clearFocus()
                }
            }
        requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.ageInput)
            .setOnClickListener {
                datePickerDialog.show(selectedDateCalendarFormatTriplet)
                requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.ageInput)
                    .clearFocus()
            }
    }

    /**
     * Gives the presenter the RootActivity's presenter, or null when the host activity is not a
     * RootActivity.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileSettingsPresenter =
        ProfileSettingsPresenter((lifecycleActivity as? RootActivity)?.presenter)

    override fun setBackgroundUrl(url: String?) {
        // Loads the background image without a fade, styled for the current dark or light design.
        RtPicasso.with(requireContext()).load(url).noFade()
            .design(isBlackDesign).into(
            requireView().findViewById<ImageView>(ru.renritec.app.R.id.profileBackground)
        )
    }

    override fun setBirthDate(year: Int, monthIndex: Int, dayOfMonth: Int) {
        onDateOfBirthSelected(year, monthIndex, dayOfMonth)
    }

    override fun setEmail(email: String?) {
        if (email == null) return
        requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.mailInput)
            .setText(email)
    }

    override fun setImageUrl(url: String?) {
        // Loads the avatar the same way as the background but crops it to a circle.
        RtPicasso.with(requireContext()).load(url).noFade()
            .design(isBlackDesign).transform(CircleTransform()).into(
                requireView().findViewById<ImageView>(ru.renritec.app.R.id.profileAvatar)
            )
    }

    override fun setName(name: String?) {
        if (name == null) return
        requireView().findViewById<TextInputEditText>(ru.renritec.app.R.id.nameInput)
            .setText(name)
    }

    /**
     * Converts the nullable flag to a gender index: null gives 0, true gives 1 and false gives 2.
     */
    override fun setSex(is_female: Boolean?) {
        if(is_female == null) {
            onGenderSelected(0)
        } else if (is_female == true) {
            onGenderSelected(1)
        } else if (is_female == false) {
            onGenderSelected(2)
        }
    }

    /**
     * Works out a crop rectangle with a width-to-height ratio of 3:1 and sends it to the
     * presenter. The Rect is used as storage: left holds the width, bottom the height, right the x
     * offset and top the y offset. For example, 3040x2000 is scaled to 1520x1000, because
     * 3040/1520 is 2. Its height is then cut to 1520/3 = 506, centred at top = (1000-506)/2 = 247,
     * so the crop sent is (0, 247, 1520, 753).
     */
    override fun setSizeImage(bitmap: Bitmap, id: Int?) {
        val rectBitmap = Rect(bitmap.width, 0, 0, bitmap.height)
        if (rectBitmap.left == rectBitmap.bottom) {
            rectBitmap.top = (rectBitmap.bottom - (rectBitmap.left / 3)) / 2
            rectBitmap.left = 0
            rectBitmap.bottom = rectBitmap.left / 3
        } else {
            // Either side over 1520 is capped at 1520, and the other side is divided by the same
            // integer ratio, so the ratio is truncated; 3000x500 stays 500 high because 3000/1520
            // is 1.
            if (bitmap.height > 1520 || bitmap.width > 1520) {
                if (rectBitmap.left > 1520) {
                    rectBitmap.bottom = bitmap.height / (bitmap.width / 1520)
                    rectBitmap.left = 1520
                }
                if (rectBitmap.bottom > 1520) {
                    rectBitmap.left = bitmap.width / (bitmap.height / 1520)
                    rectBitmap.bottom = 1520
                }
            }
            // A picture wider than 3:1 keeps its height and is trimmed evenly at the sides;
            // 1520x500 becomes 1500 wide with right = 10. Otherwise the height is cut to a third
            // of the width and centred.
            if (rectBitmap.left > rectBitmap.bottom * 3) {
                rectBitmap.right = (rectBitmap.left - (rectBitmap.bottom * 3)) / 2
                rectBitmap.left = rectBitmap.bottom * 3
            } else if (rectBitmap.bottom > rectBitmap.left / 3) {
                rectBitmap.top = (rectBitmap.bottom - (rectBitmap.left / 3)) / 2
                rectBitmap.bottom = rectBitmap.left / 3
            }
        }

        // The crop is sent as left, top, right and bottom edges, worked out from the offsets plus
        // the width and height.
        presenter.cropBackground(
            id.toString(), rectBitmap.right, rectBitmap.top,
            (rectBitmap.right + rectBitmap.left), (rectBitmap.top + rectBitmap.bottom)
        )
    }

    /**
     * Shows a modal error with an optional title and a single OK button that only closes it.
     * Nothing is shown when the fragment has no activity or the theme lacks
     * customAlertDialogStyle.
     */
    override fun showErrorDialog(header: String?, text: String) {
        val context = lifecycleActivity
        if (context != null) {
            val interfaceStyle = resolveThemeAttr(
                lifecycleActivity, ru.renritec.app.R.attr.customAlertDialogStyle
            )
            if (interfaceStyle == null) return

            val builder = AlertDialog.Builder(context, interfaceStyle)
            header?.let { builder.setTitle(it) }
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { dialogInterface, i -> }
            val dialog: Dialog = builder.create()
            dialog.show()
        }
    }

    override fun showErrorToast(text: String) = showToast(text)

    override fun showSuccessSnackBar(text: String) = showSnackBar(text)

    override fun showSuccessToast(text: String) {
        showToast(text)
    }

    override fun unlockScreen() {
        requireView().findViewById<View>(ru.renritec.app.R.id.progress_bg)
            .visibility = View.GONE
        requireView().findViewById<ProgressBar>(ru.renritec.app.R.id.progress_bar)
            .visibility = View.GONE
    }

    /**
     * The form counts as filled when all three date parts are set, a gender is chosen and the name
     * is not blank. hasChanges is asked only when the form is filled, because && stops early. The
     * button is enabled at full opacity only when both hold; otherwise it is disabled at half
     * opacity.
     */
    override fun updateSubmitBtnState() {
        var isFilled: Boolean = selectedDateCalendarFormatTriplet.first != -1 &&
                selectedDateCalendarFormatTriplet.second != -1 &&
                selectedDateCalendarFormatTriplet.third != -1 &&
                selectedGenderIndex != 0
        val name = requireView().findViewById<TextInputEditText>(
            ru.renritec.app.R.id.nameInput
        )
        isFilled = isFilled && !name.text.isNullOrBlank()

        var isChanged = isFilled &&
                presenter.hasChanges(name.text?.toString(), selectedGenderIndex, selectedDateCalendarFormatTriplet)

        requireView().findViewById<Button>(ru.renritec.app.R.id.submitBtn)
            .isEnabled = isFilled && isChanged
        requireView().findViewById<Button>(ru.renritec.app.R.id.submitBtn)
            .alpha = if (isFilled && isChanged) 1f else 0.5f
    }

    companion object {
        private const val PROFILE_ARG = "profile_arg"
        /**
         * Builds the fragment with animation parameters for the auth-screen transition, where
         * animate sets both animation flags. The profile is stored only when it is not null, so
         * checkArguments then finds no key and passes null to the presenter.
         */
        fun getProfileSettingsFragment(
            clickInfo: ClickInfo?,
            animate: Boolean,
            profileResponse: RtProfileResponse? = null
        ): ProfileSettingsFragment {
            val fragment = ProfileSettingsFragment()
            val argsBundle = Bundle()

            val startAnimation =
                TransitionAnimationParams(
                    ScreenAnimType.AUTH_SCREEN,
                    animate,
                    animate,
                    clickInfo
                )
            argsBundle.putSerializable(
                "SCREEN_ANIMATION_START_COORDINATES",
                startAnimation
            )

            if (profileResponse != null)
                argsBundle.putSerializable(PROFILE_ARG, profileResponse)

            fragment.arguments = argsBundle
            return fragment
        }
    }
}
