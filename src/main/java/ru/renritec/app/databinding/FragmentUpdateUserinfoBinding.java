/*
 * Holds direct references to the 28 child views of a layout whose root is a FrameLayout, found
 * once by resource id so callers can use them as fields instead of repeating lookups. The static
 * bind method looks up each id in a fixed order, stops at the first one not found and throws. Only
 * when every lookup succeeds does it pass all views plus the cast root to the private constructor.
 * The only instance state is these final references, so a binding stays tied to the one view tree
 * it was built from, and another inflated tree needs its own call to bind.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.Tv3LoaderView;

/**
 * Implements ViewBinding so code written against any binding can reach the root through getRoot,
 * while every other view is exposed as a public final field rather than through a getter.
 */
public final class FragmentUpdateUserinfoBinding implements ViewBinding {
    @NonNull
    public final Button fllBack;
    @NonNull
    public final Button fllBackErr;
    @NonNull
    public final ConstraintLayout fllContent;
    @NonNull
    public final ConstraintLayout fllErr;
    @NonNull
    public final TextView fllLink;
    /**
     * This field, fpuExitDialogProgress and fpuUserInfoProgress have the Tv3LoaderView type. Since
     * each lookup result is assigned to that type, the layout must hold that class or a subclass
     * under each of these ids, or bind throws ClassCastException.
     */
    @NonNull
    public final Tv3LoaderView fllProgress;
    @NonNull
    public final TextView fllSubTitle;
    @NonNull
    public final TextView fllTitle;
    @NonNull
    public final ConstraintLayout fllUInfoErr;
    @NonNull
    public final TextView fpuCode;
    @NonNull
    public final TextView fpuCodeDescription;
    @NonNull
    public final Button fpuEnterByLoginButton;
    @NonNull
    public final Button fpuExitDialogBackButton;
    /**
     * Typed as plain View, so any view class under this id passes the lookup, and callers get only
     * the View API unless they cast it themselves. notifyUInfoErr below is typed the same way.
     */
    @NonNull
    public final View fpuExitDialogContent;
    @NonNull
    public final ConstraintLayout fpuExitDialogDimContainer;
    @NonNull
    public final Tv3LoaderView fpuExitDialogProgress;
    @NonNull
    public final TextView fpuExitDialogTitle;
    @NonNull
    public final TextView fpuMessage;
    @NonNull
    public final TextView fpuTitle;
    @NonNull
    public final Tv3LoaderView fpuUserInfoProgress;
    /**
     * The four Guideline fields are required exactly like the visible views: bind throws if any
     * one of them is absent from the layout.
     */
    @NonNull
    public final Guideline guidelineHor;
    @NonNull
    public final Guideline guidelineHorUInfoErr;
    @NonNull
    public final Guideline guidelineVert;
    @NonNull
    public final Guideline guidelineVertUInfoErr;
    @NonNull
    public final Button notifyBackUInfoErr;
    @NonNull
    public final Button notifyRetryUInfoErr;
    @NonNull
    public final TextView notifyTextUInfoErr;
    @NonNull
    public final View notifyUInfoErr;
    /**
     * Private and reachable only through getRoot. It is typed FrameLayout because bind casts the
     * view it receives, so callers of getRoot get FrameLayout methods without a cast of their own.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so bind is the only way to create an instance, and arguments are stored as given
     * with no checks, relying on bind to have rejected nulls. Parameter order matches the order in
     * which bind looks the views up, with the root first. Because many parameters share a type,
     * two TextView or Button arguments swapped by mistake would still compile and silently bind
     * the wrong views.
     */
    private FragmentUpdateUserinfoBinding(@NonNull FrameLayout rootView, @NonNull Button fllBack, @NonNull Button fllBackErr, @NonNull ConstraintLayout fllContent, @NonNull ConstraintLayout fllErr, @NonNull TextView fllLink, @NonNull Tv3LoaderView fllProgress, @NonNull TextView fllSubTitle, @NonNull TextView fllTitle, @NonNull ConstraintLayout fllUInfoErr, @NonNull TextView fpuCode, @NonNull TextView fpuCodeDescription, @NonNull Button fpuEnterByLoginButton, @NonNull Button fpuExitDialogBackButton, @NonNull View fpuExitDialogContent, @NonNull ConstraintLayout fpuExitDialogDimContainer, @NonNull Tv3LoaderView fpuExitDialogProgress, @NonNull TextView fpuExitDialogTitle, @NonNull TextView fpuMessage, @NonNull TextView fpuTitle, @NonNull Tv3LoaderView fpuUserInfoProgress, @NonNull Guideline guidelineHor, @NonNull Guideline guidelineHorUInfoErr, @NonNull Guideline guidelineVert, @NonNull Guideline guidelineVertUInfoErr, @NonNull Button notifyBackUInfoErr, @NonNull Button notifyRetryUInfoErr, @NonNull TextView notifyTextUInfoErr, @NonNull View notifyUInfoErr) {
        this.rootView = rootView;
        this.fllBack = fllBack;
        this.fllBackErr = fllBackErr;
        this.fllContent = fllContent;
        this.fllErr = fllErr;
        this.fllLink = fllLink;
        this.fllProgress = fllProgress;
        this.fllSubTitle = fllSubTitle;
        this.fllTitle = fllTitle;
        this.fllUInfoErr = fllUInfoErr;
        this.fpuCode = fpuCode;
        this.fpuCodeDescription = fpuCodeDescription;
        this.fpuEnterByLoginButton = fpuEnterByLoginButton;
        this.fpuExitDialogBackButton = fpuExitDialogBackButton;
        this.fpuExitDialogContent = fpuExitDialogContent;
        this.fpuExitDialogDimContainer = fpuExitDialogDimContainer;
        this.fpuExitDialogProgress = fpuExitDialogProgress;
        this.fpuExitDialogTitle = fpuExitDialogTitle;
        this.fpuMessage = fpuMessage;
        this.fpuTitle = fpuTitle;
        this.fpuUserInfoProgress = fpuUserInfoProgress;
        this.guidelineHor = guidelineHor;
        this.guidelineHorUInfoErr = guidelineHorUInfoErr;
        this.guidelineVert = guidelineVert;
        this.guidelineVertUInfoErr = guidelineVertUInfoErr;
        this.notifyBackUInfoErr = notifyBackUInfoErr;
        this.notifyRetryUInfoErr = notifyRetryUInfoErr;
        this.notifyTextUInfoErr = notifyTextUInfoErr;
        this.notifyUInfoErr = notifyUInfoErr;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view that was passed to bind rather than doing any lookup, so it is the same
        // object the caller inflated or found.
        return this.rootView;
    }

