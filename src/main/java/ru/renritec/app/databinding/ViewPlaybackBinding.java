/*
 * Holds typed references to the views of a playback screen and finds them under one root view. The
 * static bind method looks up thirty-five child views by resource id, one after another, and
 * passes them with the root to the constructor, which keeps each in a public final field for
 * callers to read directly. If any lookup returns null, the search stops at that view and bind
 * throws an exception carrying that view's resource name, so a binding returned by bind has no
 * null field. getRoot returns the same root object that bind received, which is how code written
 * against the ViewBinding interface reaches the whole hierarchy.
 */
package ru.renritec.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.player.SegmentedDpadSeekView;
import ru.renritec.app.ui.view.player.chapters.PlayerChapterView;
import ru.renritec.app.ui.view.player.reactions.ReactionButton;
import ru.renritec.app.ui.view.player.tuneview.buttons.AuthorChannelButton;
import ru.renritec.app.ui.view.player.tuneview.buttons.MoreSelectButton;
import ru.renritec.app.ui.view.player.tuneview.buttons.QualitySelectButton;
import ru.renritec.app.ui.view.player.tuneview.buttons.SpeedSelectButton;
import ru.renritec.app.ui.view.player.tuneview.buttons.SubtitleSelectButton;
import ru.renritec.tv.feature.legacyplayer.ui.view.ArcShapedImageView;

/**
 * Implements ViewBinding so code that accepts any binding can reach the root through getRoot. All
 * fields are final and set once in the constructor, so an instance fixes which view objects it
 * refers to, though those views themselves stay mutable.
 */
public final class ViewPlaybackBinding implements ViewBinding {
    /**
     * The view whose subtree bind searched, kept as a plain View, so a caller that needs a
     * ViewGroup has to cast it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView channelAvatarHint;

    @NonNull
    public final TextView moreButtonHint;

    @NonNull
    public final LinearLayout progressInfoContainer;

    /**
     * progressInfoImage1 and progressInfoImage2 below are bound by their own ids, so code can
     * reach either image directly without going through this ViewSwitcher.
     */
    @NonNull
    public final ViewSwitcher progressInfoImage;

    @NonNull
    public final ArcShapedImageView progressInfoImage1;

    @NonNull
    public final ArcShapedImageView progressInfoImage2;

    @NonNull
    public final TextView progressInfoText;

    @NonNull
    public final TextView progressInfoTimeText;

    @NonNull
    public final TextView qualityButtonHint;

    @NonNull
    public final TextView speedButtonHint;

    @NonNull
    public final TextView subtitleButtonHint;

    @NonNull
    public final TextView vpAuthor;

    @NonNull
    public final AuthorChannelButton vpChannelAvatar;

    @NonNull
    public final PlayerChapterView vpChapters;

    /**
     * A ConstraintLayout Group, a helper whose visibility is applied to the views it references,
     * so changing it can affect several controls at once.
     */
    @NonNull
    public final Group vpControlBtns;

    @NonNull
    public final TextView vpCurrentChapter;

    @NonNull
    public final ReactionButton vpDislikeButton;

    @NonNull
    public final TextView vpDislikeButtonHint;

    @NonNull
    public final TextView vpDuration;

    @NonNull
    public final TextView vpHitsCount;

    @NonNull
    public final View vpHitsPointDivider;

    @NonNull
    public final ReactionButton vpLikeButton;

    @NonNull
    public final TextView vpLikeButtonHint;

    @NonNull
    public final AppCompatImageView vpLiveLabel;

    @NonNull
    public final View vpLiveVideoFocusHolder;

    @NonNull
    public final MoreSelectButton vpMoreButton;

    @NonNull
    public final ImageView vpPlay;

    @NonNull
    public final TextView vpPosition;

    @NonNull
    public final QualitySelectButton vpQualityButton;

    @NonNull
    public final SegmentedDpadSeekView vpSeek;

    @NonNull
    public final SpeedSelectButton vpSpeedButton;

    @NonNull
    public final SubtitleSelectButton vpSubtitleButton;

    @NonNull
    public final TextView vpTimeAgo;

    @NonNull
    public final View vpTimeAgoPointDivider;

    @NonNull
    public final TextView vpTitle;

