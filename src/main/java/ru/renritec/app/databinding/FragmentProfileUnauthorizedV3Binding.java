/*
 * Keeps final references to the views of one inflated layout whose root is a ConstraintLayout, so
 * screen code can reach each view without doing its own lookups. The static bind method is the
 * only way to get an instance. It looks up each required child of a given root by resource id in a
 * fixed order, then hands all results to the private constructor, and getRoot later returns that
 * same root. The first view that cannot be found stops the lookup, and bind throws a
 * NullPointerException naming that id, so any instance it returns has every field set. References
 * never change after construction, so a root inflated anew needs its own bind call.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;

/**
 * Instances are plain holders with no behavior beyond getRoot. All lookup work happens once in
 * bind, and because the fields are final, callers can read them freely but cannot swap in another
 * view after binding.
 */
public final class FragmentProfileUnauthorizedV3Binding implements ViewBinding {
    /**
     * Every public field below is non-null on any instance returned by bind, because bind throws
     * before construction if any lookup yields null.
     */
    public final Button agreementBtn;
    public final Button fllBackErr;
    public final ConstraintLayout fllErr;
    public final TextView fllSubTitleErr;
    public final TextView fllTitleErr;
    public final ConstraintLayout fllUInfoErr;
    public final TextView fpuCode;
    public final ConstraintLayout fpuContent;
    public final ConstraintLayout fpuDescriptionContainer;
    public final Button fpuExitDialogBackButton;
    /**
     * Typed as plain View rather than a widget subclass, so only View methods are available here
     * without a cast; the same holds for notifyUInfoErr.
     */
    public final View fpuExitDialogContent;
    public final ConstraintLayout fpuExitDialogDimContainer;
    public final Tv3LoaderView fpuExitDialogProgress;
    public final TextView fpuExitDialogTitle;
    public final Tv3LoaderView fpuProgress;
    public final ImageView fpuQr;
    public final TextView fpuQrDescriptionOne;
    public final TextView fpuQrDescriptionTwo;
    public final TextView fpuQrParagraphNumOne;
    public final TextView fpuQrParagraphNumTwo;
    /**
     * Not found by id: bind fills it by casting the root itself, so it refers to the same object
     * as rootView and as the result of getRoot.
     */
    public final ConstraintLayout fpuRoot;
    public final TextView fpuTitle;
    public final Tv3LoaderView fpuUserInfoProgress;
    /**
     * Guideline objects are ConstraintLayout helpers that bind looks up like any other child, and
     * bind requires both guidelines to be present just as it does the visible views.
     */
    public final Guideline guidelineHorUInfoErr;
    public final Guideline guidelineVertUInfoErr;
    /**
     * The field names are camel case, but bind finds these three views under ids written with
     * underscores (notify_backUInfoErr, notify_retryUInfoErr, notify_textUInfoErr), so searching
     * the layout for the field name will not find the id.
     */
    public final Button notifyBackUInfoErr;
    public final Button notifyRetryUInfoErr;
    public final TextView notifyTextUInfoErr;
    public final View notifyUInfoErr;
    public final Button updateCodeBtn;
    public final TextView updateCodeText;
    /**
     * Private, and exposed only through getRoot, which returns it with the ConstraintLayout type
     * instead of plain View.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only caller. It stores each argument as given with no checks and
     * relies on bind to have rejected nulls. The first argument is the root, and the rest follow
     * the order in which the fields are declared.
     */
    private FragmentProfileUnauthorizedV3Binding(ConstraintLayout rootView, Button agreementBtn, Button fllBackErr,
            ConstraintLayout fllErr, TextView fllSubTitleErr, TextView fllTitleErr, ConstraintLayout fllUInfoErr,
            TextView fpuCode, ConstraintLayout fpuContent, ConstraintLayout fpuDescriptionContainer,
            Button fpuExitDialogBackButton, View fpuExitDialogContent,
            ConstraintLayout fpuExitDialogDimContainer, Tv3LoaderView fpuExitDialogProgress,
            TextView fpuExitDialogTitle, Tv3LoaderView fpuProgress, ImageView fpuQr,
            TextView fpuQrDescriptionOne, TextView fpuQrDescriptionTwo, TextView fpuQrParagraphNumOne,
            TextView fpuQrParagraphNumTwo, ConstraintLayout fpuRoot, TextView fpuTitle,
            Tv3LoaderView fpuUserInfoProgress, Guideline guidelineHorUInfoErr,
            Guideline guidelineVertUInfoErr, Button notifyBackUInfoErr, Button notifyRetryUInfoErr,
            TextView notifyTextUInfoErr, View notifyUInfoErr, Button updateCodeBtn,
            TextView updateCodeText) {
        this.rootView = rootView;
        this.agreementBtn = agreementBtn;
        this.fllBackErr = fllBackErr;
        this.fllErr = fllErr;
        this.fllSubTitleErr = fllSubTitleErr;
        this.fllTitleErr = fllTitleErr;
        this.fllUInfoErr = fllUInfoErr;
        this.fpuCode = fpuCode;
        this.fpuContent = fpuContent;
        this.fpuDescriptionContainer = fpuDescriptionContainer;
        this.fpuExitDialogBackButton = fpuExitDialogBackButton;
        this.fpuExitDialogContent = fpuExitDialogContent;
        this.fpuExitDialogDimContainer = fpuExitDialogDimContainer;
        this.fpuExitDialogProgress = fpuExitDialogProgress;
        this.fpuExitDialogTitle = fpuExitDialogTitle;
        this.fpuProgress = fpuProgress;
        this.fpuQr = fpuQr;
        this.fpuQrDescriptionOne = fpuQrDescriptionOne;
        this.fpuQrDescriptionTwo = fpuQrDescriptionTwo;
        this.fpuQrParagraphNumOne = fpuQrParagraphNumOne;
        this.fpuQrParagraphNumTwo = fpuQrParagraphNumTwo;
        this.fpuRoot = fpuRoot;
        this.fpuTitle = fpuTitle;
        this.fpuUserInfoProgress = fpuUserInfoProgress;
        this.guidelineHorUInfoErr = guidelineHorUInfoErr;
        this.guidelineVertUInfoErr = guidelineVertUInfoErr;
        this.notifyBackUInfoErr = notifyBackUInfoErr;
        this.notifyRetryUInfoErr = notifyRetryUInfoErr;
        this.notifyTextUInfoErr = notifyTextUInfoErr;
        this.notifyUInfoErr = notifyUInfoErr;
        this.updateCodeBtn = updateCodeBtn;
        this.updateCodeText = updateCodeText;
    }

