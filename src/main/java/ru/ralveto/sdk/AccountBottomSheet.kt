/*
 * Shows a bottom sheet of accounts to choose from, styled by the current branding. Subclasses set
 * accountsState, consentScopes and the callbacks, then call show. onCreateView applies the partner
 * title, logo, colours and agreement links. onViewCreated reads those fields to build the account
 * list and the optional consent list. Cancelling the sheet, including through the other-account
 * button, reports null to the callbacks.
 */
package ru.ralveto.sdk

import android.graphics.Bitmap
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import java.util.Locale

import ru.ralveto.sdk.R as SDK_R
import ru.ralveto.sdk.datalayer.BrandingProvider
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConsentScopes
import ru.ralveto.sdk.objects.GidUser
import ru.ralveto.sdk.presentationlayer.CustomTheme

import unnamed.AgreementBinder
import unnamed.AnchorState
import unnamed.AnchorUserAdapter
import unnamed.AnchorUserHandler
import unnamed.ClearUsersAdapter
import unnamed.ClickHandler
import unnamed.ConsentAdapter
import unnamed.ScopeConsentsViewModel

abstract class AccountBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read only in onViewCreated, so it must be set before the sheet is shown. Success and Clear
     * each pick their own adapter, and null leaves the list with no adapter.
     */
    internal var accountsState: AnchorState? = null
    internal var consentScopes: GidConsentScopes? = null
    /**
     * Both callbacks receive null when the sheet is cancelled, and either one may be left unset.
     */
    internal var accountCallback: ((GidUser?) -> Unit)? = null
    internal var accountIdCallback: ((String?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(SDK_R.layout.fragment_bottom_sheet, container, false)

        // The partner title replaces the layout's default only when branding is on and partnerName
        // is neither null nor empty.
        if (BrandingProvider.branding.brandingEnabled) {
            BrandingProvider.branding.partnerName?.let { partnerName ->
                if (partnerName.isNotEmpty()) {
                    view.findViewById<TextView>(SDK_R.id.title).text =
                        getString(SDK_R.string.gidsdk_title_partner, partnerName)
                }
            }
        }

        if (BrandingProvider.branding.brandingEnabled) {
            if (BrandingProvider.branding.logo.isNotEmpty()) {
                // The logo loads asynchronously, and the bitmap is posted to the UI thread through
                // the host activity. A result that arrives after the fragment has lost its
                // activity is not shown. When no bitmap comes back, the given error is logged, or
                // a generic one if there is none.
                GidSdk.downloadImage(BrandingProvider.branding.logo) { bitmap, error ->
                    if (bitmap != null) {
                        activity?.runOnUiThread {
                            view.findViewById<ImageView>(SDK_R.id.logo_third_party).apply {
                                setImageBitmap(bitmap as Bitmap)
                            }
                        }
                    } else {
                        GidLogger.e(error ?: RuntimeException("Image download failed"))
                    }
                }
            }
        }

        val customColors = BrandingProvider.branding.customColors

        if (customColors != null) {
            // Both checks ignore case by uppercasing with Locale.ROOT, so a theme of "dark" or a
            // device type of "android-tv" also matches.
            val isDarkTheme =
                BrandingProvider.branding.theme.uppercase(Locale.ROOT) == "DARK"
            val isTV = GidConfigProvider.getConfig().deviceType.uppercase(Locale.ROOT) == "ANDROID-TV"
            val customTheme = CustomTheme(
                context = view.context!!,
                colors = customColors,
                tv = isTV,
                darkTheme = isDarkTheme
            )
            customTheme.applyTheme(view)

            // With custom colours, the links are bound with the same theme that styled the view.
            // Otherwise both style arguments are null.
            AgreementBinder(
                view,
                view.context,
                BrandingProvider.branding,
                customColors,
                customTheme
            ).bindLinks()
        } else {
            AgreementBinder(
                view,
                view.context,
                BrandingProvider.branding,
                null,
                null
            ).bindLinks()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(SDK_R.id.account_list_recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(view.context)

        val textEmptyList = view.findViewById<TextView>(SDK_R.id.text_empty_list)

        // The empty-list text shows only when the chosen state's users list is empty. With a null
        // state, that text keeps its layout visibility.
        when (val anchorState = accountsState) {
            is AnchorState.Success -> {
                recyclerView.adapter =
                    AnchorUserAdapter(anchorState.users, AnchorUserHandler(this))
                textEmptyList.isVisible = anchorState.users.isEmpty()
            }
            is AnchorState.Clear -> {
                recyclerView.adapter =
                    ClearUsersAdapter(anchorState.users, AnchorUserHandler(this))
                textEmptyList.isVisible = anchorState.users.isEmpty()
            }
            null -> {}
        }

        val buttonOtherAccount = view.findViewById<MaterialButton>(SDK_R.id.button_other_account)

        buttonOtherAccount.apply {
            // textSize is in pixels. Above 45 px, uniform auto-sizing is turned on so the label
            // can shrink to fit the button.
            if (textSize > 45f) {
                setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }

            // Cancelling rather than dismissing goes through onCancel, so choosing another account
            // reports null to the callbacks.
            setOnClickListener { dialog?.cancel() }
        }

        if (consentScopes != null) {

            val scopesViewModel =
                ScopeConsentsViewModel(consentScopes!!, view, requireContext())

            // Groups with an empty consentName are dropped. If none remain, the consent toggle and
            // the divider line are hidden.
            val groups = scopesViewModel.groups.filter {
                it.consentName.isNotEmpty()
            }

            val scopesRecyclerView =
                view.findViewById<RecyclerView>(SDK_R.id.consent_list_recyclerView)

            scopesRecyclerView.layoutManager = LinearLayoutManager(view.context)

            scopesRecyclerView.adapter = ConsentAdapter(groups)

            val button = view.findViewById<TextView>(SDK_R.id.show_consent_scopes)

            val line = view.findViewById<View>(SDK_R.id.line)

            button.isVisible = groups.isNotEmpty()

            line.isVisible = groups.isNotEmpty()

            button.setOnClickListener(
                ClickHandler(
                    scopesRecyclerView,
                    groups,
                    line,
                    scopesViewModel,
                    button
                )
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        accountCallback?.invoke(null)
        accountIdCallback?.invoke(null)
    }
}
