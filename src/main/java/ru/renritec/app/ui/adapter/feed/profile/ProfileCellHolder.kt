/*
 * A feed cell that shows one of three layouts (profile details, a sign-in stub or an error
 * container) in its root view group, depending on the mode the presenter sets. Each layout is
 * inflated once when the holder is built and reused on every setMode call. The setters load the
 * background and avatar images and fill in the name and email of the profile layout. Two inner
 * holders wire taps to the presenter. The upload tap first asks the presenter to check storage
 * access and only then forwards the upload.
 */
package ru.renritec.app.ui.adapter.feed.profile

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import androidx.core.view.ViewCompat

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.adapter.feed.profile.ProfileCellPresenter.CellMode
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.utils.ThemeAttributes
import ru.renritec.app.utils.clickWithDebounce
import ru.renritec.core.permissions.PermissionResult

class ProfileCellHolder(view: View) : BaseResourceHolder(view), ProfileCellView {

    /**
     * Left empty: every click in this cell is wired in the init blocks of the two inner holders.
     */
    override fun setupClickListener(view: View) {
    }

    val rootView = itemView as ViewGroup
    /**
     * All three layouts are inflated with attachToRoot false. They join the hierarchy only when
     * setMode adds one of them.
     */
    val errorView = LayoutInflater.from(rootView.context).inflate(R.layout.container, rootView, false)!!
    val profileView = LayoutInflater.from(rootView.context).inflate(R.layout.cell_profile, rootView, false)!!
    val noAuthProfileView =
        LayoutInflater.from(rootView.context).inflate(R.layout.cell_profile_no_auth, rootView, false)!!

    /**
     * Built once for profileView. Its init block registers that layout's click listeners.
     */
    val details = ProfileDetailsViewHolder(profileView)

    private val storagePermission: String = Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Written only by setMode. Nothing in this class reads it back.
     */
    private var mode: CellMode? = null

    init {
        // The init block attaches the listeners and the avatar background to noAuthProfileView's
        // child views.
        ProfileNoAuthStubViewHolder(noAuthProfileView) // можно просто не сохранять холдер
    }

