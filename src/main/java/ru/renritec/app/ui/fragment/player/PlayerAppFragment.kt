/*
 * Shows the app's video player on top of a base player fragment and implements the view callbacks
 * that PlayerAppPresenter calls. It drives its own MvpDelegate through the fragment lifecycle, so
 * the injected presenter is created, attached, detached and destroyed alongside the fragment.
 * Loading, error, no-access and picture overlays are inflated on demand into the root view and
 * kept in nullable fields, and each show method is paired with a remove method over the same
 * field. The "PAYLOAD" argument decides whether the extra or the main controller and presenter are
 * taken from RootActivity's presenter. Control opacity follows maximizingProgress, and the
 * settings popup is built from the quality and speed info.
 */
package ru.renritec.app.ui.fragment.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.H

import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.color.MaterialColors

import rtplayer.ui.fragment.base.player.BasePlayerFragment

import kotlin.concurrent.thread
import kotlin.reflect.KClass

import ru.renritec.app.R
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.network.style.CellStyleResolver
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialogItem
import ru.renritec.app.ui.fragment.dialogs.ChoiceSubDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceSubDialogItem
import ru.renritec.app.ui.popup.showPopupMenu
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.ui.view.PurchaseButton
import ru.renritec.app.ui.view.SimpleImageView
import ru.renritec.app.utils.setOnClickListenerWithCoroutines
import ru.renritec.rutubeplayer.model.RtQualitiesInfo
import ru.renritec.rutubeplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.rutubeplayer.player.controller.PlayerController
import ru.renritec.rutubeplayer.ui.view.PinchForScaleView
import ru.renritec.rutubeplayer.ui.view.PlayerOverlayView
import ru.renritec.rutubeplayer.ui.view.TouchForAllFrameLayout
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState
import ru.renritec.rutubeplayer.ui.view.playercontrols.SimplePlayerControlsView
import ru.renritec.rutubeplayer.ui.view.skip.SkipView
import ru.renritec.rutubeplayer.ui.view.viewswitcher.StateOpacityProvider
import org.norvevik.g.utils.f_2

class PlayerAppFragment : BasePlayerFragment(), PlayerAppFragmentView {
    companion object

    /**
     * Each of these four overlays is null while not shown; the show methods inflate only when the
     * field is null, and the remove methods detach the view and null the field so the next show
     * inflates a fresh one.
     */
    private var loadingLayout: View? = null
    private var errorLayout: View? = null
    private var noAccessLayout: View? = null
    private var picLayout: View? = null

    private var playerControls: SimplePlayerControlsView? = null
    private var playerOverlayView: PlayerOverlayView? = null
    @InjectPresenter
    internal lateinit var appPresenter: PlayerAppPresenter
    /**
     * Holds the popup opened by the last showPlayerPicker so that cancelQualityDialog can dismiss
     * it.
     */
    private var playerPopup: H? = null
    /**
     * Created on first use by getMvpDelegate and shared by every lifecycle callback below.
     */
    private var mMvpDelegate: MvpDelegate<out PlayerAppFragment>? = null
    /**
     * Set in onSaveInstanceState and cleared in onStart and onResume; onDestroy reads it to tell a
     * state-saving teardown from a real removal.
     */
    private var mIsStateSaved = false
    /**
     * The setter calls updateOpacity so the controls pick up the new value at once instead of
     * waiting for their next state change; the default of 1.0 keeps them fully opaque.
     */
    var maximizingProgress: Float = 1.0f
        set(value) {
            field = value
            playerControls?.updateOpacity()
        }

