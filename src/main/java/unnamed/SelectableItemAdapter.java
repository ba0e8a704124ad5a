/*
 * A RecyclerView ListAdapter of TvTab items shown as ImageTileViewHolder tiles, where each tab
 * type picks a text title, a fixed icon, or one or two image URLs. Full binds go through bindItem,
 * which compares a key built from the image URLs with the holder's focusId so an image already
 * shown is not reloaded, and otherwise disposes pending image requests before binding again.
 * setSelectedId finds the old and new rows with indexOfId and notifies them with the selection
 * payload, which the payload-aware onBindViewHolder turns into a setSelected call.
 */
package unnamed;

import android.util.TypedValue;
import android.content.res.Resources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Iterator;
import android.graphics.Color;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Objects;

/**
 * Shows tabs as tiles, with at most one tab marked selected by selectedId. A selection change is
 * sent as the SELECTION payload, so only the selected state is redrawn and the image is not
 * reloaded.
 */
public final class SelectableItemAdapter extends ListAdapter<Object, ItemHolder> {
    /**
     * Unique id of the selected tab, or null for none; assigning it directly skips the row
     * notifications that setSelectedId sends.
     */
    public Long selectedId;
    // Marks a selection-only change (it was ObjectPolicy.INSTANCE_5).
    private static final Object SELECTION = new Object();
    /**
     * Receives the clicked tab and its adapter position from the click handler set up in
     * onCreateViewHolder.
     */
    public final Function2<TvTab, Integer, Unit> listener;
    public final LayoutInflater inflater;
    public final int focusedColor;
    /**
     * Title colors for focused, then selected, then any state; a ColorStateList uses the first
     * state set that matches, so focus takes priority over selection.
     */
    public final ColorStateList titleColors;
    public final ColorStateList iconTint;

