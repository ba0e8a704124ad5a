/*
 * Holds typed references to the views of one stream-creating screen layout and builds them from a
 * hierarchy that is already inflated. The static bind method searches the given root for each
 * required id in a fixed order. It stops at the first id it cannot find and reports that id by its
 * resource name in a NullPointerException. When every lookup succeeds it passes all views by
 * position to the constructor, which only stores them in public final fields. getRoot then returns
 * the same root that was passed to bind, and every field points into that one hierarchy.
 */
package ru.renritec.main.feature.videostreaming.streamcreating.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.renritec.common.designsystem.main.view.button.AppButton;
import ru.renritec.common.designsystem.main.view.loader.AppLoader;
import ru.renritec.main.feature.videostreaming.streamcreating.R;
import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout;

/**
 * Instances cannot change: every field is final and set once in the constructor. Each new view
 * hierarchy therefore needs a new binding from bind or the constructor, because an existing
 * binding cannot be pointed at different views.
 */
public final class StreamCreatingFragmentBinding implements ViewBinding {
    /**
     * The root of the bound hierarchy, exposed through getRoot. bind fills it by casting its
     * argument, so it is the exact object the caller passed in, not a child found by a lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView accessStar;

    @NonNull
    public final ImageView categoryStar;

    /**
     * Holds the same object as rootView, because bind assigns it from the cast root instead of a
     * child lookup. Anything done through either field acts on one view.
     */
    @NonNull
    public final ConstraintLayout fpcRoot;

    @NonNull
    public final LinearLayout fpcToolbar;

    /**
     * One of two ImageButton fields, the other being backButton. Each is found by its own id, and
     * both ids must be present for bind to succeed.
     */
    @NonNull
    public final ImageButton fscBack;

    @NonNull
    public final ScrollView fscScrollView;

    @NonNull
    public final TextView fscTitle;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as plain View, so the lookup in bind accepts any view class that carries this id, and
     * callers get only the View API. The same holds for keyboardRoot, categoryButton,
     * chatIntegrationButton and continueInBackgroundButton.
     */
    @NonNull
    public final View progressBarBackground;

    @NonNull
    public final AppCompatImageView screamCreatingCoverPlaceholder;

    @NonNull
    public final TextView streamCreatingAccessLabel;

    @NonNull
    public final TextView streamCreatingAccessType;

    @NonNull
    public final ImageView streamCreatingAccessTypeArrow;

    @NonNull
    public final ConstraintLayout streamCreatingAccessTypeContainer;

    @NonNull
    public final ConstraintLayout streamCreatingAdultContainer;

    @NonNull
    public final TextView streamCreatingAdultLabel;

    /**
     * A ComposeView draws nothing until content is set on it with setContent. Whoever uses this
     * binding must supply the composable for this and each other ComposeView field.
     */
    @NonNull
    public final ComposeView streamCreatingAdultType;

    @NonNull
    public final TextView streamCreatingCategoryLabel;

    @NonNull
    public final TextView streamCreatingCategoryType;

    @NonNull
    public final ImageView streamCreatingCategoryTypeArrow;

    @NonNull
    public final ConstraintLayout streamCreatingCategoryTypeContainer;

    @NonNull
    public final ConstraintLayout streamCreatingChatContainer;

    @NonNull
    public final TextView streamCreatingChatLabel;

    @NonNull
    public final ComposeView streamCreatingChatType;

    /**
     * The lookup in bind casts the found view to MaterialButton. A layout that puts a different
     * class under this id makes bind throw ClassCastException instead of the missing-view
     * NullPointerException.
     */
    @NonNull
    public final MaterialButton streamCreatingCompleteButton;

    @NonNull
    public final LinearLayout streamCreatingCoverContainer;

    @NonNull
    public final TextView streamCreatingCoverDescription;

    @NonNull
    public final TextView streamCreatingCoverTitle;

    @NonNull
    public final AppCompatImageView streamCreatingCoverView;

