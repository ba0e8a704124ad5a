/*
 * Holds the child views of one list item, each looked up once by view id in the constructor so
 * that later binding needs no further searches. Each lookup result is null-checked through
 * getClass. A layout missing any of these ids fails at construction with a NullPointerException,
 * and a view of the wrong type fails its cast. Three click listeners share one listener class and
 * are told apart by a mode byte: one for the whole item, one for the action icon and one for an
 * extra image that is not kept as a field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends ViewHolder2 implements ItemActions {
    public final ImageView actionIcon;
    public final FrameLayout badgeFrame;
    public final TextView captionView;
    public final ViewGroup containerView;
    public final ViewGroup detailsContainer;
    public final ImageView iconView;
    public final View itemView;
    public final TextView footerView;
    public final TextView subtitleView;
    public final ThumbnailBadgeView switchView;
    public final TextView titleView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        View findViewById = itemView.findViewById(2131427436);
        findViewById.getClass();
        this.containerView = (ViewGroup) findViewById;

        View findViewById2 = itemView.findViewById(2131427437);
        findViewById2.getClass();
        this.detailsContainer = (ViewGroup) findViewById2;

        View findViewById3 = itemView.findViewById(2131428219);
        findViewById3.getClass();
        this.titleView = (TextView) findViewById3;

        View findViewById4 = itemView.findViewById(2131428175);
        findViewById4.getClass();
        this.iconView = (ImageView) findViewById4;

        View findViewById5 = itemView.findViewById(2131428826);
        findViewById5.getClass();
        this.subtitleView = (TextView) findViewById5;

        View findViewById6 = itemView.findViewById(2131428266);
        findViewById6.getClass();
        this.footerView = (TextView) findViewById6;

        View findViewById7 = itemView.findViewById(2131427489);
        findViewById7.getClass();
        this.switchView = (ThumbnailBadgeView) findViewById7;

        View findViewById8 = itemView.findViewById(2131428345);
        findViewById8.getClass();
        this.actionIcon = (ImageView) findViewById8;

        View findViewById9 = itemView.findViewById(2131427430);
        findViewById9.getClass();
        this.badgeFrame = (FrameLayout) findViewById9;

        // This image is used only to attach a click listener below, so it is kept as a local and
        // not as a field.
        ImageView imageView = itemView.findViewById(2131427691);
        imageView.getClass();

        View findViewById10 = itemView.findViewById(2131428796);
        findViewById10.getClass();
        this.captionView = (TextView) findViewById10;

        // Each listener gets this holder and a distinct mode byte: 0 for the whole item, 1 for the
        // action icon and 2 for the extra image.
        itemView.setOnClickListener(new ViewClickListener(this, (byte) 0));
        this.actionIcon.setOnClickListener(new ViewClickListener(this, (byte) 1));
        imageView.setOnClickListener(new ViewClickListener(this, (byte) 2));
    }
}
