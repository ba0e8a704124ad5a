/*
 * Hosts a Compose loader inside a classic Android view. The loader type is read from a styled
 * attribute at construction and kept in a snapshot MutableState that getState and setState read
 * and write. Content wraps LoaderContent, built from this view, in AppTheme. The composition is
 * created when the view becomes visible and disposed when it is hidden or gone, and also when the
 * view tree's lifecycle is destroyed.
 */
package ru.renritec.common.designsystem.stock.components.contentLoader;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AbstractComposeView;

import unnamed.ComposeTracer;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import unnamed.LoaderContent;
import loader.LoaderState;
import loader.LoaderType;
import ru.renritec.common.designsystem.core.theme.AppThemeKt;

public final class RenritecLoaderView extends AbstractComposeView {
    /**
     * With structural equality, setting a LoaderState equal to the current one does not count as a
     * change.
     */
    public final MutableState stateHolder = SnapshotStateKt.mutableStateOf(new LoaderState(LoaderType.SHIMMERED_LIST), SnapshotStateKt.structuralEqualityPolicy());
    public static final int DEFAULT_VALUE = 0;

    // Bit 2 of the mask drops the attribute set.
    public RenritecLoaderView(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet);
        // The local attribute set is cleared too, so obtainStyledAttributes below sees the same
        // null the superclass got.
        if ((mask & 2) != 0) {
            attributeSet = null;
        }
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        TypedArray array = context.obtainStyledAttributes(attributeSet, ru.renritec.uikit.R.styleable.RenritecLoaderView);
        // Index 0 of the styleable is read as a LoaderType ordinal with default 0, so with no
        // attribute set, as with mask 6, the first constant is used; a value at or beyond the
        // number of constants would throw.
        LoaderType loaderType = LoaderType.values()[array.getInt(0, 0)];
        array.recycle();
        setState(new LoaderState(loaderType));
    }

    public RenritecLoaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public RenritecLoaderView(Context context) {
        this(context, null, 6);
    }

    public final LoaderState getState() {
        return (LoaderState) this.stateHolder.getValue();
    }

    public final void setState(LoaderState loaderState) {
        this.stateHolder.setValue(loaderState);
    }

    @Override
    public final void Content(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(833069587);
        int changed = (composerImpl.changed(this) ? 4 : 2) | i;
        // The body runs only when the composer decides this group must execute; otherwise it skips
        // to the group end and keeps the previous output.
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.RenritecLoaderView.Content (RenritecLoaderView.kt:31)");
            }
            AppThemeKt.AppTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1173527405, true, new LoaderContent(this), composerImpl, 54), composerImpl, 48, 1);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The update scope lets the runtime call Content again for this view when the group
            // has to recompose, passing the flags with bit 1 set.
            scope.updateScope((c, n) -> { Content(c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1)); return kotlin.Unit.INSTANCE; });
        }
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 4 is INVISIBLE, 8 is GONE
        if (i != 4 && i != 8) {
            createComposition();
            return;
        }
        disposeComposition();
    }

}