    /**
     * Declared with the project's CustomTextInputLayout type, which bind's typed lookup casts to.
     * The same type is used by streamCreatingName and titleInputLayout, so these three sit at
     * different positions in one long parameter list.
     */
    @NonNull
    public final CustomTextInputLayout streamCreatingDescription;

    @NonNull
    public final EditText streamCreatingDescriptionText;

    @NonNull
    public final ComposeView streamCreatingDonateContainer;

    @NonNull
    public final ComposeView streamCreatingDonateDisabledWidget;

    /**
     * Like every field here it is required: bind has no optional lookups. Removing this id from
     * the layout makes every bind call fail with the missing-view error.
     */
    @NonNull
    public final FrameLayout streamCreatingInformation;

    @NonNull
    public final CustomTextInputLayout streamCreatingName;

    @NonNull
    public final ConstraintLayout streamCreatingNameContainer;

    @NonNull
    public final EditText streamCreatingNameText;

    // The views the streamcreating fragment looks up (its settings screen).
    @NonNull
    public final ScrollView scrollContent;

    /**
     * One of five ComposeView fields in this second group, with kindComposeView,
     * descriptionComposeView, photoComposeView and chatComposeView. Each is checked as a
     * ComposeView when bind assigns it.
     */
    @NonNull
    public final ComposeView titleComposeView;

    @NonNull
    public final ComposeView kindComposeView;

    @NonNull
    public final ComposeView descriptionComposeView;

    @NonNull
    public final ComposeView photoComposeView;

    @NonNull
    public final ComposeView chatComposeView;

    @NonNull
    public final View keyboardRoot;

    @NonNull
    public final ImageButton backButton;

    /**
     * Shares its type with two earlier fields, so only its position in the constructor call tells
     * it apart from them at compile time.
     */
    @NonNull
    public final CustomTextInputLayout titleInputLayout;

    @NonNull
    public final ScrollView titleScrollArea;

    @NonNull
    public final ScrollView descriptionScrollArea;

    @NonNull
    public final View categoryButton;

    @NonNull
    public final View chatIntegrationButton;

    @NonNull
    public final View continueInBackgroundButton;

    /**
     * AppButton and AppLoader (loader) are design-system types and are cast like the others. These
     * two are the last lookups in bind, so they are checked only after every earlier id has been
     * found.
     */
    @NonNull
    public final AppButton createButton;

    @NonNull
    public final AppLoader loader;

