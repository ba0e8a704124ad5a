/*
 * Tracks the primary renderer and an optional secondary renderer for one track index, plus a mode
 * and a pending-release flag for each. The state byte moves between 0 (inactive), 1 and 2. start
 * raises state 1 to 2, cancelPendingUpdate lowers 2 to 1, and releaseSample drops a renderer to 0.
 * prepareSample compares a renderer's stream with the holder's stream at index: it either replaces
 * the stream, waits, or releases the renderer, and reports which through its return code.
 * releasePending finishes stopping a renderer that is already inactive but still flagged as
 * pending.
 */
package unnamed;

public final class TrackSelectionState {
    public final m41 primary;
    public final int index;
    public final m41 secondary;
    public int mode;
    public boolean primaryPending;
    public boolean secondaryPending;

    public TrackSelectionState(m41 primary, m41 secondary, int index) {
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
        this.mode = 0;
        this.primaryPending = false;
        this.secondaryPending = false;
    }

    /**
     * Lowers a renderer from state 2 to 1 and calls onReleased. Any other state is left untouched.
     */
    public static void cancelPendingUpdate(m41 m) {
        if (m.state == 2) {
            PlayerUtilsKt.assertTrue(m.state == 2);
            m.state = 1;
            m.onReleased();
        }
    }

    /**
     * Any non-zero state counts as active, whether the renderer is started or not.
     */
    public static boolean isActive(m41 m) {
        return m.state != 0;
    }

    /**
     * streamIsFinal is set on every renderer. A SyncRenderer also records positionUs as its
     * syncTimeUs.
     */
    public static void markSync(m41 m, long positionUs) {
        m.streamIsFinal = true;
        if (m instanceof SyncRenderer) {
            SyncRenderer s = (SyncRenderer) m;
            PlayerUtilsKt.assertTrue(s.streamIsFinal);
            s.syncTimeUs = positionUs;
        }
    }

    /**
     * m must be one of this object's two renderers, and an inactive renderer is ignored. If m was
     * the last renderer in switchState, that record is cleared and switched is set.
     */
    public final void releaseSample(m41 m, SwitchState switchState) {
        PlayerUtilsKt.assertTrue(this.primary == m || this.secondary == m);
        if (!isActive(m)) {
            return;
        }
        if (m == switchState.lastRenderer) {
            switchState.lastStream = null;
            switchState.lastRenderer = null;
            switchState.switched = true;
        }

        // This must run before the assert below. A started renderer (state 2) is first lowered to
        // 1, because the teardown expects state 1.
        cancelPendingUpdate(m);

        PlayerUtilsKt.assertTrue(m.state == 1);
        m.decoderInputHolder.clear();
        m.state = 0;
        m.sampleStream = null;
        m.streamFormats = null;
        m.streamIsFinal = false;
        m.onRelease();
        m.mediaPeriodId = null;
    }

    /**
     * Returns 0, 1 or 2. A null secondary is never counted.
     */
    public final int countActive() {
        int j;
        j = 0;
        j += isActive(this.primary) ? 1 : 0;
        j += this.secondary != null && isActive(this.secondary) ? 1 : 0;
        return j;
    }

    /**
     * Returns whichever renderer reads the holder's stream at index, compared by identity. Returns
     * null when holder is null, the slot is empty, or neither renderer reads that stream.
     */
    public final m41 findCurrent(b68 holder) {
        p8c[] streamArray;
        p8c v;
        if (holder == null) {
            return null;
        }

        streamArray = holder.sampleStreams;
        v = streamArray[this.index];
        if (v == null) {
            return null;
        }

        if (this.primary.sampleStream == v) {
            return this.primary;
        }

        if (this.secondary != null && this.secondary.sampleStream == v) {
            return this.secondary;
        }

        return null;
    }

    /**
     * A null renderer, or one without a stream, can always be assigned.
     */
    public final boolean canAssign(b68 holder, m41 renderer) {
        p8c periodStream;
        p8c rendererStream;
        p8c[] streamArray;

        if (renderer == null) {
            return true;
        }

        streamArray = holder.sampleStreams;
        periodStream = streamArray[this.index];
        rendererStream = renderer.sampleStream;
        if (rendererStream != null) {
            if (rendererStream == periodStream) {
                if (periodStream == null) {
                    return true;
                }
                // A renderer reading this holder's stream can be assigned once it has read that
                // stream to the end. It can also be assigned when seeking is allowed, the next
                // holder is prepared, and the renderer is a SyncRenderer, a dg8, or has read at
                // least to the next holder's renderer time offset.
                if (renderer.hasReadStreamToEnd()) {
                    return true;
                }
                b68 nextHolder = holder.next;
                if (holder.info.allowsSeek && nextHolder != null && nextHolder.prepared) {
                    if (renderer instanceof SyncRenderer || renderer instanceof dg8 || renderer.lastReadPositionUs >= nextHolder.getRendererTimeOffsetUs()) {
                        return true;
                    }
                }
            }

            // Otherwise the renderer's stream must be the next holder's stream at index. With no
            // next holder, the stream is compared to null and the answer is false.
            if ((holder.next != null ? holder.next.sampleStreams[this.index] : null) != renderer.sampleStream) {
                return false;
            }
        }

        return true;
    }