    public ViewPlaybackBinding(@NonNull View rootView, @NonNull TextView channelAvatarHint,
            @NonNull TextView moreButtonHint, @NonNull LinearLayout progressInfoContainer,
            @NonNull ViewSwitcher progressInfoImage, @NonNull ArcShapedImageView progressInfoImage1,
            @NonNull ArcShapedImageView progressInfoImage2, @NonNull TextView progressInfoText,
            @NonNull TextView progressInfoTimeText, @NonNull TextView qualityButtonHint,
            @NonNull TextView speedButtonHint, @NonNull TextView subtitleButtonHint,
            @NonNull TextView vpAuthor, @NonNull AuthorChannelButton vpChannelAvatar,
            @NonNull PlayerChapterView vpChapters, @NonNull Group vpControlBtns,
            @NonNull TextView vpCurrentChapter, @NonNull ReactionButton vpDislikeButton,
            @NonNull TextView vpDislikeButtonHint, @NonNull TextView vpDuration,
            @NonNull TextView vpHitsCount, @NonNull View vpHitsPointDivider,
            @NonNull ReactionButton vpLikeButton, @NonNull TextView vpLikeButtonHint,
            @NonNull AppCompatImageView vpLiveLabel, @NonNull View vpLiveVideoFocusHolder,
            @NonNull MoreSelectButton vpMoreButton, @NonNull ImageView vpPlay,
            @NonNull TextView vpPosition, @NonNull QualitySelectButton vpQualityButton,
            @NonNull SegmentedDpadSeekView vpSeek, @NonNull SpeedSelectButton vpSpeedButton,
            @NonNull SubtitleSelectButton vpSubtitleButton, @NonNull TextView vpTimeAgo,
            @NonNull View vpTimeAgoPointDivider, @NonNull TextView vpTitle) {
        this.rootView = rootView;
        this.channelAvatarHint = channelAvatarHint;
        this.moreButtonHint = moreButtonHint;
        this.progressInfoContainer = progressInfoContainer;
        this.progressInfoImage = progressInfoImage;
        this.progressInfoImage1 = progressInfoImage1;
        this.progressInfoImage2 = progressInfoImage2;
        this.progressInfoText = progressInfoText;
        this.progressInfoTimeText = progressInfoTimeText;
        this.qualityButtonHint = qualityButtonHint;
        this.speedButtonHint = speedButtonHint;
        this.subtitleButtonHint = subtitleButtonHint;
        this.vpAuthor = vpAuthor;
        this.vpChannelAvatar = vpChannelAvatar;
        this.vpChapters = vpChapters;
        this.vpControlBtns = vpControlBtns;
        this.vpCurrentChapter = vpCurrentChapter;
        this.vpDislikeButton = vpDislikeButton;
        this.vpDislikeButtonHint = vpDislikeButtonHint;
        this.vpDuration = vpDuration;
        this.vpHitsCount = vpHitsCount;
        this.vpHitsPointDivider = vpHitsPointDivider;
        this.vpLikeButton = vpLikeButton;
        this.vpLikeButtonHint = vpLikeButtonHint;
        this.vpLiveLabel = vpLiveLabel;
        this.vpLiveVideoFocusHolder = vpLiveVideoFocusHolder;
        this.vpMoreButton = vpMoreButton;
        this.vpPlay = vpPlay;
        this.vpPosition = vpPosition;
        this.vpQualityButton = vpQualityButton;
        this.vpSeek = vpSeek;
        this.vpSpeedButton = vpSpeedButton;
        this.vpSubtitleButton = vpSubtitleButton;
        this.vpTimeAgo = vpTimeAgo;
        this.vpTimeAgoPointDivider = vpTimeAgoPointDivider;
        this.vpTitle = vpTitle;
    }