    /**
     * Expects rootView to be the FrameLayout at the top of the layout. findChildViewById searches
     * only the descendants of rootView, not rootView itself, so none of the 28 ids can match the
     * root. Views are tried one at a time, each nested under the previous non-null check, and the
     * first null ends the chain and falls through to the throw at the bottom. The method never
     * returns null.
     */
    @NonNull
    public static FragmentUpdateUserinfoBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a failed lookup it names exactly the view
        // that was missing. For example, if fllBack and fllBackErr are found but fllContent is
        // not, the chain stops with id equal to R.id.fllContent and the error names that view.
        int id = R.id.fllBack;
        // findChildViewById returns null when no descendant carries this id. Its result is
        // assigned to the declared type, so a view of an unrelated class under the same id makes
        // this line throw ClassCastException instead of reaching the missing-view error.
        Button fllBack = ViewBindings.findChildViewById(rootView, id);
        // Each check gates the next lookup, so when several views are absent only the first in
        // this order is reported. Adding that view and binding again may then reveal the next
        // missing one.
        if (fllBack != null) {
            id = R.id.fllBackErr;
            Button fllBackErr = ViewBindings.findChildViewById(rootView, id);
            if (fllBackErr != null) {
                id = R.id.fllContent;
                ConstraintLayout fllContent = ViewBindings.findChildViewById(rootView, id);
                if (fllContent != null) {
                    id = R.id.fllErr;
                    ConstraintLayout fllErr = ViewBindings.findChildViewById(rootView, id);
                    if (fllErr != null) {
                        id = R.id.fllLink;
                        TextView fllLink = ViewBindings.findChildViewById(rootView, id);
                        if (fllLink != null) {
                            id = R.id.fllProgress;
                            Tv3LoaderView fllProgress = ViewBindings.findChildViewById(rootView, id);
                            if (fllProgress != null) {
                                id = R.id.fllSubTitle;
                                TextView fllSubTitle = ViewBindings.findChildViewById(rootView, id);
                                if (fllSubTitle != null) {
                                    id = R.id.fllTitle;
                                    TextView fllTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (fllTitle != null) {
                                        id = R.id.fllUInfoErr;
                                        ConstraintLayout fllUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                        if (fllUInfoErr != null) {
                                            id = R.id.fpuCode;
                                            TextView fpuCode = ViewBindings.findChildViewById(rootView, id);
                                            if (fpuCode != null) {
                                                id = R.id.fpuCodeDescription;
                                                TextView fpuCodeDescription = ViewBindings.findChildViewById(rootView, id);
                                                if (fpuCodeDescription != null) {
                                                    id = R.id.fpuEnterByLoginButton;
                                                    Button fpuEnterByLoginButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (fpuEnterByLoginButton != null) {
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
                                                                            id = R.id.fpuMessage;
                                                                            TextView fpuMessage = ViewBindings.findChildViewById(rootView, id);
                                                                            if (fpuMessage != null) {
                                                                                id = R.id.fpuTitle;
                                                                                TextView fpuTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (fpuTitle != null) {
                                                                                    id = R.id.fpuUserInfoProgress;
                                                                                    Tv3LoaderView fpuUserInfoProgress = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (fpuUserInfoProgress != null) {
                                                                                        id = R.id.guidelineHor;
                                                                                        Guideline guidelineHor = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (guidelineHor != null) {
                                                                                            id = R.id.guidelineHorUInfoErr;
                                                                                            Guideline guidelineHorUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (guidelineHorUInfoErr != null) {
                                                                                                id = R.id.guidelineVert;
                                                                                                Guideline guidelineVert = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (guidelineVert != null) {
                                                                                                    id = R.id.guidelineVertUInfoErr;
                                                                                                    Guideline guidelineVertUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (guidelineVertUInfoErr != null) {
                                                                                                        // The id constants from here through
                                                                                                        // R.id.notify_textUInfoErr are spelled with an
                                                                                                        // underscore, while the variables and fields they
                                                                                                        // fill use camel case. A text search for a field
                                                                                                        // name will therefore not find its id in the layout.
                                                                                                        id = R.id.notify_backUInfoErr;
                                                                                                        Button notifyBackUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (notifyBackUInfoErr != null) {
                                                                                                            id = R.id.notify_retryUInfoErr;
                                                                                                            Button notifyRetryUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (notifyRetryUInfoErr != null) {
                                                                                                                id = R.id.notify_textUInfoErr;
                                                                                                                TextView notifyTextUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (notifyTextUInfoErr != null) {
                                                                                                                    // Last lookup: only if it succeeds does control
                                                                                                                    // reach the constructor, and after that nothing else
                                                                                                                    // in bind can fail on a missing view.
                                                                                                                    id = R.id.notifyUInfoErr;
                                                                                                                    View notifyUInfoErr = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (notifyUInfoErr != null) {
                                                                                                                        // The cast to FrameLayout happens only here, after
                                                                                                                        // all 28 lookups. A root of another class therefore
                                                                                                                        // passes every lookup first and then fails with
                                                                                                                        // ClassCastException rather than with the
                                                                                                                        // missing-view message.
                                                                                                                        return new FragmentUpdateUserinfoBinding((FrameLayout) rootView, fllBack, fllBackErr, fllContent, fllErr, fllLink, fllProgress, fllSubTitle, fllTitle, fllUInfoErr, fpuCode, fpuCodeDescription, fpuEnterByLoginButton, fpuExitDialogBackButton, fpuExitDialogContent, fpuExitDialogDimContainer, fpuExitDialogProgress, fpuExitDialogTitle, fpuMessage, fpuTitle, fpuUserInfoProgress, guidelineHor, guidelineHorUInfoErr, guidelineVert, guidelineVertUInfoErr, notifyBackUInfoErr, notifyRetryUInfoErr, notifyTextUInfoErr, notifyUInfoErr);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/entry form, ending in id/fllContent for the example above, so the
        // message names the view instead of a bare number. It can itself throw if the id is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view produces a NullPointerException carrying this message, and a binding
        // is never returned half built. Callers that want to recover from a layout mismatch must
        // catch this exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
