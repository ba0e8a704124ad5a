/*
 * Binds an ad banner feed item to its view holder. The container's height is set from the item's
 * height scaled by screen density. A banner view is then fetched from, or created into, a lazily
 * built ViewCache, keyed by code, width, height and 1-based position. The view is attached to the
 * container, and a BannerCodeSubmitter job is launched in the holder's scope. Any exception while
 * attaching or launching is reported to Sentry, the holder is released, and its onError callback
 * receives the holder's item. Koin lookups go through the global context.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ads;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.AccountStorageProvider;
import unnamed.ActiveJob;
import unnamed.AdsBannerItem;
import unnamed.AdsBannerViewHolder;
import unnamed.AvatarView;
import unnamed.BannerCodeSubmitter;
import unnamed.BaseFragment2;
import unnamed.CoroutineLauncher;
import unnamed.DebugLogger;
import unnamed.Debugger;
import unnamed.FeedItem;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.Sentry2;
import unnamed.ViewCache;
import unnamed.ViewHolder2;

public final class AdsBannerDelegate extends BaseFragment2 implements KoinComponent {
    /**
     * Cache of banner views, shared by every bind of this delegate and created on first use.
     * Because it is lazy, a cached view survives rebinding and can be reused for the same key.
     */
    public final Lazy viewCache;

    public AdsBannerDelegate(FeedItem item) {
        super(item);
        // The provider object is the lazy initializer. SYNCHRONIZED mode runs it at most once,
        // even if the first accesses come from several threads.
        AccountStorageProvider accountStorageProvider = new AccountStorageProvider(this, (byte) 27);
        this.viewCache = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, accountStorageProvider);
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(ViewHolder2 viewHolder) {
        AdsBannerViewHolder adsBannerViewHolder = (AdsBannerViewHolder) viewHolder;
        View view = adsBannerViewHolder.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The getClass() calls in this method act as null checks: each throws NullPointerException
        // if its value is null.
        layoutParams.getClass();

        FeedItem item = this.item;
        AdsBannerItem adsBannerItem = (AdsBannerItem) item;
        int height = adsBannerItem.getHeight();

        Context context = view.getContext();
        context.getClass();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayMetrics.getClass();
        // Converts the item height to pixels, truncating toward zero. For example, height 50 at
        // density 2.0 gives 100 px, and height 33 at density 1.5 gives 49 px (from 49.5).
        layoutParams.height = (int) (height * displayMetrics.density);
        view.setLayoutParams(layoutParams);

        String code = adsBannerItem.getCode();
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        layoutParams2.getClass();

        // Position is turned into a 1-based seed, so position 2 becomes 3. A missing position
        // stays null and appears in the key as the text null.
        Integer num = item.getPosition();
        if (num != null) {
            num = Integer.valueOf(num.intValue() + 1);
        } else {
            num = null;
        }

        code.getClass();
        ViewCache viewCache = (ViewCache) this.viewCache.getValue();
        viewCache.getClass();
        int i = layoutParams2.width;
        int i2 = layoutParams2.height;
        // Cache key made of code, width, height and seed with no separators. For example, code
        // abc, width -1, height 100 and seed 3 give abc-11003.
        StringBuilder sb = new StringBuilder(code);
        sb.append(i);
        sb.append(i2);
        sb.append(num);
        String string = sb.toString();
        AvatarView avatarView = (AvatarView) viewCache.views.get(string);
        // Cache miss: a new view is built with the container's current size and stored under the
        // key, so later binds with the same key reuse it.
        if (avatarView == null) {
            AvatarView avatarView2 = new AvatarView(viewCache.context);
            avatarView2.setLayoutParams(new ViewGroup.LayoutParams(layoutParams2.width, layoutParams2.height));
            // Code and seed are assigned, and dispatchIfReady is called, only when the new view
            // has no label yet. Otherwise its existing label is kept.
            if (avatarView2.label != null) {
                Debugger.getInstance().getClass();
            } else {
                avatarView2.label = code;
                avatarView2.seed = num;
                DebugLogger instance = Debugger.getInstance();
                "установлен blockCode = ".concat(code);
                instance.getClass();
                avatarView2.dispatchIfReady();
            }
            viewCache.views.put(string, avatarView2);
            avatarView = avatarView2;
        }
        try {
            // An Android view can have only one parent. A cached view still attached elsewhere is
            // freed by clearing that parent, and this container is cleared as well before adding.
            if (avatarView.getParent() != null) {
                ViewParent parent = avatarView.getParent();
                parent.getClass();
                ((ViewGroup) parent).removeAllViews();
                ((ViewGroup) view).removeAllViews();
            }
            ((ViewGroup) view).addView(avatarView);
            // Any job from an earlier bind of this holder is cancelled first, so only one
            // submission per holder runs at a time.
            ActiveJob activeJob = adsBannerViewHolder.job;
            if (activeJob != null) {
                activeJob.cancel(null);
            }
            adsBannerViewHolder.job = CoroutineLauncher.launch(adsBannerViewHolder.scope, null, null, new BannerCodeSubmitter(avatarView, adsBannerViewHolder, code, null), 3);
        } catch (Exception e) {
            Sentry2.logger.captureException(new AdsViewException("Ошибка добавления баннера в контейнер ".concat(code), e));
            adsBannerViewHolder.release();
            adsBannerViewHolder.onError.invoke(adsBannerViewHolder.getItem());
        }
    }
}