    /**
     * Returns the exact root that was stored, not a copy or a fresh lookup, so it is the same
     * object as the rootView field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each required view under rootView in a fixed order and builds the binding from the
     * results. Each result is assigned to a typed local, so a view with the right id but an
     * incompatible class fails with ClassCastException at that assignment rather than being
     * reported as missing. The method either returns a fully populated binding or throws; it never
     * returns null.
     */
    @NonNull
    public static ViewPlaybackBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, and the code after the block turns it into the error message.
        int id;
        // A labeled block rather than a loop: each failed check breaks out of it, skipping every
        // later lookup and the return, so control reaches the throw with id still set.
        missingId: {
            // findChildViewById searches the views under rootView and returns null when none of
            // them has this id. Lookups run in this order and stop at the first miss, so when two
            // views are absent only the earlier one is named; moving a block changes which id is
            // reported but not whether bind fails.
            id = R.id.channelAvatarHint;
            TextView channelAvatarHint = ViewBindings.findChildViewById(rootView, id);
            if (channelAvatarHint == null) {
                break missingId;
            }

            id = R.id.moreButtonHint;
            TextView moreButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (moreButtonHint == null) {
                break missingId;
            }

            id = R.id.progressInfoContainer;
            LinearLayout progressInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressInfoContainer == null) {
                break missingId;
            }

            id = R.id.progressInfoImage;
            ViewSwitcher progressInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (progressInfoImage == null) {
                break missingId;
            }

            // Both images are searched from rootView like every other view, not from inside
            // progressInfoImage, so the binding does not check where in the tree they sit.
            id = R.id.progressInfoImage1;
            ArcShapedImageView progressInfoImage1 = ViewBindings.findChildViewById(rootView, id);
            if (progressInfoImage1 == null) {
                break missingId;
            }

            id = R.id.progressInfoImage2;
            ArcShapedImageView progressInfoImage2 = ViewBindings.findChildViewById(rootView, id);
            if (progressInfoImage2 == null) {
                break missingId;
            }

            id = R.id.progressInfoText;
            TextView progressInfoText = ViewBindings.findChildViewById(rootView, id);
            if (progressInfoText == null) {
                break missingId;
            }

            id = R.id.progressInfoTimeText;
            TextView progressInfoTimeText = ViewBindings.findChildViewById(rootView, id);
            if (progressInfoTimeText == null) {
                break missingId;
            }

            id = R.id.qualityButtonHint;
            TextView qualityButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (qualityButtonHint == null) {
                break missingId;
            }

            id = R.id.speedButtonHint;
            TextView speedButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (speedButtonHint == null) {
                break missingId;
            }

            id = R.id.subtitleButtonHint;
            TextView subtitleButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (subtitleButtonHint == null) {
                break missingId;
            }

            id = R.id.vpAuthor;
            TextView vpAuthor = ViewBindings.findChildViewById(rootView, id);
            if (vpAuthor == null) {
                break missingId;
            }

