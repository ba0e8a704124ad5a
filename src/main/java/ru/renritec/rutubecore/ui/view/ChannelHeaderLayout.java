/*
 * A channel header built from an inflated layout: title, show-parameter and description texts, a
 * subscribe button, a background image shown or hidden by screen width, and a pager of entries.
 * Callers either fill the text fields through the setters, which make them visible, or pass a
 * non-empty list to setItems. setItems hides those fields and the button and shows the pager with
 * a fresh adapter instead. selectPage and showFragmentPage depend on the adapter that setItems
 * creates and do nothing before it exists. Actions given to the subscribe button are cleared when
 * this view leaves the window.
 */
package ru.renritec.rutubecore.ui.view;

import coil3.SingletonImageLoader;
import coil3.ImageLoader;
import org.koin.core.context.GlobalContext;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import ru.renritec.rutubecore.R;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;

import unnamed.ChannelPagerAdapter;
import coil3.request.ImageRequest;
import ru.renritec.app.ui.view.CoilFailureListener;
import coil3.target.ImageViewTarget;
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize;
import unnamed.NoArgAction;
import unnamed.OneArgFunction;
import unnamed.PageChangeListener;
import unnamed.SubscriptionState;
import unnamed.ViewStyleables;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import coil3.request.CachePolicy;

public final class ChannelHeaderLayout extends ConstraintLayout implements KoinComponent {
    /**
     * Looked up in the inflated layout like the other view fields; every method null-checks them
     * before use.
     */
    public final AspectRatioImageView backgroundImageView;
    /**
     * Becomes true on the first setBackgroundImage, which lets updateImageVisibility act on phones
     * as well as tablets.
     */
    public boolean backgroundImageSet;
    public final TextView titleView;
    public final TextView showParamsView;
    public final TextView descriptionView;
    public final SubscribeButton subscribeButton;
    public final ViewPager viewPager;
    /**
     * Created by setItems; while null, showFragmentPage does nothing.
     */
    public ChannelPagerAdapter adapter;
    public OneArgFunction adapterItemClickListener;

    public ChannelHeaderLayout(Context context) {
        // 6 has bit 2 set and the 4 in the next constructor clears it, so only the two-argument
        // form keeps the attribute set.
        this(context, null, 6);
    }

    public ChannelHeaderLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of the mask drops the attribute set.
    public ChannelHeaderLayout(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        // Inflates with this layout as parent, so the ids below resolve among its children.
        LayoutInflater.from(context).inflate(R.layout.layout_common_channel_header, this);
        this.backgroundImageView = (AspectRatioImageView) findViewById(R.id.channel_header_background_image_view);
        this.titleView = (TextView) findViewById(R.id.channel_header_title_text_view);
        this.showParamsView = (TextView) findViewById(R.id.channel_header_show_params_text_view);
        this.descriptionView = (TextView) findViewById(R.id.channel_header_description_text_view);
        this.subscribeButton = (SubscribeButton) findViewById(R.id.channel_header_subscribe_button);
        ConstraintLayout controlBlock = (ConstraintLayout) findViewById(R.id.channel_header_control_block);
        ViewPager tabPager = (ViewPager) findViewById(R.id.vpTabPager);
        View tabLayoutView = findViewById(R.id.tab_layout_entities);
        TabLayout tabLayout = (TabLayout) tabLayoutView;
        this.viewPager = (ViewPager) findViewById(R.id.channel_descriptions);
        TypedArray clTypedArray = context.obtainStyledAttributes((mask & 2) != 0 ? null : attributeSet, ViewStyleables.CHANNEL_HEADER_ATTRS, 0, 0);
        // Styled index 0 gives the background colour, falling back to white when it is not
        // declared.
        setBackgroundColor(clTypedArray.getColor(0, context.getColor(R.color.white)));
        // Returns the typed array to its pool; it must not be read after this.
        clTypedArray.recycle();
    }

    @Override
    public Koin getKoin() {
        // Resolves dependencies from the global Koin instance, so Koin must be started before
        // anything here asks for one.
        return GlobalContext.INSTANCE.get();
    }

    public final void showFragmentPage(int position) {
        ChannelPagerAdapter channelPagerAdapter = this.adapter;
        if (channelPagerAdapter != null) {
            ViewPager pager = this.viewPager;
            if (pager != null) {
                // E.g. pager id 42 and position 1 give "android:switcher:42:1", the tag looked up
                // in the adapter's fragment manager.
                String tag = "android:switcher:" + pager.getId() + ":" + position;
                FragmentManager fragmentManager = channelPagerAdapter.fragmentManager;
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                CoreFeedFragment coreFeedFragment = fragment instanceof CoreFeedFragment ? (CoreFeedFragment) fragment : null;
                if (coreFeedFragment != null) {
                    coreFeedFragment.getPresenter();
                    throw null;
                } else if (pager.getCurrentItem() != position) {
                    pager.setCurrentItem(position, false);
                }
            }
        }
    }

