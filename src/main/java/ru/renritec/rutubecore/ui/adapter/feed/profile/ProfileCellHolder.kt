/*
 * Shows a feed profile cell by swapping one of three layouts, inflated once up front, into the
 * item root: full profile, error, or a sign-in stub. The presenter first picks the layout through
 * setMode, then fills the profile layout through the text and image setters. The two inner holders
 * look up child views once and route clicks back to the presenter. Profile-specific actions cast
 * the presenter to ProfileCellPresenter.
 */
package ru.renritec.rutubecore.ui.adapter.feed.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.rutubecore.ui.rtpicasso.RtPicasso

class ProfileCellHolder(view: View) : BaseResourceHolder(view), ProfileCellView {
    private var mode: ProfileCellPresenter.CellMode? = null
    private val rootView: ViewGroup = itemView as ViewGroup
    /**
     * Inflated against the root for layout params but not attached; setMode attaches exactly one
     * of these at a time.
     */
    private val errorView: View = LayoutInflater.from(rootView.context)
        .inflate(R.layout.container, rootView, false)
    private val profileView: View = LayoutInflater.from(rootView.context)
        .inflate(R.layout.cell_profile, rootView, false)
    private val noAuthProfileView: View = LayoutInflater.from(rootView.context)
        .inflate(R.layout.cell_profile_no_auth, rootView, false)

    /**
     * Bound to profileView whether or not it is attached, so setters still work while another
     * layout is showing.
     */
    private val details = ProfileDetailsViewHolder(profileView)

    init {
        // the stub wires its own click listeners, no reference is kept
        ProfileNoAuthStubViewHolder(noAuthProfileView)
    }

    override fun setupClickListener(view: View) {
        //nothing to do
    }


    /**
     * Picture loads straight into the profile layout's background view with no fade-in.
     */
    override fun setBackgroundUrl(url: String?) {
        RtPicasso.with(itemView.context).load(url).noFade().design(blackDesign)
            .into(details.profileBackground)
    }

    override fun setEmail(email: String?) {
        details.email.text = email
    }

    override fun setImageHeight(height: Int) {
        //do nothing
    }

    override fun setImageUrl(url: String?) {
        // The avatar is cropped to a circle before being shown.
        RtPicasso.with(itemView.context).load(url).noFade().design(blackDesign)
            .transform(CircleTransform())
            .into(details.profileAvatar)
    }

    override fun setMode(mode: ProfileCellPresenter.CellMode, noNeedForRegistrationButton: Boolean) {
        this.mode = mode
        // Clearing first keeps a single child and avoids adding a view that still has a parent,
        // which Android rejects with an exception.
        rootView.removeAllViews()
        when (mode) {
            ProfileCellPresenter.CellMode.NORMAL -> {
                rootView.addView(profileView)
                // Edits the root's existing layout params in place, so the root must already have
                // them.
                rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            ProfileCellPresenter.CellMode.ERROR -> {
                rootView.addView(errorView)
                rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            ProfileCellPresenter.CellMode.UNAUTHORIZED -> {
                rootView.addView(noAuthProfileView)
                // The sign-in stub fills the parent, while the profile and error layouts wrap
                // their content.
                rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // The button label and message are reset every time the unauthorized mode is
                // applied.
                val enterBtn =
                    noAuthProfileView.findViewById<Button>(R.id.enterButton)
                val ctaTextMessage = noAuthProfileView.findViewById<TextView>(R.id.ctaTextMessage)
                enterBtn.text = rootView.context.getString(R.string.info_cis_text_login_btn)
                ctaTextMessage.text = rootView.context.getString(R.string.enter_to_profile_cis)
            }
            else -> {}
        }
    }

    override fun setName(name: String?) {
        details.name.text = name
    }

    /**
     * Fields left public are the ones the outer setters write to.
     */
    inner class ProfileDetailsViewHolder(view: View) {

        val profileBackground: ImageView = view.findViewById(R.id.profileBackground)
        private val profileAvatarShadow: View = view.findViewById(R.id.profileAvatarShadow)
        val profileAvatar: ImageView = view.findViewById(R.id.profileAvatar)
        private val uploadButton: FrameLayout = view.findViewById(R.id.uploadButton)
        private val profileSettingsButton: FrameLayout = view.findViewById(R.id.profileSettingsButton)

        private val settingsButton: FrameLayout = view.findViewById(R.id.settingsButton)
        val name: TextView = view.findViewById(R.id.name)
        val email: TextView = view.findViewById(R.id.email)

        init {
            // The nullable cast skips the click while there is no presenter, but throws if the
            // presenter is of another type. Only the two settings buttons are debounced.
            profileSettingsButton.clickWithDebounce { (presenter as ProfileCellPresenter?)?.onProfileSettingsClick() }
            settingsButton.clickWithDebounce { presenter?.onSettingsClick() }
            uploadButton.setOnClickListener { (presenter as ProfileCellPresenter?)?.onUploadClick() }
        }
    }

    inner class ProfileNoAuthStubViewHolder(view: View) {

        private val profileBackground: ImageView = view.findViewById(R.id.profileBackground)
        private val profileTopPlaceholder: View = view.findViewById(R.id.profileTopPlaceholder)
        private val profileAvatarShadow: View = view.findViewById(R.id.profileAvatarShadow)
        private val profileAvatar: ImageView = view.findViewById(R.id.profileAvatar)
        private val uploadButton: ImageView = view.findViewById(R.id.uploadButton)
        private val settingsButton: ImageView = view.findViewById(R.id.settingsButton)
        private val enterButton: Button = view.findViewById(R.id.enterButton)

        init {
            settingsButton.setOnClickListener { presenter?.onSettingsClick() }
            enterButton.setOnClickListener {
                (presenter as ProfileCellPresenter).onAuthClick()
            }
            // The shadow's gradient circle is set in code rather than taken from the layout.
            profileAvatarShadow.background =
                ContextCompat.getDrawable(view.context, R.drawable.bg_avatar_circle_gradient)
            // ViewCompat applies the zero elevation in a way that is safe on older API levels.
            ViewCompat.setElevation(enterButton, 0f)
        }
    }
}