            id = R.id.vpChannelAvatar;
            AuthorChannelButton vpChannelAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vpChannelAvatar == null) {
                break missingId;
            }

            id = R.id.vpChapters;
            PlayerChapterView vpChapters = ViewBindings.findChildViewById(rootView, id);
            if (vpChapters == null) {
                break missingId;
            }

            // Group is itself a View subclass, which is why it can be found and stored like the
            // other views.
            id = R.id.vpControlBtns;
            Group vpControlBtns = ViewBindings.findChildViewById(rootView, id);
            if (vpControlBtns == null) {
                break missingId;
            }

            id = R.id.vpCurrentChapter;
            TextView vpCurrentChapter = ViewBindings.findChildViewById(rootView, id);
            if (vpCurrentChapter == null) {
                break missingId;
            }

            id = R.id.vpDislikeButton;
            ReactionButton vpDislikeButton = ViewBindings.findChildViewById(rootView, id);
            if (vpDislikeButton == null) {
                break missingId;
            }

            id = R.id.vpDislikeButtonHint;
            TextView vpDislikeButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (vpDislikeButtonHint == null) {
                break missingId;
            }

            id = R.id.vpDuration;
            TextView vpDuration = ViewBindings.findChildViewById(rootView, id);
            if (vpDuration == null) {
                break missingId;
            }

            id = R.id.vpHitsCount;
            TextView vpHitsCount = ViewBindings.findChildViewById(rootView, id);
            if (vpHitsCount == null) {
                break missingId;
            }

            // Typed as plain View, so any view class with this id passes; only the presence of the
            // id is checked here.
            id = R.id.vpHitsPointDivider;
            View vpHitsPointDivider = ViewBindings.findChildViewById(rootView, id);
            if (vpHitsPointDivider == null) {
                break missingId;
            }

            id = R.id.vpLikeButton;
            ReactionButton vpLikeButton = ViewBindings.findChildViewById(rootView, id);
            if (vpLikeButton == null) {
                break missingId;
            }

            id = R.id.vpLikeButtonHint;
            TextView vpLikeButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (vpLikeButtonHint == null) {
                break missingId;
            }

            id = R.id.vpLiveLabel;
            AppCompatImageView vpLiveLabel = ViewBindings.findChildViewById(rootView, id);
            if (vpLiveLabel == null) {
                break missingId;
            }

            // Also a plain View, so as with the divider above, only a missing id can make this
            // step fail.
            id = R.id.vpLiveVideoFocusHolder;
            View vpLiveVideoFocusHolder = ViewBindings.findChildViewById(rootView, id);
            if (vpLiveVideoFocusHolder == null) {
                break missingId;
            }

            id = R.id.vpMoreButton;
            MoreSelectButton vpMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (vpMoreButton == null) {
                break missingId;
            }

            id = R.id.vpPlay;
            ImageView vpPlay = ViewBindings.findChildViewById(rootView, id);
            if (vpPlay == null) {
                break missingId;
            }

            id = R.id.vpPosition;
            TextView vpPosition = ViewBindings.findChildViewById(rootView, id);
            if (vpPosition == null) {
                break missingId;
            }

            id = R.id.vpQualityButton;
            QualitySelectButton vpQualityButton = ViewBindings.findChildViewById(rootView, id);
            if (vpQualityButton == null) {
                break missingId;
            }

            id = R.id.vpSeek;
            SegmentedDpadSeekView vpSeek = ViewBindings.findChildViewById(rootView, id);
            if (vpSeek == null) {
                break missingId;
            }

            id = R.id.vpSpeedButton;
            SpeedSelectButton vpSpeedButton = ViewBindings.findChildViewById(rootView, id);
            if (vpSpeedButton == null) {
                break missingId;
            }

            id = R.id.vpSubtitleButton;
            SubtitleSelectButton vpSubtitleButton = ViewBindings.findChildViewById(rootView, id);
            if (vpSubtitleButton == null) {
                break missingId;
            }

            id = R.id.vpTimeAgo;
            TextView vpTimeAgo = ViewBindings.findChildViewById(rootView, id);
            if (vpTimeAgo == null) {
                break missingId;
            }

            id = R.id.vpTimeAgoPointDivider;
            View vpTimeAgoPointDivider = ViewBindings.findChildViewById(rootView, id);
            if (vpTimeAgoPointDivider == null) {
                break missingId;
            }

            // The last lookup; if this is the only miss, all thirty-four earlier views have been
            // found and are dropped when the block is left.
            id = R.id.vpTitle;
            TextView vpTitle = ViewBindings.findChildViewById(rootView, id);
            if (vpTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. Arguments must stay in the
            // constructor's parameter order, which the compiler checks only by type.
            return new ViewPlaybackBinding(rootView, channelAvatarHint, moreButtonHint,
                    progressInfoContainer, progressInfoImage, progressInfoImage1, progressInfoImage2,
                    progressInfoText, progressInfoTimeText, qualityButtonHint, speedButtonHint,
                    subtitleButtonHint, vpAuthor, vpChannelAvatar, vpChapters, vpControlBtns,
                    vpCurrentChapter, vpDislikeButton, vpDislikeButtonHint, vpDuration, vpHitsCount,
                    vpHitsPointDivider, vpLikeButton, vpLikeButtonHint, vpLiveLabel,
                    vpLiveVideoFocusHolder, vpMoreButton, vpPlay, vpPosition, vpQualityButton,
                    vpSeek, vpSpeedButton, vpSubtitleButton, vpTimeAgo, vpTimeAgoPointDivider,
                    vpTitle);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null;
        // getResourceName turns it into a name of the form package:id/vpTitle, which is easier to
        // read in a crash log than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only vpTitle is absent, the thirty-four earlier lookups succeed, the final
        // check breaks out, and the message ends with id/vpTitle. Callers see a
        // NullPointerException, so any handler for this case has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