    private fun openAppSystemSettings() {
        // Passes null options, so the settings screen opens with the default activity transition.
        ContextCompat.startActivity(rootView.context, Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens the system details page for the fixed package "ru.renritec.app", where storage
            // access can be granted by hand.
            data = Uri.fromParts("package", "ru.renritec.app", null)
        }, null)
    }

    private fun showDialog() {
        rootView.context?.let { context ->
            val aStyle =
                ThemeAttributes.resolveAttr(context, R.attr.customAlertDialogStyle)
            // If the custom dialog style attribute does not resolve, the builder uses the
            // context's default alert dialog theme.
            val builder = aStyle?.let { AlertDialog.Builder(context, it) } ?: AlertDialog.Builder(context)
            builder.apply {
                setTitle("Ошибка")
                setMessage("Для загрузки видео, приложению необходимо получить доступ к памяти. Перейти в настройки?")
                setPositiveButton("Перейти") { _, _ ->
                    openAppSystemSettings()
                }
                // A null listener still dismisses the dialog, so Cancel only closes it.
                setNegativeButton("Отмена", null)
            }
            builder.create().show()
        }
    }

    override fun setBackgroundUrl(url: String?) {
        // The url goes to the loader as given, and isBlackDesign comes from the base holder.
        RtPicasso.with(itemView.context)
            .load(url)
            .noFade()
            .design(isBlackDesign)
            .into(details.profileBackground)
    }

    override fun setEmail(email: String?) {
        details.email.text = email
    }

    /**
     * Left empty, so any height the presenter passes is ignored.
     */
    override fun setImageHeight(height: Int) {
    }

    /**
     * Same load chain as the background, with a circular crop applied before the image reaches the
     * avatar view.
     */
    override fun setImageUrl(url: String?) {
        RtPicasso.with(itemView.context)
            .load(url)
            .noFade()
            .design(isBlackDesign)
            .transform(CircleTransform())
            .into(details.profileAvatar)

    }

    override fun setMode(mode: CellMode, noNeedForRegistrationButton: Boolean) {
        this.mode = mode
        // The old child must be removed first. Adding a view that still has a parent throws
        // IllegalStateException, and the same three instances are re-added on every mode change.
        rootView.removeAllViews()
        when (mode) {
            CellMode.NORMAL -> {
                rootView.addView(profileView)
                rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            CellMode.UNAUTHORIZED -> {

                rootView.addView(noAuthProfileView)
                // Only the sign-in stub fills the parent's height. NORMAL and ERROR wrap their
                // content.
                rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                noAuthProfileView.apply {
                    // The rootView must be qualified here. Inside apply the receiver is a View,
                    // whose own rootView property would resolve to View.getRootView() instead.
                    // Both texts are set again each time this mode is entered.
                    findViewById<Button>(R.id.enterButton).text = this@ProfileCellHolder.rootView.context.getString(R.string.info_cis_text_login_btn)
                    findViewById<TextView>(R.id.ctaTextMessage).text = this@ProfileCellHolder.rootView.context.getString(R.string.enter_to_profile_cis)
                }
            }
            CellMode.ERROR -> {
                rootView.addView(errorView)
                rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun setName(name: String?) {
        details.name.text = name
    }

    inner class ProfileDetailsViewHolder(view: View) {
        val profileBackground: ImageView = view.findViewById(R.id.profileBackground)
        val profileAvatarShadow: View = view.findViewById(R.id.profileAvatarShadow)
        val profileAvatar: ImageView = view.findViewById(R.id.profileAvatar)
        val uploadButton: FrameLayout = view.findViewById(R.id.uploadButton)
        val profileSettingsButton: FrameLayout = view.findViewById(R.id.profileSettingsButton)
        val settingsButton: FrameLayout = view.findViewById(R.id.settingsButton)
        val name: TextView = view.findViewById(R.id.name)
        val email: TextView = view.findViewById(R.id.email)

        init {
            // This button and the settings button are debounced, while the upload button below
            // uses a plain listener.
            profileSettingsButton.clickWithDebounce {
                (presenter as ProfileCellPresenter?)?.onProfileSettingsClick()
            }
            settingsButton.clickWithDebounce {
                presenter?.onSettingsClick()
            }
            // The callback takes the permission result. Granted goes on to onUploadClick.
            // Rationale and null do nothing. Any other result opens the settings dialog.
            uploadButton.setOnClickListener {
                (presenter as ProfileCellPresenter?)?.checkStoragePermissions(storagePermission) {
                    // без доступа и без показа объяснения предлагаем перейти в настройки
                    if (it == PermissionResult.Granted) {
                        (presenter as ProfileCellPresenter?)?.onUploadClick()
                    } else if (it != null && it != PermissionResult.Rationale) {
                        showDialog()
                    }
                }
            }
        }

    }

    inner class ProfileNoAuthStubViewHolder(view: View) {
        val profileBackground: ImageView = view.findViewById(R.id.profileBackground)
        val profileTopPlaceholder: View = view.findViewById(R.id.profileTopPlaceholder)
        val profileAvatarShadow: View = view.findViewById(R.id.profileAvatarShadow)
        val profileAvatar: ImageView = view.findViewById(R.id.profileAvatar)
        val uploadButton: ImageView = view.findViewById(R.id.uploadButton)
        val settingsButton: ImageView = view.findViewById(R.id.settingsButton)
        val enterButton: Button = view.findViewById(R.id.enterButton)

        init {

            // Undebounced, unlike the settings button in the profile layout, and it forwards to
            // the same presenter method.
            settingsButton.setOnClickListener {
                presenter?.onSettingsClick()
            }
            enterButton.setOnClickListener {
                (presenter as ProfileCellPresenter).onAuthClick()
            }
            // The gradient circle behind the avatar is set in code when the holder is built.
            profileAvatarShadow.background = ContextCompat.getDrawable(view.context, R.drawable.bg_avatar_circle_gradient)
            // Zero elevation removes the button's raised shadow.
            ViewCompat.setElevation(enterButton, 0f)
        }

    }
}