    /**
     * Returns the root stored at construction. Generic code that uses the ViewBinding interface
     * gets it as a View, while this override narrows the return type to ConstraintLayout for
     * direct callers.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a root already inflated from the matching layout, since it inflates nothing itself.
     * Each lookup is guarded by a null check that nests the next one, so control reaches the
     * constructor only when all thirty required child views are found. Any failed check falls
     * through all the closing braces to the throw at the end, and no later lookups run.
     */
    public static FragmentProfileUnauthorizedV3Binding bind(View rootView) {
        // id is reassigned right before every lookup rather than declared once per lookup, so that
        // when a check fails and control falls to the throw, id still holds the id of the missing
        // view.
        int id = R.id.agreementBtn;
        // ViewBindings.findChildViewById searches the views under rootView for the id and returns
        // null when none matches. The result is assigned to the declared type, so a view of some
        // other class that has this id fails with a ClassCastException rather than returning null.
        Button agreementBtn = ViewBindings.findChildViewById(rootView, id);
        if (agreementBtn != null) {
            id = R.id.fllBackErr;
            Button fllBackErr = ViewBindings.findChildViewById(rootView, id);
            if (fllBackErr != null) {
                id = R.id.fllErr;
                ConstraintLayout fllErr = ViewBindings.findChildViewById(rootView, id);
                if (fllErr != null) {
                    id = R.id.fllSubTitleErr;
                    TextView fllSubTitleErr = ViewBindings.findChildViewById(rootView, id);
                    if (fllSubTitleErr != null) {
                        id = R.id.fllTitleErr;
                        TextView fllTitleErr = ViewBindings.findChildViewById(rootView, id);
                        if (fllTitleErr != null) {
                            id = R.id.fllUInfoErr;
                            ConstraintLayout fllUInfoErr = ViewBindings.findChildViewById(rootView, id);
                            if (fllUInfoErr != null) {
                                id = R.id.fpuCode;
                                TextView fpuCode = ViewBindings.findChildViewById(rootView, id);
                                if (fpuCode != null) {
                                    id = R.id.fpuContent;
                                    ConstraintLayout fpuContent = ViewBindings.findChildViewById(rootView, id);
                                    if (fpuContent != null) {
                                        id = R.id.fpuDescriptionContainer;
                                        ConstraintLayout fpuDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (fpuDescriptionContainer != null) {
                                            id = R.id.fpuExitDialogBackButton;
                                            Button fpuExitDialogBackButton = ViewBindings.findChildViewById(rootView, id);
                                            if (fpuExitDialogBackButton != null) {
                                                id = R.id.fpuExitDialogContent;
                                                View fpuExitDialogContent = ViewBindings.findChildViewById(rootView, id);
                                                if (fpuExitDialogContent != null) {
                                                    id = R.id.fpuExitDialogDimContainer;
                                                    ConstraintLayout fpuExitDialogDimContainer = ViewBindings.findChildViewById(rootView, id);
                                                    if (fpuExitDialogDimContainer != null) {
                                                        id = R.id.fpuExitDialogProgress;
                                                        Tv3LoaderView fpuExitDialogProgress = ViewBindings.findChildViewById(rootView, id);
                                                        if (fpuExitDialogProgress != null) {
                                                            id = R.id.fpuExitDialogTitle;
                                                            TextView fpuExitDialogTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (fpuExitDialogTitle != null) {
                                                                id = R.id.fpuProgress;
                                                                Tv3LoaderView fpuProgress = ViewBindings.findChildViewById(rootView, id);
                                                                if (fpuProgress != null) {
                                                                    id = R.id.fpuQr;
                                                                    ImageView fpuQr = ViewBindings.findChildViewById(rootView, id);
                                                                    if (fpuQr != null) {
                                                                        id = R.id.fpuQrDescriptionOne;
                                                                        TextView fpuQrDescriptionOne = ViewBindings.findChildViewById(rootView, id);
                                                                        if (fpuQrDescriptionOne != null) {
                                                                            id = R.id.fpuQrDescriptionTwo;
                                                                            TextView fpuQrDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
                                                                            if (fpuQrDescriptionTwo != null) {
                                                                                id = R.id.fpuQrParagraphNumOne;
                                                                                TextView fpuQrParagraphNumOne = ViewBindings.findChildViewById(rootView, id);
                                                                                if (fpuQrParagraphNumOne != null) {
                                                                                    id = R.id.fpuQrParagraphNumTwo;
                                                                                    TextView fpuQrParagraphNumTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (fpuQrParagraphNumTwo != null) {
                                                                                        // The root is used directly instead of being looked
                                                                                        // up. This cast throws a ClassCastException if the
                                                                                        // given view is not a ConstraintLayout, and because
                                                                                        // it comes after twenty lookups, that failure only
                                                                                        // shows once those views have all been found.
                                                                                        ConstraintLayout fpuRoot = (ConstraintLayout) rootView;

                                                                                        id = R.id.fpuTitle;
                                                                                        TextView fpuTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (fpuTitle != null) {
                                                                                            id = R.id.fpuUserInfoProgress;
                                                                                            Tv3LoaderView fpuUserInfoProgress = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (fpuUserInfoProgress != null) {
                                                                                                id = R.id.guidelineHorUInfoErr;
                                                                                                Guideline guidelineHorUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (guidelineHorUInfoErr != null) {
                                                                                                    id = R.id.guidelineVertUInfoErr;
                                                                                                    Guideline guidelineVertUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (guidelineVertUInfoErr != null) {
                                                                                                        id = R.id.notify_backUInfoErr;
                                                                                                        Button notifyBackUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (notifyBackUInfoErr != null) {
                                                                                                            id = R.id.notify_retryUInfoErr;
                                                                                                            Button notifyRetryUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (notifyRetryUInfoErr != null) {
                                                                                                                id = R.id.notify_textUInfoErr;
                                                                                                                TextView notifyTextUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (notifyTextUInfoErr != null) {
                                                                                                                    id = R.id.notifyUInfoErr;
                                                                                                                    View notifyUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (notifyUInfoErr != null) {
                                                                                                                        id = R.id.updateCodeBtn;
                                                                                                                        Button updateCodeBtn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (updateCodeBtn != null) {
                                                                                                                            id = R.id.updateCodeText;
                                                                                                                            TextView updateCodeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (updateCodeText != null) {
                                                                                                                                // Reached only when every check above has passed.
                                                                                                                                // The root is cast again for the rootView parameter,
                                                                                                                                // and the same object goes in as fpuRoot, so both
                                                                                                                                // fields point to one view.
                                                                                                                                return new FragmentProfileUnauthorizedV3Binding((ConstraintLayout) rootView, agreementBtn,
                                                                                                                                        fllBackErr, fllErr, fllSubTitleErr, fllTitleErr, fllUInfoErr, fpuCode, fpuContent,
                                                                                                                                        fpuDescriptionContainer, fpuExitDialogBackButton, fpuExitDialogContent,
                                                                                                                                        fpuExitDialogDimContainer, fpuExitDialogProgress, fpuExitDialogTitle, fpuProgress,
                                                                                                                                        fpuQr, fpuQrDescriptionOne, fpuQrDescriptionTwo, fpuQrParagraphNumOne,
                                                                                                                                        fpuQrParagraphNumTwo, fpuRoot, fpuTitle, fpuUserInfoProgress, guidelineHorUInfoErr,
                                                                                                                                        guidelineVertUInfoErr, notifyBackUInfoErr, notifyRetryUInfoErr, notifyTextUInfoErr,
                                                                                                                                        notifyUInfoErr, updateCodeBtn, updateCodeText);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of the last id assigned. For example, if
        // every view up to fpuQrParagraphNumTwo is found but fpuTitle is not, id is R.id.fpuTitle
        // and the message ends with the name getResourceName gives for it, in the form
        // package:id/fpuTitle. NullPointerException is unchecked, so callers of bind need no
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