    public StreamCreatingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accessStar,
            @NonNull ImageView categoryStar, @NonNull ConstraintLayout fpcRoot,
            @NonNull LinearLayout fpcToolbar, @NonNull ImageButton fscBack, @NonNull ScrollView fscScrollView,
            @NonNull TextView fscTitle, @NonNull ProgressBar progressBar, @NonNull View progressBarBackground,
            @NonNull AppCompatImageView screamCreatingCoverPlaceholder,
            @NonNull TextView streamCreatingAccessLabel, @NonNull TextView streamCreatingAccessType,
            @NonNull ImageView streamCreatingAccessTypeArrow,
            @NonNull ConstraintLayout streamCreatingAccessTypeContainer,
            @NonNull ConstraintLayout streamCreatingAdultContainer,
            @NonNull TextView streamCreatingAdultLabel, @NonNull ComposeView streamCreatingAdultType,
            @NonNull TextView streamCreatingCategoryLabel, @NonNull TextView streamCreatingCategoryType,
            @NonNull ImageView streamCreatingCategoryTypeArrow,
            @NonNull ConstraintLayout streamCreatingCategoryTypeContainer,
            @NonNull ConstraintLayout streamCreatingChatContainer,
            @NonNull TextView streamCreatingChatLabel, @NonNull ComposeView streamCreatingChatType,
            @NonNull MaterialButton streamCreatingCompleteButton,
            @NonNull LinearLayout streamCreatingCoverContainer,
            @NonNull TextView streamCreatingCoverDescription, @NonNull TextView streamCreatingCoverTitle,
            @NonNull AppCompatImageView streamCreatingCoverView,
            @NonNull CustomTextInputLayout streamCreatingDescription,
            @NonNull EditText streamCreatingDescriptionText,
            @NonNull ComposeView streamCreatingDonateContainer,
            @NonNull ComposeView streamCreatingDonateDisabledWidget,
            @NonNull FrameLayout streamCreatingInformation,
            @NonNull CustomTextInputLayout streamCreatingName,
            @NonNull ConstraintLayout streamCreatingNameContainer, @NonNull EditText streamCreatingNameText,
            @NonNull ScrollView scrollContent,
            @NonNull ComposeView titleComposeView,
            @NonNull ComposeView kindComposeView,
            @NonNull ComposeView descriptionComposeView,
            @NonNull ComposeView photoComposeView,
            @NonNull ComposeView chatComposeView,
            @NonNull View keyboardRoot,
            @NonNull ImageButton backButton,
            @NonNull CustomTextInputLayout titleInputLayout,
            @NonNull ScrollView titleScrollArea,
            @NonNull ScrollView descriptionScrollArea,
            @NonNull View categoryButton,
            @NonNull View chatIntegrationButton,
            @NonNull View continueInBackgroundButton,
            @NonNull AppButton createButton,
            @NonNull AppLoader loader) {
        // Plain assignments in parameter order, with nothing copied or validated, so each field is
        // the very view object the caller supplied.
        this.rootView = rootView;
        this.accessStar = accessStar;
        this.categoryStar = categoryStar;
        this.fpcRoot = fpcRoot;
        this.fpcToolbar = fpcToolbar;
        this.fscBack = fscBack;
        this.fscScrollView = fscScrollView;
        this.fscTitle = fscTitle;
        this.progressBar = progressBar;
        this.progressBarBackground = progressBarBackground;
        this.screamCreatingCoverPlaceholder = screamCreatingCoverPlaceholder;
        this.streamCreatingAccessLabel = streamCreatingAccessLabel;
        this.streamCreatingAccessType = streamCreatingAccessType;
        this.streamCreatingAccessTypeArrow = streamCreatingAccessTypeArrow;
        this.streamCreatingAccessTypeContainer = streamCreatingAccessTypeContainer;
        this.streamCreatingAdultContainer = streamCreatingAdultContainer;
        this.streamCreatingAdultLabel = streamCreatingAdultLabel;
        this.streamCreatingAdultType = streamCreatingAdultType;
        this.streamCreatingCategoryLabel = streamCreatingCategoryLabel;
        this.streamCreatingCategoryType = streamCreatingCategoryType;
        this.streamCreatingCategoryTypeArrow = streamCreatingCategoryTypeArrow;
        this.streamCreatingCategoryTypeContainer = streamCreatingCategoryTypeContainer;
        this.streamCreatingChatContainer = streamCreatingChatContainer;
        this.streamCreatingChatLabel = streamCreatingChatLabel;
        this.streamCreatingChatType = streamCreatingChatType;
        this.streamCreatingCompleteButton = streamCreatingCompleteButton;
        this.streamCreatingCoverContainer = streamCreatingCoverContainer;
        this.streamCreatingCoverDescription = streamCreatingCoverDescription;
        this.streamCreatingCoverTitle = streamCreatingCoverTitle;
        this.streamCreatingCoverView = streamCreatingCoverView;
        this.streamCreatingDescription = streamCreatingDescription;
        this.streamCreatingDescriptionText = streamCreatingDescriptionText;
        this.streamCreatingDonateContainer = streamCreatingDonateContainer;
        this.streamCreatingDonateDisabledWidget = streamCreatingDonateDisabledWidget;
        this.streamCreatingInformation = streamCreatingInformation;
        this.streamCreatingName = streamCreatingName;
        this.streamCreatingNameContainer = streamCreatingNameContainer;
        this.streamCreatingNameText = streamCreatingNameText;
        this.scrollContent = scrollContent;
        this.titleComposeView = titleComposeView;
        this.kindComposeView = kindComposeView;
        this.descriptionComposeView = descriptionComposeView;
        this.photoComposeView = photoComposeView;
        this.chatComposeView = chatComposeView;
        this.keyboardRoot = keyboardRoot;
        this.backButton = backButton;
        this.titleInputLayout = titleInputLayout;
        this.titleScrollArea = titleScrollArea;
        this.descriptionScrollArea = descriptionScrollArea;
        this.categoryButton = categoryButton;
        this.chatIntegrationButton = chatIntegrationButton;
        this.continueInBackgroundButton = continueInBackgroundButton;
        this.createButton = createButton;
        this.loader = loader;
    }

    /**
     * Meets the ViewBinding contract by returning the root that bind received. The return type is
     * narrowed to ConstraintLayout, which holds because bind casts that root before constructing.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects an inflated hierarchy whose root is a ConstraintLayout and that contains every id
     * below. It returns a fully filled binding or throws, and never returns null. A root of
     * another class fails with ClassCastException at the fpcRoot cast, after the first two lookups
     * have run.
     */
    @NonNull
    public static StreamCreatingFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives a break and tells the
        // error path which lookup failed.
        int id;
        // The labeled block works as a single early exit. The success path returns from inside it,
        // so control reaches the code after the block only through a break missingId from a failed
        // lookup.
        missingId: {
            // Each step sets id before searching, which keeps id equal to the id being looked up
            // whenever a break happens. findChildViewById returns null when no view under the root
            // has this id.
            id = R.id.accessStar;
            ImageView accessStar = ViewBindings.findChildViewById(rootView, id);
            // Null means the id is absent. Breaking here skips all later lookups, so one call
            // reports at most one missing id.
            if (accessStar == null) {
                break missingId;
            }

            id = R.id.categoryStar;
            ImageView categoryStar = ViewBindings.findChildViewById(rootView, id);
            if (categoryStar == null) {
                break missingId;
            }

            // This is not a lookup: the root itself is cast and reused, so fpcRoot and rootView
            // end up as one object. If the root is not a ConstraintLayout this throws
            // ClassCastException here, after accessStar and categoryStar were already found.
            ConstraintLayout fpcRoot = (ConstraintLayout) rootView;

            // Example: if accessStar and categoryStar are found but this id is absent, id holds
            // R.id.fpcToolbar when the break runs, and the error names fpcToolbar. None of the ids
            // after it are checked, so a second missing id shows up only once this one is present.
            id = R.id.fpcToolbar;
            LinearLayout fpcToolbar = ViewBindings.findChildViewById(rootView, id);
            if (fpcToolbar == null) {
                break missingId;
            }

            id = R.id.fscBack;
            ImageButton fscBack = ViewBindings.findChildViewById(rootView, id);
            if (fscBack == null) {
                break missingId;
            }

            id = R.id.fscScrollView;
            ScrollView fscScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fscScrollView == null) {
                break missingId;
            }

            id = R.id.fscTitle;
            TextView fscTitle = ViewBindings.findChildViewById(rootView, id);
            if (fscTitle == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The lookup is typed as View, so any view class carrying this id passes, and only
            // absence can fail this step.
            id = R.id.progressBarBackground;
            View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressBarBackground == null) {
                break missingId;
            }

            id = R.id.screamCreatingCoverPlaceholder;
            AppCompatImageView screamCreatingCoverPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (screamCreatingCoverPlaceholder == null) {
                break missingId;
            }

            id = R.id.streamCreatingAccessLabel;
            TextView streamCreatingAccessLabel = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingAccessLabel == null) {
                break missingId;
            }

            id = R.id.streamCreatingAccessType;
            TextView streamCreatingAccessType = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingAccessType == null) {
                break missingId;
            }

            id = R.id.streamCreatingAccessTypeArrow;
            ImageView streamCreatingAccessTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingAccessTypeArrow == null) {
                break missingId;
            }

            id = R.id.streamCreatingAccessTypeContainer;
            ConstraintLayout streamCreatingAccessTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingAccessTypeContainer == null) {
                break missingId;
            }

            id = R.id.streamCreatingAdultContainer;
            ConstraintLayout streamCreatingAdultContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingAdultContainer == null) {
                break missingId;
            }

            id = R.id.streamCreatingAdultLabel;
            TextView streamCreatingAdultLabel = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingAdultLabel == null) {
                break missingId;
            }

            id = R.id.streamCreatingAdultType;
            // The found view must really be a ComposeView, because assigning the generic result to
            // this type inserts a cast that throws ClassCastException on a mismatch.
            ComposeView streamCreatingAdultType = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingAdultType == null) {
                break missingId;
            }

            id = R.id.streamCreatingCategoryLabel;
            TextView streamCreatingCategoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCategoryLabel == null) {
                break missingId;
            }

            id = R.id.streamCreatingCategoryType;
            TextView streamCreatingCategoryType = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCategoryType == null) {
                break missingId;
            }

            id = R.id.streamCreatingCategoryTypeArrow;
            ImageView streamCreatingCategoryTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCategoryTypeArrow == null) {
                break missingId;
            }

            id = R.id.streamCreatingCategoryTypeContainer;
            ConstraintLayout streamCreatingCategoryTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCategoryTypeContainer == null) {
                break missingId;
            }

            id = R.id.streamCreatingChatContainer;
            ConstraintLayout streamCreatingChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingChatContainer == null) {
                break missingId;
            }

            id = R.id.streamCreatingChatLabel;
            TextView streamCreatingChatLabel = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingChatLabel == null) {
                break missingId;
            }

            id = R.id.streamCreatingChatType;
            ComposeView streamCreatingChatType = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingChatType == null) {
                break missingId;
            }

            id = R.id.streamCreatingCompleteButton;
            MaterialButton streamCreatingCompleteButton = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCompleteButton == null) {
                break missingId;
            }

            id = R.id.streamCreatingCoverContainer;
            LinearLayout streamCreatingCoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCoverContainer == null) {
                break missingId;
            }

            id = R.id.streamCreatingCoverDescription;
            TextView streamCreatingCoverDescription = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCoverDescription == null) {
                break missingId;
            }

            id = R.id.streamCreatingCoverTitle;
            TextView streamCreatingCoverTitle = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCoverTitle == null) {
                break missingId;
            }

            id = R.id.streamCreatingCoverView;
            AppCompatImageView streamCreatingCoverView = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingCoverView == null) {
                break missingId;
            }

            id = R.id.streamCreatingDescription;
            CustomTextInputLayout streamCreatingDescription = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingDescription == null) {
                break missingId;
            }

            id = R.id.streamCreatingDescriptionText;
            EditText streamCreatingDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingDescriptionText == null) {
                break missingId;
            }

            id = R.id.streamCreatingDonateContainer;
            ComposeView streamCreatingDonateContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingDonateContainer == null) {
                break missingId;
            }

            id = R.id.streamCreatingDonateDisabledWidget;
            ComposeView streamCreatingDonateDisabledWidget = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingDonateDisabledWidget == null) {
                break missingId;
            }

            id = R.id.streamCreatingInformation;
            FrameLayout streamCreatingInformation = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingInformation == null) {
                break missingId;
            }

            id = R.id.streamCreatingName;
            CustomTextInputLayout streamCreatingName = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingName == null) {
                break missingId;
            }

            id = R.id.streamCreatingNameContainer;
            ConstraintLayout streamCreatingNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingNameContainer == null) {
                break missingId;
            }

            id = R.id.streamCreatingNameText;
            EditText streamCreatingNameText = ViewBindings.findChildViewById(rootView, id);
            if (streamCreatingNameText == null) {
                break missingId;
            }

            // The second group of lookups starts here and follows the same pattern. Its order
            // matches the field and parameter order, which the constructor call at the end relies
            // on.
            id = R.id.scrollContent;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.titleComposeView;
            ComposeView titleComposeView = ViewBindings.findChildViewById(rootView, id);
            if (titleComposeView == null) {
                break missingId;
            }

            id = R.id.kindComposeView;
            ComposeView kindComposeView = ViewBindings.findChildViewById(rootView, id);
            if (kindComposeView == null) {
                break missingId;
            }

            id = R.id.descriptionComposeView;
            ComposeView descriptionComposeView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionComposeView == null) {
                break missingId;
            }

            id = R.id.photoComposeView;
            ComposeView photoComposeView = ViewBindings.findChildViewById(rootView, id);
            if (photoComposeView == null) {
                break missingId;
            }

            id = R.id.chatComposeView;
            ComposeView chatComposeView = ViewBindings.findChildViewById(rootView, id);
            if (chatComposeView == null) {
                break missingId;
            }

            // Another View-typed lookup, so only a missing id can make it fail.
            id = R.id.keyboardRoot;
            View keyboardRoot = ViewBindings.findChildViewById(rootView, id);
            if (keyboardRoot == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.titleInputLayout;
            CustomTextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleInputLayout == null) {
                break missingId;
            }

            id = R.id.titleScrollArea;
            ScrollView titleScrollArea = ViewBindings.findChildViewById(rootView, id);
            if (titleScrollArea == null) {
                break missingId;
            }

            id = R.id.descriptionScrollArea;
            ScrollView descriptionScrollArea = ViewBindings.findChildViewById(rootView, id);
            if (descriptionScrollArea == null) {
                break missingId;
            }

            id = R.id.categoryButton;
            View categoryButton = ViewBindings.findChildViewById(rootView, id);
            if (categoryButton == null) {
                break missingId;
            }

            id = R.id.chatIntegrationButton;
            View chatIntegrationButton = ViewBindings.findChildViewById(rootView, id);
            if (chatIntegrationButton == null) {
                break missingId;
            }

            id = R.id.continueInBackgroundButton;
            View continueInBackgroundButton = ViewBindings.findChildViewById(rootView, id);
            if (continueInBackgroundButton == null) {
                break missingId;
            }

            id = R.id.createButton;
            AppButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            // The final lookup. Reaching the return below means every listed id was found and
            // every typed cast succeeded.
            id = R.id.loader;
            AppLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The root is cast again to fill rootView, and fpcRoot from earlier is the same
            // object, so both fields receive one view. Arguments follow the constructor's
            // parameter order exactly, so a new view must be added at the same position in both
            // lists.
            return new StreamCreatingFragmentBinding((ConstraintLayout) rootView, accessStar, categoryStar,
                    fpcRoot, fpcToolbar, fscBack, fscScrollView, fscTitle, progressBar, progressBarBackground,
                    screamCreatingCoverPlaceholder, streamCreatingAccessLabel, streamCreatingAccessType,
                    streamCreatingAccessTypeArrow, streamCreatingAccessTypeContainer,
                    streamCreatingAdultContainer, streamCreatingAdultLabel, streamCreatingAdultType,
                    streamCreatingCategoryLabel, streamCreatingCategoryType, streamCreatingCategoryTypeArrow,
                    streamCreatingCategoryTypeContainer, streamCreatingChatContainer,
                    streamCreatingChatLabel, streamCreatingChatType, streamCreatingCompleteButton,
                    streamCreatingCoverContainer, streamCreatingCoverDescription, streamCreatingCoverTitle,
                    streamCreatingCoverView, streamCreatingDescription, streamCreatingDescriptionText,
                    streamCreatingDonateContainer, streamCreatingDonateDisabledWidget,
                    streamCreatingInformation, streamCreatingName, streamCreatingNameContainer,
                    streamCreatingNameText, scrollContent, titleComposeView, kindComposeView, descriptionComposeView, photoComposeView, chatComposeView, keyboardRoot, backButton, titleInputLayout, titleScrollArea, descriptionScrollArea, categoryButton, chatIntegrationButton, continueInBackgroundButton, createButton, loader);
        }

        // Reached only through a break, so id is the first id that was not found. getResourceName
        // turns it into the package:type/entry form, so for a missing loader the message ends in
        // id/loader. The local name missingId does not clash with the block label, because Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced. Callers that want
        // to handle an incomplete layout must catch that exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
