/*
 * Adapts a Toolbar to ToolbarWidget by keeping title, subtitle, logo, icon, navigation icon and
 * custom view in fields and pushing them to the toolbar as the display-option bits in mDisplayOpts
 * allow. The constructor reads the toolbar and, on request, style attributes, then applies options
 * through setDefaultContentInsets, which acts only on bits that changed. updateLogo and
 * updateNavigationContentDescription each recompute one aspect from the stored fields and the
 * current bits.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper implements ToolbarWidget {
    public Window.Callback mActivityResult;
    public androidx.appcompat.widget.b mActionMenuPresenter;
    public Drawable mDefaultNavigationIcon;
    public CharSequence mNavigationContentDescription;
    public Drawable mNavigationIcon;
    public int mNavigationResId;
    public final Toolbar mToolbar;
    public boolean mMenuPrepared;
    /**
     * Bit 2 shows a logo or icon and bit 1 prefers mLogo, 4 shows the navigation icon, 8 shows
     * title and subtitle, 16 attaches mCustomView; starts at 0.
     */
    public int mDisplayOpts;
    public CharSequence mTitle;
    public CharSequence mSubtitle;
    public boolean mTitleSet;
    public Drawable mLogo;
    public Drawable mIcon;
    public View mCustomView;

    public ToolbarWrapper(Toolbar toolbar, boolean applyStyle) {
        Drawable defaultIcon;
        this.mNavigationResId = 0;
        this.mToolbar = toolbar;
        this.mTitle = toolbar.getTitle();
        this.mSubtitle = toolbar.getSubtitle();
        this.mTitleSet = this.mTitle != null;
        this.mNavigationIcon = toolbar.getNavigationIcon();
        Context context = toolbar.getContext();
        AttributeResolver obtainAttributes = AttributeResolver.obtainAttributes(context, null, StyleableAttributes.ATTRS_MAIN, 2130968590);
        this.mDefaultNavigationIcon = obtainAttributes.getDrawable(15);
        // With options still 0, the bit 8 checks below fail, so title and subtitle are only
        // stored; the setDefaultContentInsets call further down pushes them when bit 8 turns on.
        if (applyStyle) {
            TypedArray typedArray = (TypedArray) obtainAttributes.secondary;
            CharSequence text = typedArray.getText(27);
            if (!TextUtils.isEmpty(text)) {
                this.mTitleSet = true;
                this.mTitle = text;
                if ((this.mDisplayOpts & 8) != 0) {
                    toolbar.setTitle(text);
                    if (this.mTitleSet) {
                        AccessibilityViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), text);
                    }
                }
            }
            CharSequence text2 = typedArray.getText(25);
            if (!TextUtils.isEmpty(text2)) {
                this.mSubtitle = text2;
                if ((this.mDisplayOpts & 8) != 0) {
                    toolbar.setSubtitle(text2);
                }
            }
            Drawable drawable = obtainAttributes.getDrawable(20);
            if (drawable != null) {
                this.mLogo = drawable;
                updateLogo();
            }
            Drawable drawable2 = obtainAttributes.getDrawable(17);
            if (drawable2 != null) {
                this.mIcon = drawable2;
                updateLogo();
            }
            // An icon already on the toolbar wins over the styled default; with bit 4 still clear,
            // the toolbar is given a null icon for now.
            if (this.mNavigationIcon == null && (defaultIcon = this.mDefaultNavigationIcon) != null) {
                this.mNavigationIcon = defaultIcon;
                if ((this.mDisplayOpts & 4) != 0) {
                    toolbar.setNavigationIcon(defaultIcon);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
            setDefaultContentInsets(typedArray.getInt(10, 0));
            int resourceId = typedArray.getResourceId(9, 0);
            if (resourceId != 0) {
                // Inflated unattached. If bit 16 is already set, the view is added just below and
                // the next call changes nothing. Otherwise that call turns bit 16 on and adds it,
                // so the view is added exactly once.
                View inflate = LayoutInflater.from(toolbar.getContext()).inflate(resourceId, toolbar, false);
                View view = this.mCustomView;
                if (view != null && (this.mDisplayOpts & 0x10) != 0) {
                    toolbar.removeView(view);
                }
                this.mCustomView = inflate;
                if (inflate != null && (this.mDisplayOpts & 0x10) != 0) {
                    toolbar.addView(inflate);
                }
                setDefaultContentInsets(this.mDisplayOpts | 0x10);
            }
            int layoutDimension = typedArray.getLayoutDimension(13, 0);
            // Zero means unset and negative values are the special match or wrap sizes, so only a
            // positive pixel height is applied.
            if (layoutDimension > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                toolbar.setLayoutParams(layoutParams);
            }
            int dimensionPixelOffset = typedArray.getDimensionPixelOffset(7, -1);
            int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(3, -1);
            // -1 marks an unset offset; if either is set, both are passed with unset ones raised
            // to 0, so 16 and -1 become 16 and 0.
            if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
                toolbar.d();
                toolbar.t.a(Math.max(dimensionPixelOffset, 0), Math.max(dimensionPixelOffset2, 0));
            }
            int resourceId2 = typedArray.getResourceId(28, 0);
            // A non-zero appearance id is stored on the toolbar and applied at once only if the
            // AppCompatTextView it styles already exists.
            if (resourceId2 != 0) {
                Context context2 = toolbar.getContext();
                toolbar.l = resourceId2;
                AppCompatTextView appCompatTextView = toolbar.b;
                if (appCompatTextView != null) {
                    appCompatTextView.setTextAppearance(context2, resourceId2);
                }
            }
            int resourceId3 = typedArray.getResourceId(26, 0);
            if (resourceId3 != 0) {
                Context context3 = toolbar.getContext();
                toolbar.m = resourceId3;
                AppCompatTextView appCompatTextView2 = toolbar.c;
                if (appCompatTextView2 != null) {
                    appCompatTextView2.setTextAppearance(context3, resourceId3);
                }
            }
            int resourceId4 = typedArray.getResourceId(22, 0);
            if (resourceId4 != 0) {
                toolbar.setPopupTheme(resourceId4);
            }
        } else {
            // Without styling the bits are assigned directly, bypassing setDefaultContentInsets,
            // so nothing is pushed: 15 enables bits 1, 2, 4 and 8, while 11 leaves out the
            // navigation-icon bit 4.
            this.mDisplayOpts = toolbar.getNavigationIcon() != null ? 15 : 11;
            if (toolbar.getNavigationIcon() != null) {
                this.mDefaultNavigationIcon = toolbar.getNavigationIcon();
            }
        }
        obtainAttributes.recycleAttributes();
        // mNavigationResId was set to 0 at the start, so this branch always runs during
        // construction; the description is resolved only when the toolbar has none, and it is
        // applied only when bit 4 is set.
        if (2131951617 != this.mNavigationResId) {
            this.mNavigationResId = 2131951617;
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                int resId = this.mNavigationResId;
                this.mNavigationContentDescription = resId != 0 ? toolbar.getContext().getString(resId) : null;
                updateNavigationContentDescription();
            }
        }
        // Whatever the toolbar now reports replaces the resolved string, so the field mirrors the
        // toolbar.
        this.mNavigationContentDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new MenuClickListener(this));
    }

    public final void setDefaultContentInsets(int options) {
        // XOR marks each bit that differs from the old options, and only those bits are acted on.
        // The field is set first so the helpers read the new bits. For example, 11 to 15 gives 4,
        // which touches only the navigation parts.
        int changed = this.mDisplayOpts ^ options;
        this.mDisplayOpts = options;
        if (changed != 0) {
            boolean z = (options & 4) != 0;
            Toolbar toolbar = this.mToolbar;
            if ((changed & 4) != 0) {
                if (z) {
                    updateNavigationContentDescription();
                }
                if ((this.mDisplayOpts & 4) != 0) {
                    Drawable drawable = this.mNavigationIcon;
                    if (drawable == null) {
                        drawable = this.mDefaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((options & 8) != 0) {
                    toolbar.setTitle(this.mTitle);
                    toolbar.setSubtitle(this.mSubtitle);
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            View view;
            // Bit 16 is handled last, so returning early skips nothing else; a change with no
            // custom view needs no work.
            if ((changed & 0x10) == 0 || (view = this.mCustomView) == null) {
                return;
            }
            if ((options & 0x10) != 0) {
                toolbar.addView(view);
            } else {
                toolbar.removeView(view);
            }
        }
    }

    public final void updateLogo() {
        int options = this.mDisplayOpts;
        // Bit 2 clear gives no logo; bit 2 set with bit 1 uses mLogo, falling back to mIcon when
        // it is null; bit 2 set without bit 1 uses mIcon.
        Drawable drawable = (options & 2) != 0 ? (options & 1) != 0 ? this.mLogo != null ? this.mLogo : this.mIcon : this.mIcon : null;
        this.mToolbar.setLogo(drawable);
    }

    public final void updateNavigationContentDescription() {
        if ((this.mDisplayOpts & 4) != 0) {
            // An empty or null stored description falls back to the string resource id.
            if (TextUtils.isEmpty(this.mNavigationContentDescription)) {
                this.mToolbar.setNavigationContentDescription(this.mNavigationResId);
            } else {
                this.mToolbar.setNavigationContentDescription(this.mNavigationContentDescription);
            }
        }
    }
}