    public SelectableItemAdapter(Context ctx, Function2<TvTab, Integer, Unit> lst) {
        super(TabDiffCallback.INSTANCE);
        this.listener = lst;
        this.inflater = LayoutInflater.from(ctx);
        // moved from unnamed/ViewStateHolder2.java (kind 10)
        // focusedColor also heads the title list.
        int focusedColor = this.focusedColor = ctx.getColor(2131099743);
        // If this color list resource yields null, a single-color list built from another color
        // resource is used instead.
        ColorStateList selectedColors = ContextCompat.getColorStateList(ctx, 2131101328);
        if (selectedColors == null) {
            selectedColors = ColorStateList.valueOf(ctx.getColor(2131099903));
        }
        // The selected entry is the list's color for state_selected, falling back to its default
        // color, and that default also fills the catch-all entry.
        int[] colors = {focusedColor,
                selectedColors.getColorForState(new int[]{android.R.attr.state_selected}, selectedColors.getDefaultColor()),
                selectedColors.getDefaultColor()};
        // The empty state set matches any state, so it has to be last to act only as the fallback.
        int[][] states = {{android.R.attr.state_focused}, {android.R.attr.state_selected}, new int[0]};
        this.titleColors = new ColorStateList(states, colors);
        // May be null when the list cannot be loaded.
        this.iconTint = ContextCompat.getColorStateList(ctx, 2131101327);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int pos) {
        this.bindItem((ImageTileViewHolder) holder, pos);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int pos, List payloads) {
        ImageTileViewHolder tileHolder = (ImageTileViewHolder) holder;
        if (!payloads.isEmpty()) {
            // Only selection payloads: refresh the selected state without a full rebind
            boolean onlySelection = true;
            // Any payload other than SELECTION forces a full bind: [SELECTION, SELECTION] only
            // toggles the selected state, while [SELECTION, other] calls bindItem.
            Iterator iterator = payloads.iterator();
            while (iterator.hasNext()) {
                if (!Objects2.areEqual(iterator.next(), SELECTION)) {
                    onlySelection = false;
                    break;
                }
            }

            if (onlySelection) {
                long id = ((TvTab) getItem(pos)).getUniqueId();
                Long selected = this.selectedId;
                boolean isSelected = selected != null && id == selected.longValue();
                tileHolder.itemView.setSelected(isSelected);
            } else {
                this.bindItem(tileHolder, pos);
            }
        } else {
            this.bindItem(tileHolder, pos);
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int vt) {
        View v = this.inflater.inflate(2131624060, parent, false);
        ImageTileViewHolder holder = new ImageTileViewHolder(Objects.requireNonNull(v), this.focusedColor, this.titleColors);
        // A click reports the holder's tab and position; a holder no longer bound reports nothing.
        v.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                this.listener.invoke((TvTab) getItem(position), position);
            }
        });
        return holder;
    }

    @Override
    public final void onViewRecycled(ItemHolder holder) {
        // Disposing the requests and clearing focusId together matters: a kept focusId with no
        // drawable would let bindItem's key check skip reloading the image.
        ImageTileViewHolder tileHolder = (ImageTileViewHolder) holder;
        List<coil3.request.Disposable> jobs = tileHolder.focusState;
        if (jobs != null) {
            for (coil3.request.Disposable job : jobs) {
                job.dispose();
            }
        }

        tileHolder.focusState = null;
        tileHolder.focusId = null;
        tileHolder.imageView.setImageDrawable(null);
    }

    public final void bindItem(ImageTileViewHolder holder, int pos) {
        ImageView imageView = holder.imageView;
        TvTab tab = (TvTab) getItem(pos);
        long id = tab.getUniqueId();
        Long selected = this.selectedId;
        boolean isSelected = selected != null && id == selected.longValue();
        // Selection is applied before the key check, so even a bind that keeps the current image
        // refreshes it.
        holder.itemView.setSelected(isSelected);
        TabType tabType = tab.getTabType();
        boolean isImage = tabType instanceof SingleLogo;
        Integer titleColor = null;
        String imageKey;
        // The key is the URL for SingleLogo or both URLs joined by '|' for LogoUrls, e.g.
        // "a.png|b.png"; other types get null and are rebuilt on every bind.
        if (isImage) {
            imageKey = ((SingleLogo) tabType).url;
        } else if (tabType instanceof LogoUrls) {
            LogoUrls dualImage = (LogoUrls) tabType;
            imageKey = dualImage.normalUrl + "|" + dualImage.focusedUrl;
        } else {
            imageKey = null;
        }

        // The same image is already bound to this holder
        if (imageKey != null && imageKey.equals(holder.focusId)) {
            return;
        }

        // From here the tile is reset, with requests disposed and key and drawable cleared, before
        // a branch below fills it again.
        List<coil3.request.Disposable> jobs = holder.focusState;
        if (jobs != null) {
            for (coil3.request.Disposable job : jobs) {
                job.dispose();
            }
        }

        holder.focusState = null;
        holder.focusId = null;
        imageView.setImageDrawable(null);
        // A color on the tab type wins; otherwise the tab's text color string is parsed, and a
        // string that Color.parseColor rejects leaves the title color null.
        if (tabType instanceof TextColorTab) {
            String name = tab.getName();
            Integer color = ((TextColorTab) tabType).color;
            if (color == null) {
                String textColor = tab.getTextColor();
                if (textColor != null) {
                    try {
                        titleColor = Color.parseColor(textColor);
                    } catch (IllegalArgumentException e) {
                        titleColor = null;
                    }
                }
            } else {
                titleColor = color;
            }

            holder.bindTitle(titleColor, name);
            return;
        }

        if (tabType instanceof IconTabType) {
            // The icon is 20dp converted to pixels with the system display metrics; visibility 0
            // is VISIBLE and 8 is GONE, so only the image shows.
            holder.setImageSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, Resources.getSystem().getDisplayMetrics()));
            imageView.setImageTintList(this.iconTint);
            imageView.setImageResource(2131231797);
            imageView.setVisibility(0);
            holder.titleView.setVisibility(8);
            return;
        }

        if (isImage) {
            String url = ((SingleLogo) tabType).url;
            holder.bindImage(tab, url, url, imageKey);
            return;
        }

        if (tabType instanceof LogoUrls) {
            LogoUrls dualImage = (LogoUrls) tabType;
            holder.bindImage(tab, dualImage.normalUrl, dualImage.focusedUrl, imageKey);
            return;
        }

        ExceptionThrower.throwNoWhenBranchMatched();
    }

    /**
     * Linear scan of the current list by unique id: returns the first matching position, or null
     * for a null id or no match; e.g. ids [5, 9, 12] give 1 for id 9 and null for id 7.
     */
    public final Integer indexOfId(Long id) {
        if (id != null) {
            List tabs = getCurrentList();
            Iterator iterator = tabs.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (((TvTab) iterator.next()).getUniqueId() == id.longValue()) {
                    break;
                }
                index++;
            }

            Integer result = index;
            if (result.intValue() >= 0) {
                return result;
            }
            return null;
        }
        return null;
    }

    /**
     * Does nothing when the id is unchanged. The old row is looked up before selectedId is
     * replaced, since afterwards it could no longer be found; each row found gets a one-item
     * change with the SELECTION payload. Passing null clears the selection and refreshes only the
     * old row.
     */
    public final void setSelectedId(Long id) {
        Object payload = SELECTION;
        if (!Objects2.areEqual(id, this.selectedId)) {
            Number oldSelectedIndex = this.indexOfId(this.selectedId);
            this.selectedId = id;
            if (oldSelectedIndex != null) {
                notifyItemRangeChanged(oldSelectedIndex.intValue(), 1, payload);
            }

            Number newSelectedIndex = this.indexOfId(id);
            if (newSelectedIndex != null) {
                notifyItemRangeChanged(newSelectedIndex.intValue(), 1, payload);
            }
        }
    }
}