    /**
     * Finishes pending releases for whichever renderers are inactive, primary first. The early
     * return below affects only the secondary.
     */
    public final void prepareAssignment() {
        if (!isActive(this.primary)) {
            releasePending(true);
        }
        if (this.secondary != null) {
            if (this.secondary.state != 0) {
                return;
            }
            releasePending(false);
        }
    }

    /**
     * Modes 2, 3 and 4 count as a pending switch.
     */
    public final boolean isPendingSwitch() {
        return this.mode == 2 || this.mode == 4 || this.mode == 3;
    }

    /**
     * Modes 0, 2 and 4 report the primary renderer. Any other mode reports the secondary, which
     * must then be non-null or getClass throws.
     */
    public final boolean hasActiveOutput() {
        if (this.mode == 0 || this.mode == 2 || this.mode == 4) {
            return isActive(this.primary);
        }
        this.secondary.getClass();
        return this.secondary.state != 0;
    }

    /**
     * Acts only when the chosen renderer's pending flag is set. The renderer must already be in
     * state 0. Its decoder input is cleared, onStopped is called, and the flag is reset, so a
     * second call does nothing.
     */
    public final void releasePending(boolean isPrimary) {
        if (isPrimary) {
            if (this.primaryPending) {
                PlayerUtilsKt.assertTrue(this.primary.state == 0);
                this.primary.decoderInputHolder.clear();
                this.primary.onStopped();
                this.primaryPending = false;
            }
            return;
        }

        if (this.secondaryPending) {
            this.secondary.getClass();
            PlayerUtilsKt.assertTrue(this.secondary.state == 0);
            this.secondary.decoderInputHolder.clear();
            this.secondary.onStopped();
            this.secondaryPending = false;
        }
    }

    /**
     * Returns 1 when nothing is left to wait for, 3 after replacing the renderer's stream, and 0
     * while a renderer with a final stream waits for its source to be ready.
     */
    public final int prepareSample(m41 renderer, b68 holder, mqe result, SwitchState switchState) {
        boolean changed;
        boolean enabled;
        en4 selection;
        androidx.media3.common.Format[] formats;
        p8c stream;
        if (renderer == null || renderer.state == 0) {
            return 1;
        }

        // The primary renderer is left alone in modes 2 and 4, and the secondary in mode 3.
        if (renderer == this.primary && (this.mode == 2 || this.mode == 4)) {
            return 1;
        }

        if (renderer == this.secondary && this.mode == 3) {
            return 1;
        }

        // Streams are compared by identity. An enabled renderer that already reads the holder's
        // stream needs no work.
        changed = renderer.sampleStream != holder.sampleStreams[this.index];
        enabled = result.isRendererEnabled(this.index);
        if (enabled && !changed) {
            return 1;
        }

        // If the stream is not yet final, the renderer is given the holder's stream and one Format
        // per track in the selection. A selection of length 2 fills formats[0] and formats[1]. A
        // null selection gives zero formats, and the holder's stream must be non-null.
        if (!renderer.streamIsFinal) {
            selection = ((en4[]) result.selections)[this.index];
            int length;
            if (selection != null) {
                length = selection.length();
            } else {
                length = 0;
            }
            formats = new androidx.media3.common.Format[length];
            for (int i = 0; i < length; i++) {
                selection.getClass();
                formats[i] = selection.getFormat(i);
            }
            stream = holder.sampleStreams[this.index];
            stream.getClass();
            renderer.replaceStream(formats, stream, holder.getRendererTimeOffsetUs(), holder.rendererOffsetUs, holder.info.id);
            return 3;
        }

        if (!renderer.isSourceReady()) {
            return 0;
        }

        // A final stream whose source is ready is released. The pending-release step then runs
        // only if the track is disabled or a switch is pending.
        releaseSample(renderer, switchState);

        if (enabled && !isPendingSwitch()) {
            return 1;
        }

        releasePending(renderer == this.primary);
        return 1;
    }

    /**
     * Starts at most one renderer per call. The primary goes from state 1 to 2 unless mode is 4.
     * Only if the primary was not started does the secondary get the same step, unless mode is 3.
     */
    public final void start() {
        m41 primary = this.primary;
        byte state = primary.state;
        if (state == 1 && this.mode != 4) {
            PlayerUtilsKt.assertTrue(state == 1);
            primary.state = 2;
            primary.onStarted();
            return;
        }
        m41 secondary = this.secondary;
        if (secondary != null) {
            byte secondaryState = secondary.state;
            if (secondaryState == 1 && this.mode != 3) {
                PlayerUtilsKt.assertTrue(secondaryState == 1);
                secondary.state = 2;
                secondary.onStarted();
            }
        }
    }
}
