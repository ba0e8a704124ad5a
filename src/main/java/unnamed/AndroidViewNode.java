/*
 * Keeps a layer, built by a MagnifierFactory over the host View, placed at the layout owner's
 * offset plus an intrinsic size. updateSize works out that position and creates the layer the
 * first time the position is specified. createLayer builds the layer from the node's current
 * fields. notifySizeChanged reports the handle's size in dp once per change. onAttach starts a
 * coroutine fed through sizeJob, which draw signals after each content pass; onDetach dismisses
 * and drops the layer. The view and density are looked up once and cached for later calls.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import android.view.View;

import androidx.compose.ui.node.NodeCoordinator;

public final class AndroidViewNode extends ModifierNode implements DrawNode, SemanticsProvider, CoordinatesAware, CancelableListener {
    public float alpha;
    public DensityConverter density;
    public ContextHolder sizeJob;
    public DerivedValue intrinsicSizeLazy;
    public boolean clip;
    public float cornerX;
    public float cornerY;
    public final FocusState coordinatorState;
    public DensityToOffset layoutOwner;
    public MagnifierHandle layer;
    public MagnifierFactory layerFactory;
    public long size;
    public long layerSize;
    public SizeCallback onSizeChanged;
    /**
     * Null until the first report, so the first check after a layer exists always fires the
     * callback.
     */
    public Millis lastSize;
    public boolean visible;
    public View view;

    public AndroidViewNode(DensityToOffset windowSizeSettingsOwner, SizeCallback sizeCallback, MagnifierFactory magnifierFactory) {
        this.layoutOwner = windowSizeSettingsOwner;
        this.onSizeChanged = sizeCallback;
        float f = Float.NaN;
        this.alpha = f;
        this.visible = true;
        // Packed pair of NaN coordinates: unspecified.
        long j = 9205357640488583168L;
        this.size = j;
        this.cornerX = f;
        this.cornerY = f;
        this.clip = true;
        this.layerFactory = magnifierFactory;
        // Holds the current coordinator; setCoordinator writes through the AnimatedValue
        // interface, so the stored object must implement it.
        this.coordinatorState = androidx.compose.runtime.j.d(null, TaggedValue.LONG_TAG);
        this.layerSize = 9205357640488583168L;
    }

    @Override
    public final void close() {
        ObserverUtils.observeReads(this, new OffsetProvider(this, (byte) 0));
    }

    public final void createLayer() {
        // Any earlier handle is dismissed first, so rebuilding does not leave the old layer
        // showing.
        MagnifierHandle magnifierHandle = this.layer;
        if (magnifierHandle != null) {
            ((MagnifierHandleImpl) magnifierHandle).dismiss();
        }
        View view2 = this.view;
        if (view2 == null) {
            view2 = ResultFactory.findView(this);
        }
        this.view = view2;
        DensityConverter density2 = this.density;
        if (density2 == null) {
            density2 = BufferUtil.requireOwner(this).density;
        }
        this.density = density2;
        // The layer takes visible, size, corners, clip and alpha as they are now. Later changes to
        // those fields need another createLayer, except alpha and position, which updateSize
        // pushes through update.
        this.layer = this.layerFactory.create(view2, this.visible, this.size, this.cornerX, this.cornerY, this.clip, density2, this.alpha);
        notifySizeChanged();
    }

    public final void notifySizeChanged() {
        MagnifierHandle magnifierHandle = this.layer;
        if (magnifierHandle != null) {
            DensityConverter density = this.density;
            if (density != null) {
                MagnifierHandleImpl handleImpl = (MagnifierHandleImpl) magnifierHandle;
                // The callback fires only when this packed size differs from lastSize. A first
                // call with lastSize null fires, and a repeat with the same size does not.
                long c = handleImpl.getSize();
                Millis last = this.lastSize;
                if (last == null || c != last.value) {
                    SizeCallback callback = this.onSizeChanged;
                    if (callback != null) {
                        long dpSize = density.toDpSize(SizeConversions.toSize(handleImpl.getSize()));
                        callback.invoke(new DpSizeBox(dpSize));
                    }
                    // Recorded even when no callback is set, so a callback set later hears only
                    // about the next change.
                    this.lastSize = new Millis(handleImpl.getSize());
                }
            }
        }
    }

    public final long getIntrinsicSize() {
        DerivedValue intrinsicSizeLazy = this.intrinsicSizeLazy;
        if (intrinsicSizeLazy == null) {
            // Built once from OffsetProvider kind 2 and cached in the field; later calls only read
            // its value.
            intrinsicSizeLazy = DerivedStateFactory.derivedOf(new OffsetProvider(this, (byte) 2));
            this.intrinsicSizeLazy = intrinsicSizeLazy;
        }
        return ((PackedOffset) intrinsicSizeLazy.getValue()).packedValue;
    }

    public final void updateSize() {
        DensityConverter density = this.density;
        if (density == null) {
            density = BufferUtil.requireOwner(this).density;
            this.density = density;
        }
        long packedOffset = ((PackedOffset) this.layoutOwner.invoke(density)).packedValue;
        // Both offsets must be specified (not the packed NaN pair).
        if ((packedOffset & 0x7fffffff7fffffffL) != 9205357640488583168L && (0x7fffffff7fffffffL & getIntrinsicSize()) != 9205357640488583168L) {
            // The mask above clears each half's top bit, so a NaN half counts as unspecified
            // whatever its sign. Example: offset (10, 20) plus intrinsic size (5, 5) gives
            // layerSize (15, 25).
            this.layerSize = PackedOffset.plus(getIntrinsicSize(), packedOffset);
            // The layer is created lazily here; createLayer already reports the size, so the
            // notifySizeChanged call below finds no change.
            if (this.layer == null) {
                createLayer();
            }
            MagnifierHandle handle = this.layer;
            if (handle != null) {
                long layerSize = this.layerSize;
                handle.update(this.alpha, layerSize, 9205357640488583168L);
            }
            notifySizeChanged();
            return;
        }
        // When either input is unspecified, the position is cleared and the layer dismissed but
        // still referenced. The next specified update then calls update on that same handle
        // instead of creating a new one.
        this.layerSize = 9205357640488583168L;
        MagnifierHandle handle2 = this.layer;
        if (handle2 != null) {
            ((MagnifierHandleImpl) handle2).dismiss();
        }
    }

    @Override
    public final void onAction(SemanticsPropertyReceiver contentBuilder) {
        contentBuilder.set(MagnifierCompat.MAGNIFIER_POSITION_KEY, new OffsetProvider(this, (byte) 1));
    }

    @Override
    public final void onDetach() {
        MagnifierHandle handle = this.layer;
        if (handle != null) {
            ((MagnifierHandleImpl) handle).dismiss();
        }
        // Clearing the handle makes the next specified updateSize build a fresh layer.
        this.layer = null;
    }

    @Override
    public final void onAttach() {
        close();
        this.sizeJob = CoroutineLauncher.createChannel(0, 7, null);
        j13 scope = getScope();
        PollingLoopContinuation block = new PollingLoopContinuation(this, null);
        CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, block, 1);
    }

    @Override
    public final void setCoordinator(NodeCoordinator nodeCoordinator) {
        ((AnimatedValue) this.coordinatorState).setValue(nodeCoordinator);
    }

    @Override
    public final void draw(DrawingScope drawingScope) {
        // Content is drawn first. The signal is skipped while no channel exists, that is before
        // the first onAttach.
        drawingScope.drawContent();
        Resumable resumable = this.sizeJob;
        if (resumable != null) {
            resumable.completeResume(zff.a);
        }
    }
}
