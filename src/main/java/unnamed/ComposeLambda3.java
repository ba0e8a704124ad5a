/*
 * Re-invokes one of five composables from six captured arguments and the original changed flags,
 * so the call can be replayed during recomposition. The variant byte picks the branch, and each
 * branch casts the untyped slots to the types its call needs. invoke gets the Composer as its
 * first argument, and every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class ComposeLambda3 implements TwoArgFunction {
    /**
     * Values 0 to 3 pick a named case; any other value falls to the SelectorField branch.
     */
    public final byte variant;
    /**
     * The six slots are untyped, so a value of the wrong type for the chosen variant throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Flags from the original call; each branch passes them through updateChangedFlags with the
     * low bit set before making the call again.
     */
    public final int changedFlags;

    /**
     * General constructor: the arguments fill the slots in order and the byte picks the variant;
     * variants 1, 3 and the default can be built only this way.
     */
    public ComposeLambda3(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, byte b) {
        this.variant = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument is a boxed Integer; it is unboxed but its value is not used.
        switch (variant) {
            case 0:
                ComposableHost host = (ComposableHost) this.first;
                Boolean flag = (Boolean) this.sixth;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // This branch sets the low bit after updating the flags, while the other branches
                // set it before; keep that difference in mind when changing either one.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                // The Boolean from the sixth slot becomes render's second argument, between the
                // second and third slots.
                host.render(this.second, flag, this.third, this.fourth, this.fifth, composer, flags);
                return Unit.INSTANCE;
            case 1:
                String label = (String) this.first;
                IconResLocal icon = (IconResLocal) this.second;
                String hideIconText = (String) this.third;
                IconContainer labelPainterSet = (IconContainer) this.fourth;
                ContainerSpec layoutStyle = (ContainerSpec) this.fifth;
                Modifier modifier = (Modifier) this.sixth;
                Composer composer2 = (Composer) object;
                ((Integer) object2).intValue();
                AppUtils3.ChipsContainer(label, icon, hideIconText, labelPainterSet, layoutStyle, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                GalleryBlockModel videoInfo = (GalleryBlockModel) this.first;
                SettingsSource settings = (SettingsSource) this.second;
                AppTheme theme = (AppTheme) this.third;
                kotlin.jvm.functions.Function0 chapterItem = (kotlin.jvm.functions.Function0) this.fourth;
                OneArgFunction onModelClick = (OneArgFunction) this.fifth;
                Modifier modifier2 = (Modifier) this.sixth;
                Composer composer3 = (Composer) object;
                ((Integer) object2).intValue();
                GalleryComposeUtils.KubGalleryBlockComponent(videoInfo, settings, theme, chapterItem, onModelClick, modifier2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                String thumbnailUrl = (String) this.first;
                GalleryItemModel videoInfo2 = (GalleryItemModel) this.second;
                kotlin.jvm.functions.Function0 itemClickListener = (kotlin.jvm.functions.Function0) this.third;
                kotlin.jvm.functions.Function0 chapterItem2 = (kotlin.jvm.functions.Function0) this.fourth;
                OneArgFunction onModelClick2 = (OneArgFunction) this.fifth;
                Modifier modifier3 = (Modifier) this.sixth;
                Composer composer4 = (Composer) object;
                ((Integer) object2).intValue();
                AppUtils.KubGalleryImplementationItem(thumbnailUrl, videoInfo2, itemClickListener, chapterItem2, onModelClick2, modifier3, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached for any variant byte outside 0 to 3.
            default:
                Modifier modifier4 = (Modifier) this.first;
                KeyState value = (KeyState) this.second;
                FocusRequester focusRequester = (FocusRequester) this.third;
                ReadOnlyList enabledValues = (ReadOnlyList) this.fourth;
                String selectedValue = (String) this.fifth;
                OneArgFunction onChange = (OneArgFunction) this.sixth;
                Composer composer5 = (Composer) object;
                ((Integer) object2).intValue();
                SharedUiKt.SelectorField(modifier4, value, focusRequester, enabledValues, selectedValue, onChange, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 0 constructor: the Boolean parameter comes third but is stored in the sixth slot,
     * which is where branch 0 reads it.
     */
    public ComposeLambda3(ComposableHost first, Object second, Boolean sixth, Object third, Object fourth, Object fifth, int changedFlags) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.sixth = sixth;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 2 constructor: the parameters fill the slots in order, as branch 2 reads them.
     */
    public ComposeLambda3(GalleryBlockModel first, SettingsSource second, AppTheme third, kotlin.jvm.functions.Function0 fourth, OneArgFunction fifth, Modifier sixth, int changedFlags) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedFlags = changedFlags;
    }
}
