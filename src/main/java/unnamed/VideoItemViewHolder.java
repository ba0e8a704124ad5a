/*
 * View holder for a video card that fills duration, subtitle, rating badge and progress views from
 * a ResourceFeedItem. The four views are bound lazily by id. A lazily created ProgressManager
 * supplies the coroutine scope. bind launches a StopProgressTask, resets the badge and progress
 * views, applies the item's flags, and launches an ObserveProgressTask for non-live items. recycle
 * launches the stop task before handing off to the superclass.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.view.View;
import android.widget.TextView;

import ru.renritec.uikit.tv.views.VideoProgressView;

public class VideoItemViewHolder extends VideoCardViewHolder implements Item {
    public final LazyRef progressView;
    public final LazyRef badgeView;
    public final LazyRef durationView2;
    public final LazyRef subtitleView;
    public final LazyRef viewModel;
    /**
     * Both are overwritten on each bind, from item.uniqueId() and item.getVideoDuration().
     */
    public String contentId;
    public Integer videoDuration;

    public VideoItemViewHolder(View view, boolean isDarkTheme) {
        super(view, isDarkTheme);
        this.progressView = ComposeHelper.bindView(this, 2131427788);
        this.badgeView = ComposeHelper.bindView(this, 2131428348);
        this.durationView2 = ComposeHelper.bindView(this, 2131427786);
        this.subtitleView = ComposeHelper.bindView(this, 2131427785);
        Initializers initializer = new Initializers((byte) 9);
        // LazyThreadSafetyMode.NONE does no locking, so the first read of the manager must not
        // race across threads.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    public final TextView getDurationView2() {
        return (TextView) this.durationView2.getValue();
    }

    /**
     * The view is visible only for a positive duration; null counts as 0 and hides it. The text
     * shown comes from item.getCategory().
     */
    public final void bindDuration(ResourceFeedItem item) {
        Integer duration = item.getVideoDuration();
        int d = duration != null ? duration : 0;
        if (d > 0) {
            this.getDurationView2().setVisibility(View.VISIBLE);
            this.getDurationView2().setText(item.getCategory());
        } else {
            this.getDurationView2().setVisibility(View.GONE);
        }
    }

    /**
     * Scales a fraction to a whole percent with truncation, so 0.375 gives 37. Null becomes 0, and
     * null, 0 or a negative value hides the view.
     */
    public final void setProgress2(Float progress) {
        int d = progress != null ? (int) (progress * 100.0F) : 0;
        boolean visible = progress != null && progress > 0.0F;

        ((VideoProgressView) this.progressView.getValue()).setProgress(d);
        ((VideoProgressView) this.progressView.getValue()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void recycle() {
        ProgressManager manager = (ProgressManager) this.viewModel.getValue();
        // The stop task is launched on the manager's scope before super.recycle, and recycle does
        // not wait for it.
        CoroutineLauncher.launch(manager.scope, null, null, new StopProgressTask(manager, this, null), 3);
        super.recycle();
    }

    @Override
    public void bind(ResourceFeedItem item) {
        super.bind(item);
        ProgressManager current = (ProgressManager) this.viewModel.getValue();
        // Launches StopProgressTask for the previous binding before the fields are set for the new
        // item.
        CoroutineLauncher.launch(current.scope, null, null, new StopProgressTask(current, this, null), 3);
        this.contentId = item.uniqueId();
        this.videoDuration = item.getVideoDuration();
        ((VideoProgressView) this.progressView.getValue()).setVisibility(View.GONE);
        ((TextView) this.badgeView.getValue()).setVisibility(View.GONE);
        // In both branches the duration view ends up visible only for a non-live item with a
        // positive duration. A live item hides it; a non-live item shows it, and bindDuration
        // hides it again when the duration is 0 or missing.
        boolean isLive = item.isLive();
        if (item.isPaidContent()) {
            this.getDurationView2().setVisibility(isLive ? View.GONE : View.VISIBLE);
            if (!isLive) {
                this.bindDuration(item);
            }
        } else if (isLive) {
            this.getDurationView2().setVisibility(View.GONE);
        } else {
            this.getDurationView2().setVisibility(View.VISIBLE);
            this.bindDuration(item);
        }

        if (item.isPremium()) {
            ((TextView) this.subtitleView.getValue()).setVisibility(View.GONE);
        } else {
            String subtitle = item.getSubtitle();
            // The subtitle is shown only when it is non-empty, and its text is set even when the
            // view is hidden; premium items hide the view without setting the text.
            boolean flag = true ^ (subtitle == null || subtitle.length() == 0);
            ((TextView) this.subtitleView.getValue()).setVisibility(flag ? View.VISIBLE : View.GONE);
            ((TextView) this.subtitleView.getValue()).setText(item.getSubtitle());
        }

        // The badge stays hidden from the reset above unless the item is available, not paid and
        // has a rating, so a reused holder never shows the previous item's badge.
        if (item.isAvailable() && !item.isPaidContent()) {
            Float rating = item.getRating();

            if (rating != null) {
                float rating2 = rating.floatValue();
                ((TextView) this.badgeView.getValue()).setVisibility(View.VISIBLE);
                ((TextView) this.badgeView.getValue()).setText(item.getBadgeText());
                // The threshold is inclusive: a rating of 8.0 picks the first background and 7.9
                // picks the second.
                int background = rating2 >= 8.0 ? 2131231855 : 2131232158;
                ((TextView) this.badgeView.getValue()).setBackgroundResource(background);
            }
        }

        // Live items get no ObserveProgressTask launch, only the stop task launched earlier.
        if (!isLive) {
            ProgressManager manager = (ProgressManager) this.viewModel.getValue();

            CoroutineLauncher.launch(manager.scope, null, null, new ObserveProgressTask(manager, this, null), 3);
        }
    }
}
