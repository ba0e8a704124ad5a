/*
 * Binds the settings screen's views to typed fields from an already inflated root. bind searches
 * below the root for each of 27 required children in a fixed order and throws on the first absent
 * one, naming its resource. Only when all are present is the root cast and the private constructor
 * called. Unlike the other screens, no public field aliases the root: it is reached only through
 * getRoot. The result groups references for the adult filter row, the forward and rewind rows, two
 * theme options, the information and account buttons, the header and a version label.
 */
package ru.renritec.rutubecore.databinding;

import ru.renritec.rutubecore.R;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Not duplicated in any public field; getRoot is the only way to reach it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as RelativeLayout despite its name. The layout element must be a RelativeLayout or
     * a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout adultFilterButton;

    @NonNull
    public final TextView adultFilterDescription;

    /**
     * Typed as the appcompat SwitchCompat. The matching layout element must be that class or a
     * subclass.
     */
    @NonNull
    public final SwitchCompat adultFilterSwitchCompat;

    @NonNull
    public final TextView adultFilterTitle;

    @NonNull
    public final Button fsAboutRenritec;

    @NonNull
    public final TextView fsAboutTitle;

    @NonNull
    public final TextView fsAccountTitle;

    @NonNull
    public final Button fsClearHistory;

    @NonNull
    public final Button fsDebugPanel;

    @NonNull
    public final TextView fsFastForwardTitle;

    /**
     * The forward row's container and its value text are separate fields, so changing the shown
     * value means writing to fsForwardValueTV rather than to fsForward.
     */
    @NonNull
    public final FrameLayout fsForward;

    @NonNull
    public final TextView fsForwardValueTV;

    @NonNull
    public final Button fsLeaveFeedback;

    @NonNull
    public final Button fsLogoutBtn;

    @NonNull
    public final Button fsPrivacyPolicy;

    @NonNull
    public final FrameLayout fsRewind;

    @NonNull
    public final TextView fsRewindValueTV;

    @NonNull
    public final TextView fsSelectThemeHeader;

    @NonNull
    public final Button fsTermsOfUse;

    /**
     * Each theme option pairs a FrameLayout container with a CheckedTextView. The CheckedTextView
     * type lets callers set and read a checked state on the label.
     */
    @NonNull
    public final FrameLayout fsThemeDark;

    @NonNull
    public final CheckedTextView fsThemeDarkTv;

    @NonNull
    public final FrameLayout fsThemeWhite;

    @NonNull
    public final CheckedTextView fsThemeWhiteTv;

    @NonNull
    public final ImageButton ftBack;

    @NonNull
    public final RelativeLayout ftHeaderCont;

    /**
     * R.id.title is the same constant used by other bindings in this module. That causes no clash,
     * because each lookup searches only below the root passed to bind.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView versionText;

    /**
     * Takes 28 positional arguments, including 10 TextViews and 7 Buttons. Two same-typed
     * arguments swapped in the call compile without error and silently bind the wrong views, so
     * the call below must keep this exact order.
     */
    private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout adultFilterButton,
                                    @NonNull TextView adultFilterDescription,
                                    @NonNull SwitchCompat adultFilterSwitchCompat,
                                    @NonNull TextView adultFilterTitle, @NonNull Button fsAboutRenritec,
                                    @NonNull TextView fsAboutTitle, @NonNull TextView fsAccountTitle,
                                    @NonNull Button fsClearHistory, @NonNull Button fsDebugPanel,
                                    @NonNull TextView fsFastForwardTitle, @NonNull FrameLayout fsForward,
                                    @NonNull TextView fsForwardValueTV,
                                    @NonNull Button fsLeaveFeedback, @NonNull Button fsLogoutBtn,
                                    @NonNull Button fsPrivacyPolicy, @NonNull FrameLayout fsRewind,
                                    @NonNull TextView fsRewindValueTV,
                                    @NonNull TextView fsSelectThemeHeader, @NonNull Button fsTermsOfUse,
                                    @NonNull FrameLayout fsThemeDark, @NonNull CheckedTextView fsThemeDarkTv,
                                    @NonNull FrameLayout fsThemeWhite,
                                    @NonNull CheckedTextView fsThemeWhiteTv, @NonNull ImageButton ftBack,
                                    @NonNull RelativeLayout ftHeaderCont, @NonNull TextView title,
                                    @NonNull TextView versionText) {
        this.rootView = rootView;
        this.adultFilterButton = adultFilterButton;
        this.adultFilterDescription = adultFilterDescription;
        this.adultFilterSwitchCompat = adultFilterSwitchCompat;
        this.adultFilterTitle = adultFilterTitle;
        this.fsAboutRenritec = fsAboutRenritec;
        this.fsAboutTitle = fsAboutTitle;
        this.fsAccountTitle = fsAccountTitle;
        this.fsClearHistory = fsClearHistory;
        this.fsDebugPanel = fsDebugPanel;
        this.fsFastForwardTitle = fsFastForwardTitle;
        this.fsForward = fsForward;
        this.fsForwardValueTV = fsForwardValueTV;
        this.fsLeaveFeedback = fsLeaveFeedback;
        this.fsLogoutBtn = fsLogoutBtn;
        this.fsPrivacyPolicy = fsPrivacyPolicy;
        this.fsRewind = fsRewind;
        this.fsRewindValueTV = fsRewindValueTV;
        this.fsSelectThemeHeader = fsSelectThemeHeader;
        this.fsTermsOfUse = fsTermsOfUse;
        this.fsThemeDark = fsThemeDark;
        this.fsThemeDarkTv = fsThemeDarkTv;
        this.fsThemeWhite = fsThemeWhite;
        this.fsThemeWhiteTv = fsThemeWhiteTv;
        this.ftBack = ftBack;
        this.ftHeaderCont = ftHeaderCont;
        this.title = title;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a RelativeLayout inflated from the matching layout. If rootView is
     * not a ViewGroup at all, findChildViewById finds nothing, so the first lookup fails and the
     * message names adultFilterButton.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so its last value tells the error path which lookup
        // failed.
        int id;
        // Any break exits this block, skips the return and reaches the throw at the end.
        missingId: {
            id = R.id.adultFilterButton;
            // The element type is inferred from the assignment. A view carrying this ID but of an
            // unrelated class fails with ClassCastException, not with the missing-view message.
            RelativeLayout adultFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (adultFilterButton == null) {
                break missingId;
            }

            id = R.id.adultFilterDescription;
            TextView adultFilterDescription = ViewBindings.findChildViewById(rootView, id);
            if (adultFilterDescription == null) {
                break missingId;
            }

            // The switch is looked up independently of adultFilterButton, so it does not have to
            // be nested inside that row in the layout. Any position below the root satisfies the
            // lookup.
            id = R.id.adultFilterSwitchCompat;
            SwitchCompat adultFilterSwitchCompat = ViewBindings.findChildViewById(rootView, id);
            if (adultFilterSwitchCompat == null) {
                break missingId;
            }

            id = R.id.adultFilterTitle;
            TextView adultFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (adultFilterTitle == null) {
                break missingId;
            }

            id = R.id.fsAboutRenritec;
            Button fsAboutRenritec = ViewBindings.findChildViewById(rootView, id);
            if (fsAboutRenritec == null) {
                break missingId;
            }

            id = R.id.fsAboutTitle;
            TextView fsAboutTitle = ViewBindings.findChildViewById(rootView, id);
            if (fsAboutTitle == null) {
                break missingId;
            }

            id = R.id.fsAccountTitle;
            TextView fsAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (fsAccountTitle == null) {
                break missingId;
            }

            id = R.id.fsClearHistory;
            Button fsClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (fsClearHistory == null) {
                break missingId;
            }

            id = R.id.fsDebugPanel;
            Button fsDebugPanel = ViewBindings.findChildViewById(rootView, id);
            if (fsDebugPanel == null) {
                break missingId;
            }

            id = R.id.fsFastForwardTitle;
            TextView fsFastForwardTitle = ViewBindings.findChildViewById(rootView, id);
            if (fsFastForwardTitle == null) {
                break missingId;
            }

            id = R.id.fsForward;
            FrameLayout fsForward = ViewBindings.findChildViewById(rootView, id);
            if (fsForward == null) {
                break missingId;
            }

            // Checked after fsForward. If both are absent, only fsForward is named, because the
            // first failure ends the search.
            id = R.id.fsForwardValueTV;
            TextView fsForwardValueTV = ViewBindings.findChildViewById(rootView, id);
            if (fsForwardValueTV == null) {
                break missingId;
            }

            id = R.id.fsLeaveFeedback;
            Button fsLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
            if (fsLeaveFeedback == null) {
                break missingId;
            }

            id = R.id.fsLogoutBtn;
            Button fsLogoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (fsLogoutBtn == null) {
                break missingId;
            }

            id = R.id.fsPrivacyPolicy;
            Button fsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (fsPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.fsRewind;
            FrameLayout fsRewind = ViewBindings.findChildViewById(rootView, id);
            if (fsRewind == null) {
                break missingId;
            }

            id = R.id.fsRewindValueTV;
            TextView fsRewindValueTV = ViewBindings.findChildViewById(rootView, id);
            if (fsRewindValueTV == null) {
                break missingId;
            }

            id = R.id.fsSelectThemeHeader;
            TextView fsSelectThemeHeader = ViewBindings.findChildViewById(rootView, id);
            if (fsSelectThemeHeader == null) {
                break missingId;
            }

            id = R.id.fsTermsOfUse;
            Button fsTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (fsTermsOfUse == null) {
                break missingId;
            }

            id = R.id.fsThemeDark;
            FrameLayout fsThemeDark = ViewBindings.findChildViewById(rootView, id);
            if (fsThemeDark == null) {
                break missingId;
            }

            // The dark-option label is looked up on its own, just as its container is. If the
            // container exists but the label does not, the label's ID is the one reported.
            id = R.id.fsThemeDarkTv;
            CheckedTextView fsThemeDarkTv = ViewBindings.findChildViewById(rootView, id);
            if (fsThemeDarkTv == null) {
                break missingId;
            }

            id = R.id.fsThemeWhite;
            FrameLayout fsThemeWhite = ViewBindings.findChildViewById(rootView, id);
            if (fsThemeWhite == null) {
                break missingId;
            }

            id = R.id.fsThemeWhiteTv;
            CheckedTextView fsThemeWhiteTv = ViewBindings.findChildViewById(rootView, id);
            if (fsThemeWhiteTv == null) {
                break missingId;
            }

            id = R.id.ftBack;
            ImageButton ftBack = ViewBindings.findChildViewById(rootView, id);
            if (ftBack == null) {
                break missingId;
            }

            id = R.id.ftHeaderCont;
            RelativeLayout ftHeaderCont = ViewBindings.findChildViewById(rootView, id);
            if (ftHeaderCont == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Last check. If only versionText is absent, the 26 earlier views are found and then
            // discarded before the exception is thrown.
            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup. A root of another ViewGroup type
            // that contains all 27 children therefore fails with ClassCastException at this line,
            // not with the missing-view message.
            return new FragmentSettingsBinding((RelativeLayout) rootView, adultFilterButton,
                    adultFilterDescription, adultFilterSwitchCompat, adultFilterTitle, fsAboutRenritec,
                    fsAboutTitle, fsAccountTitle, fsClearHistory, fsDebugPanel, fsFastForwardTitle,
                    fsForward, fsForwardValueTV, fsLeaveFeedback, fsLogoutBtn, fsPrivacyPolicy,
                    fsRewind, fsRewindValueTV, fsSelectThemeHeader, fsTermsOfUse, fsThemeDark,
                    fsThemeDarkTv, fsThemeWhite, fsThemeWhiteTv, ftBack, ftHeaderCont, title,
                    versionText);
        }
        // Produces the package-qualified name. For example, an absent fsLogoutBtn gives a message
        // ending in ":id/fsLogoutBtn".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked; callers that let it propagate see the failing ID in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