    public final void updateImageVisibility() {
        // When no image has been set and the device is not a tablet, the current visibility is
        // left unchanged.
        if (this.backgroundImageSet || getContext().getResources().getBoolean(R.bool.is_tablet)) {
            int screenWidthDp = getContext().getResources().getConfiguration().screenWidthDp;
            AspectRatioImageView aspectRatioImageView = this.backgroundImageView;
            if (aspectRatioImageView != null) {
                // 0 is VISIBLE and 8 is GONE. At 800dp the image shows; at 1024dp or wider it is
                // hidden.
                aspectRatioImageView.setVisibility(screenWidthDp < 1024 ? 0 : 8);
            }
        }
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The screen width in dp changes on rotation or resize, so visibility is worked out again.
        updateImageVisibility();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        SubscribeButton subscribeButton = this.subscribeButton;
        if (subscribeButton != null) {
            // Drops both actions so the detached button holds no reference to callers' code; the
            // setters must run again after a reattach.
            subscribeButton.setOnSubscribeClickListener(null);
        }
        if (subscribeButton != null) {
            subscribeButton.setOnBellClickListener(null);
        }
        super.onDetachedFromWindow();
    }

    public final void selectPage(int position) {
        showFragmentPage(position);
    }

    public final void setAdapterItemClickListener(OneArgFunction oneArgFunction) {
        this.adapterItemClickListener = oneArgFunction;
    }

    public final void setBackgroundImage(ImageUrl imageUrl) {
        // Set before updateImageVisibility so the width rule applies on phones too.
        this.backgroundImageSet = true;
        updateImageVisibility();
        AspectRatioImageView aspectRatioImageView = this.backgroundImageView;
        if (aspectRatioImageView != null) {
            aspectRatioImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Context context = aspectRatioImageView.getContext();
            ImageLoader imageLoader = SingletonImageLoader.get(context);
            ImageViewTarget target = new ImageViewTarget(aspectRatioImageView);
            // Asks the image URL for its L size variant.
            String url = imageUrl.withSize(RenritecImageSize.L);
            ImageRequest.Builder builder = new ImageRequest.Builder(Objects.requireNonNull(aspectRatioImageView.getContext()));
            builder.data(url);
            builder.memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED);
            builder.listener(new CoilFailureListener());
            builder.target(target);
            // Loads asynchronously into the background view with memory and disk caching,
            // reporting failures to CoilFailureListener.
            imageLoader.enqueue(builder.build());
        }
    }

    public final void setDescriptionText(String str) {
        TextView textView = this.descriptionView;
        if (textView != null) {
            // The field is shown only once text arrives; setItems hides it again.
            textView.setVisibility(0);
            textView.setText(str);
        }
    }

    public final void setShowParamsText(String str) {
        TextView textView = this.showParamsView;
        if (textView != null) {
            textView.setVisibility(0);
            textView.setText(str);
        }
    }

    public final void setSubscribeButtonVisible(boolean visible) {
        SubscribeButton subscribeButton = this.subscribeButton;
        if (subscribeButton != null) {
            // Uses GONE rather than INVISIBLE, so the button frees its space in the constraint
            // layout.
            subscribeButton.setVisibility(visible ? 0 : 8);
        }
    }

    public final void setSubscriptionClickListener(NoArgAction noArgAction) {
        SubscribeButton subscribeButton = this.subscribeButton;
        if (subscribeButton != null) {
            subscribeButton.setOnSubscribeClickListener(noArgAction);
        }
    }

    public final void setSubscriptionState(SubscriptionState subscriptionState) {
        SubscribeButton subscribeButton = this.subscribeButton;
        if (subscribeButton != null) {
            // LOADING maps to (true, false) and SUBSCRIBED to (false, true). Any other state gives
            // (false, false), a plain subscribe button.
            subscribeButton.updateState(subscriptionState == SubscriptionState.LOADING, subscriptionState == SubscriptionState.SUBSCRIBED);
        }
    }

    public final void setTitleText(String str) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public final void setTitleVisible(boolean visible) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setVisibility(visible ? 0 : 8);
        }
    }

    public final void setItems(List list, FragmentManager fragmentManager) {
        // An empty list changes nothing and leaves the text header as it was.
        if (!list.isEmpty()) {
            TextView textView = this.titleView;
            if (textView != null) {
                // The text fields and subscribe button give way to the pager.
                textView.setVisibility(8);
            }
            TextView textView2 = this.showParamsView;
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
            TextView textView3 = this.descriptionView;
            if (textView3 != null) {
                textView3.setVisibility(8);
            }
            SubscribeButton subscribeButton = this.subscribeButton;
            if (subscribeButton != null) {
                subscribeButton.setVisibility(8);
            }
            ViewPager pager = this.viewPager;
            if (pager != null) {
                // Keeps up to three pages on each side of the current one alive.
                pager.setOffscreenPageLimit(3);
            }
            if (pager != null) {
                pager.setVisibility(0);
            }
            // Replaces any earlier adapter; showFragmentPage reaches the fragment manager through
            // this one.
            this.adapter = new ChannelPagerAdapter(Objects.requireNonNull(getContext()), fragmentManager, list);
            if (pager != null) {
                pager.setAdapter(this.adapter);
            }
            WrappingViewPager wrappingViewPager = pager instanceof WrappingViewPager ? (WrappingViewPager) pager : null;
            if (wrappingViewPager != null) {
                // Slows the pager's height animation from its 100 ms default to 300 ms.
                wrappingViewPager.setAnimationDuration(300L);
            }
            if (pager != null) {
                // Adds a listener on every call, alongside any listeners added by earlier calls.
                pager.addOnPageChangeListener(new PageChangeListener((byte) 7));
            }
            if (pager != null) {
                // Starts on the first entry.
                pager.setCurrentItem(0);
            }
        }
    }
}
