package ru.renritec.common.designsystem.stock.components.contentLoader;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.compose.runtime.j;

import unnamed.ActiveComposer;
import unnamed.BaseComposeView;
import unnamed.ComposableCache;
import unnamed.ComposeTracer;
import unnamed.ComposerHandle;
import unnamed.CompositionStrategies;
import unnamed.DisposableEvent;
import unnamed.LoaderContent;
import unnamed.LoaderState;
import unnamed.LoaderStyleable;
import unnamed.LoaderType;
import unnamed.MutableStateImpl;
import unnamed.ObservableState;
import unnamed.RenritecComposeUtils;

/**
 * Compose-backed loader whose LoaderType comes from an XML attribute; the initial state uses
 * SHIMMERED_LIST.
 */
public final class RenritecLoaderView extends BaseComposeView {
    public final ObservableState stateHolder = j.e(new LoaderState(LoaderType.SHIMMERED_LIST));
    public static final int DEFAULT_VALUE = 0;

    // Bit 2 of the mask drops the attribute set.
    public RenritecLoaderView(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet);
        // Cleared here too so the styled attributes read below come from the same set the
        // superclass got.
        if ((mask & 2) != 0) {
            attributeSet = null;
        }
        setViewCompositionStrategy(CompositionStrategies.loaderStrategy);
        TypedArray array = context.obtainStyledAttributes(attributeSet, LoaderStyleable.attrs);
        // Attribute 0 is an ordinal into LoaderType; when absent it reads 0, the first constant,
        // and an ordinal past the last constant throws.
        LoaderType loaderType = LoaderType.values()[array.getInt(0, 0)];
        // Recycled right after reading; the array must not be used afterwards.
        array.recycle();
        // Replaces the SHIMMERED_LIST state set by the field initializer.
        setState(new LoaderState(loaderType));
    }

    public RenritecLoaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public RenritecLoaderView(Context context) {
        this(context, null, 6);
    }

    public final LoaderState getState() {
        return (LoaderState) ((MutableStateImpl) this.stateHolder).getValue();
    }

    public final void setState(LoaderState loaderState) {
        ((MutableStateImpl) this.stateHolder).setValue(loaderState);
    }

    @Override
    public final void content(int i, ComposerHandle composer) {
        ActiveComposer composerImpl = (ActiveComposer) composer;
        composerImpl.startRestartGroup(833069587);
        // Example: i = 0 with this unchanged gives 2, so (changed & 3) == 2 and the body may be
        // skipped.
        int changed = (composerImpl.changed(this) ? 4 : 2) | i;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.RenritecLoaderView.Content (RenritecLoaderView.kt:31)");
            }
            RenritecComposeUtils.render(null, ComposableLambdaKt.rememberComposableLambda(1173527405, true, new LoaderContent(this), composerImpl, 54), composerImpl, 48, 1);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        DisposableEvent scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Lets the composer rerun this content with the same i when state it read changes.
            scope.updateBlock = new LoaderContent(this, i);
        }
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 4 is INVISIBLE, 8 is GONE
        if (i != 4 && i != 8) {
            // Composition exists only while visible and is disposed when INVISIBLE or GONE.
            createComposition();
            return;
        }
        disposeComposition();
    }

}