    /**
     * Turns off clipping on the touch, skip and controls containers so their children can draw
     * outside their bounds, and pulls the outer playback view down with a negative bottom margin
     * of 8dp in pixels, for example -16px at a display density of 2.0. It needs the inflated view
     * tree and an attached context, so it runs at the end of onViewCreated.
     */
    private fun extraViewTreeSetup(view: View)
    {
        view.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)?.apply { clipChildren = false; clipToPadding = false }
        view.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)?.apply { clipChildren = false; clipToPadding = false; setOffset(-3) }
        view.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.apply { clipChildren = false; clipToPadding = false }
        (view.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.getChildAt(0) as? FrameLayout)?.apply { clipChildren = false; clipToPadding = false }
        listOf(R.id.pclPlaybackOuter).forEach {
            val pbView = view.findViewById<PlaybackView>(it)
            pbView.layoutParams = (pbView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = CellStyleResolver.dpToPx(8, context?.resources?.displayMetrics!!) * -1
            }
        }
    }

    /**
     * Lazy creation means the delegate exists no matter which lifecycle callback reaches it first.
     */
    private fun getMvpDelegate(): MvpDelegate<*>
    {
        if (mMvpDelegate == null) {
            mMvpDelegate = MvpDelegate(this)
        }
        return mMvpDelegate!!
    }

    /**
     * Because removeNoAccess runs first, the null check below always passes, so each call inflates
     * a new overlay, either the purchase layout or the plain no-access layout. Title, text and
     * button label are set only when the chosen layout has those views, and onClick is wired both
     * to a plain button and to a PurchaseButton, whichever the layout contains.
     */
    private fun showNoAccess(
        title: String,
        text: String,
        buttonText: String,
        bgUrl: String? = null,
        isPurchase: Boolean = false,
        onClick: () -> Unit
    ): Unit {
        removeNoAccess();
        if (noAccessLayout == null) {
            if (isPurchase) {
                noAccessLayout = onGetLayoutInflater(null).inflate(R.layout.layout_player_purchase, getView() as ViewGroup, false)
            } else {
                noAccessLayout = onGetLayoutInflater(null).inflate(R.layout.layout_player_no_access, getView() as ViewGroup, false)
            }
            (getView() as ViewGroup).addView(noAccessLayout);

            // The background image is loaded and made visible only when a URL is given.
            if (bgUrl != null) noAccessLayout?.findViewById<ImageView>(R.id.lpnaImage)?.apply {
                RtPicasso.with(context!!).load(bgUrl).noFade().cropMode(RtPicasso.CropMode.CENTER_CROP).into(this);
                setVisibility(View.VISIBLE);
            }
            noAccessLayout?.findViewById<TextView>(R.id.lpnaTitle).apply {
                if (this != null) {
                    setText(title)
                }
            }
            noAccessLayout?.findViewById<TextView>(R.id.lpnaText).apply {
                if (this != null) {
                    setText(text);
                }
            }
            noAccessLayout?.findViewById<TextView>(R.id.lpnaButton).apply {
                if (this != null) {
                    setText(buttonText)
                }
            }
            noAccessLayout?.findViewById<Button>(R.id.lpnaButton)?.apply {
                setOnClickListenerWithCoroutines {
                    onClick()
                }
            }
            noAccessLayout?.findViewById<PurchaseButton>(R.id.lpnaPurchaseButton).apply {
                if (this != null) {
                    clickListener = {
                        onClick()
                    }
                }
            }
        }
    }

    override fun cancelQualityDialog(): Unit
    {
        playerPopup?.dismiss()
    }

    /**
     * Walks three parents up from the root view; returns null if any of them is missing or the
     * third is not a FrameLayout.
     */
    protected override fun getFullScreenLayout(): FrameLayout?
    {
        return (view?.parent?.parent?.parent as? FrameLayout)
    }

    /**
     * A non-null result is what makes onCreatePresenter and provideAppPresenter pick the extra
     * controller and presenter; a missing or differently typed "PAYLOAD" gives null.
     */
    protected fun getParams(): PlayerAppFragmentParams?
    {
        return (getArguments()?.getSerializable("PAYLOAD") as? PlayerAppFragmentParams)
    }

    /**
     * Tints the loader of each playback view with colorAccent, using the given default colour when
     * the attribute does not resolve; return@forEach skips the view when the fragment has no root
     * view.
     */
    override fun makeDesignBlack()
    {
        listOf(R.id.palPlayback, R.id.pclPlaybackInner, R.id.pclPlaybackOuter).forEach {
            view?.findViewById<PlaybackView>(it)?.apply {
                setLoaderColor(MaterialColors.getColor(getView() ?: return@forEach, R.attr.colorAccent, -256))
            }
        }
    }

    override fun minimizePlayer(): Unit
    {
        activity?.apply { onBackPressed() }
    }

    /**
     * The delegate's onCreate runs before super.onCreate, so appPresenter is already injected when
     * the base class sets up the overlay through onCreateControlsOverlay.
     */
    override fun onCreate(savedInstanceState: Bundle?): Unit
    {
        getMvpDelegate().onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        updateAdId()
    }

    /**
     * Relies on appPresenter having been injected in onCreate before the overlay is created.
     */
    protected override fun onCreateControlsOverlay(context: Context): View?
    {
        playerOverlayView = PlayerOverlayView(context);
        playerOverlayView?.bindPresenter(appPresenter);
        return playerOverlayView;
    }

    override fun onCreatePresenter(context: Context): PlayerController
    {
        return if (getParams() != null) (activity as RootActivity).presenter.extraController else (activity as RootActivity).presenter.renritecPlayerController
    }

    /**
     * A finishing activity always destroys the presenters. Otherwise the loop walks up the parent
     * fragments and stops at the first one being removed. For example, if this fragment is not
     * being removed but its grandparent is, the loop ends there and the presenters are destroyed.
     */
    override fun onDestroy(): Unit
    {
        super.onDestroy();
        if (activity!!.isFinishing)
        {
            getMvpDelegate().onDestroy();
            return;
        }
        // presenters are kept when the destruction follows a saved state
        if (mIsStateSaved)
        {
            mIsStateSaved = false;
            return;
        }

        // stopping local presenters
        var anyParentIsRemoving  = false;
        var parent = getParentFragment();
        while (!anyParentIsRemoving && parent != null)
        {
            anyParentIsRemoving  = parent.isRemoving();
            parent = parent.getParentFragment();
        }

        if (isRemoving() || anyParentIsRemoving)
        {
            getMvpDelegate().onDestroy();
        }
    }

    /**
     * Detaches the view from the presenters before the delegate drops its view state.
     */
    override fun onDestroyView(): Unit
    {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    /**
     * Every overlay is inflated through this method, so in the black design they all pick up
     * ListTheme from the wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater
    {
        val super_onGetLayoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        val presenter =  (activity as? RootActivity)?.presenter
        if (presenter?.isBlackDesign() == true)
        {
            val wrapped: ContextThemeWrapper = ContextThemeWrapper(getContext(), R.style.ListTheme)
            return super_onGetLayoutInflater.cloneInContext(wrapped);
        }
        else
        {
            return super_onGetLayoutInflater;
        }
    }

    /**
     * Re-attaching here undoes the detach done in onSaveInstanceState when the fragment comes back
     * without being stopped.
     */
    override fun onResume(): Unit
    {
        super.onResume();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    /**
     * Detaching after the state is saved means the presenters deliver no view commands while the
     * state is frozen.
     */
    override fun onSaveInstanceState(outState: Bundle): Unit
    {
        super.onSaveInstanceState(outState);
        mIsStateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    /**
     * Only the postAction callback reaches the OAuth flow on RootActivity; nothing happens if the
     * activity is null.
     */
    fun onSignInOrUp(videoUrl: String? = null, postAction: ((Boolean) -> Unit)? = null): Unit
    {
        (activity as RootActivity?)?.openOAuth(postAction);
    }

    override fun onStart(): Unit
    {
        super.onStart();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    override fun onStop(): Unit
    {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    /**
     * Example: with maximizingProgress at 0.3 the controls are drawn at 0.3 opacity in any state
     * except LOADING and ERROR, which give 1.0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit
    {
        super.onViewCreated(view, savedInstanceState);
        playerControls = view.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols);
        // Controls stay opaque while loading or on error, otherwise they follow the maximizing progress
        playerControls?.setOpacityProvider(object : StateOpacityProvider<PlayerUiState?>() {
            override fun opacityForState(state: PlayerUiState?): Float
            {
                return if (state == null) (maximizingProgress) else when(state){
                    PlayerUiState.LOADING,PlayerUiState.ERROR -> 1.0f
                    else -> maximizingProgress
                };
            }

        });

        playerControls?.setOnCollapseClickListener { appPresenter?.onCollapseClick() }
        extraViewTreeSetup(view);
    }

    /**
     * Called through the presenter binder's providePresenter. It uses the same getParams test as
     * onCreatePresenter, so the presenter and the controller always come from the same branch.
     */
    @ProvidePresenter
    fun provideAppPresenter(): PlayerAppPresenter
    {
        return if (getParams() != null) (activity as RootActivity).presenter.extraPlayerAppPresenter else (activity as RootActivity).presenter.playerPresenter
    }

    override fun removeError(): Unit
    {
        if (errorLayout != null)
        {
            (getView() as ViewGroup).removeView(errorLayout);
            errorLayout = null;
        }
    }

    override fun removeLoading(): Unit
    {
        if (loadingLayout != null)
        {
            (getView() as ViewGroup).removeView(loadingLayout);
            loadingLayout = null;
        }
    }

    /**
     * Also called at the start of showNoAccess, so any overlay already shown is replaced.
     */
    override fun removeNoAccess(): Unit
    {
        if (noAccessLayout != null)
        {
            (getView() as ViewGroup).removeView(noAccessLayout);
            noAccessLayout = null;
        }
    }

    override fun removePicture(): Unit
    {
        if (picLayout != null)
        {
            (getView() as ViewGroup).removeView(picLayout);
            picLayout = null;
        }
    }

    override fun setFullscreenMode(isFullscreen: Boolean): Unit
    {
        super.setFullscreenMode(isFullscreen);
        playerOverlayView?.setFullscreenMode(isFullscreen);
    }

    override fun setPlayerBottomMargin(shouldBeSet: Boolean): Unit
    {
        setPlayerContainerBottomMargin(shouldBeSet);
    }

    /**
     * Whatever shouldBeSet is, the texture container and the margin container both get a bottom
     * margin of 0.
     */
    protected override fun setPlayerContainerBottomMargin(shouldBeSet: Boolean): Unit
    {
        listOf(R.id.amTextureContainer).forEach {
            val layout = view?.findViewById<PinchForScaleView>(it)
            val params = layout?.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            layout?.layoutParams = params
        }
        listOf(R.id.pclContainerWithMottomMargin).forEach {
            view?.findViewById<FrameLayout>(it)?.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = 0 }
            }
        }
    }

    /**
     * Applies the speed index saved in preferences if an available speed has that index; otherwise
     * the default speed is used. For example, a saved index of 3 with available indices 0 to 2
     * falls back to defaultSpeed.
     */
    override fun setVideoSpeed(speedInfo: RtSpeedInfo): Unit
    {
        val index: Int = appPresenter.prefs.getSpeedIndex()
        appPresenter.onSpeedSelected(speedInfo.availableSpeeds.firstOrNull { it.index == index } ?: RtVideoSpeed.defaultSpeed());
    }

    /**
     * A null title is shown as empty text.
     */
    override fun setVideoTitle(title: String?): Unit
    {
        playerOverlayView?.setTitle(title ?: "");
    }

    /**
     * Repeated calls reuse the existing layout and only replace the message text.
     */
    override fun showError(text: String): Unit
    {
        if (errorLayout == null)
        {
            errorLayout = onGetLayoutInflater(null).inflate(R.layout.layout_player_error, getView() as ViewGroup, false);
            (getView() as ViewGroup).addView(errorLayout);
        }
        (errorLayout?.findViewById<TextView>(R.id.lpeText).apply {
            if (this != null) {
                setText(text)
            }
        })
    }

    override fun showLoading(): Unit
    {
        if (loadingLayout == null)
        {
            loadingLayout = onGetLayoutInflater(null).inflate(R.layout.layout_player_loading, getView() as ViewGroup, false);
            (getView() as ViewGroup).addView(loadingLayout);
        }
    }

    /**
     * When the user taps, an authorized user goes straight to processPurchase; otherwise
     * isRestartPurchase is set on the presenter before the sign-in flow opens with an empty
     * callback.
     */
    override fun showNoAccessPurchase(feedItem: PurchaseFeedItem, bgUrl: String?): Unit
    {
        showNoAccess(feedItem.title!!, feedItem.description!!, context?.getString(R.string.purchase_btn_player_buy)!!, bgUrl, true) {
            if (appPresenter.authorizationManager.isAuthorized()) appPresenter?.processPurchase(feedItem) else {
                appPresenter.isRestartPurchase = true;
                onSignInOrUp(null) {};
            }
        }
    }

    /**
     * Does nothing when no overlay is shown or the current overlay has no purchase button.
     */
    override fun showNoAccessPurchaseState(state: PurchaseUIState): Unit
    {
        noAccessLayout?.findViewById<PurchaseButton>(R.id.lpnaPurchaseButton).apply {
            if (this != null) {
                setPurchaseState(state)
            }
        }
    }

    /**
     * The overlay is added even when thumbUrl is null, but an image is loaded only when a URL is
     * given. If the activity is not a RootActivity, the black design is assumed.
     */
    override fun showPicture(thumbUrl: String?): Unit
    {
        if (picLayout == null)
        {
            picLayout = onGetLayoutInflater(null).inflate(R.layout.layout_player_picture, getView() as ViewGroup, false);
            (getView() as ViewGroup).addView(picLayout);
        }
        if (thumbUrl == null)
        {
            return
        }
        picLayout?.findViewById<SimpleImageView>(R.id.lppImage).apply {
            if (this != null) {
                val blackDesign = (activity as? RootActivity)?.presenter?.isBlackDesign() ?: true
                RtPicasso.with(this@PlayerAppFragment.context!!).load(thumbUrl).noFade().design(blackDesign).into(this)
            };
        }
    }

    /**
     * Builds a popup with a quality submenu, a speed submenu if any speeds exist, and a report
     * item last, then anchors it to the settings button. Nothing is shown when the controls or
     * their button are missing.
     */
    override fun showPlayerPicker(qualitiesInfo: RtQualitiesInfo, speedInfo: RtSpeedInfo, videoId: String): Unit
    {
        val qualityIndex = qualitiesInfo.selectedIndex;
        val speedIndex = speedInfo.selectedIndex;

        val complainItem: ChoiceDialogItem = ChoiceDialogItem(10003, getString(R.string.report_this_video), null, { appPresenter?.onComplain(videoId); });
        val topItems: MutableList<ChoiceDialogItem> = mutableListOf<ChoiceDialogItem>();

        val qualitySubDialogItems = mutableListOf<ChoiceSubDialogItem>()
        val speedSubDialogItems = mutableListOf<ChoiceSubDialogItem>()

        val resolutionFilter = hashSetOf<Int>()

        // Auto first, then by height; only one entry per resolution is kept
        val newQuality = qualitiesInfo.availableQualities.sortedByDescending { it.heightPixel }.sortedByDescending { it.auto }.filter { q ->
            val isExists = resolutionFilter.contains(q.heightPixel)
            resolutionFilter.add(q.heightPixel)
            !isExists
        }
        newQuality.forEach { q: RtVideoQuality ->
            val index = q.index
            val title = if (q.auto) getString(R.string.auto) else "${q.heightPixel}p"
            qualitySubDialogItems.add( ChoiceSubDialogItem(index, title) {appPresenter.onQualitySelected(q); })
        }

        speedInfo.availableSpeeds.forEach {q: RtVideoSpeed ->
            val indexValue = q.index
            val titleText = if (q.normal) getString(R.string.normal_speed) else q.coefficient.toString()
            speedSubDialogItems.add( ChoiceSubDialogItem(indexValue, titleText) {appPresenter.onSpeedSelected(q); })
        }

        val infoSubDialog = ChoiceSubDialog(qualityIndex, qualitySubDialogItems)
        topItems.add( ChoiceDialogItem(10007, "Качество", null, null, infoSubDialog) )

        if (speedSubDialogItems.size > 0)
        {
            // The submenu marks the stored selected speed if it is in the list, and otherwise the
            // first available speed.
            val index = speedInfo.availableSpeeds.firstOrNull { it.index == speedIndex }?.let { speedIndex } ?: speedInfo.availableSpeeds[0].index
            topItems.add( ChoiceDialogItem(10006, "Скорость", null, null, ChoiceSubDialog(index, speedSubDialogItems)) )
        }

        topItems.add(complainItem);

        val popupMenu = ChoiceDialog(topItems)

        playerControls?.getSettingsButton()?.let { view ->
            playerPopup = showPopupMenu(view, popupMenu)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit
    {

    }

    fun onDialogFragmentResult(clazz: KClass<out BaseFullFragment>, result: Any?): Unit
    {

    }

    // Reads the advertising id off the main thread and passes it to the player controller
    private fun updateAdId(): Unit
    {
        // The lookup and the catch both run on this background thread. Only the result is posted
        // to the UI thread, where it is passed to the controller. Any Throwable is caught and
        // ignored, which leaves the advertising id unset.
        thread(isDaemon = false) {
            activity?.let {
                try
                {
                    val adInfo = androidx.preference.a.a(it)
                    it.runOnUiThread {
                        presenter?.let { controller ->
                            f_2.a("XMSRouter", "((com.google.android.gms.ads.identifier.AdvertisingIdClient.Info) this.getGInstance()).getId()")
                            controller.setAdvertisingId((adInfo.getGInstance() as AdvertisingIdClient.Info).id)
                        }
                    }
                }
                catch (e: Throwable)
                {
                }
            }
        }
    }
}
