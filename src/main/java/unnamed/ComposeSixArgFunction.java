package unnamed;

import com.misavel.prevention.SinkConfig;

/**
 * kind 0 is a composable content lambda; kinds 1 and 2 map six column values to a row object.
 */
public final class ComposeSixArgFunction implements SixArgFunction {

    public final byte kind;

    public ComposeSixArgFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        switch (kind) {
            case 0:
                LayoutWeightModifier layoutWeightModifier = (LayoutWeightModifier) arg1;
                String authorName = (String) arg2;
                String programTitle = (String) arg3;
                String description = (String) arg4;
                Composer composer = (Composer) arg5;
                int changedFlags = ((Integer) arg6).intValue();
                // Throws NullPointerException on a null authorName; title and description may be
                // null.
                authorName.getClass();
                int i;
                // Each parameter has a 3-bit group in changedFlags; 0 means unknown, so the
                // composer is asked. For authorName that gives 32 if changed or 16 if unchanged.
                if ((changedFlags & 48) == 0) {
                    i = (((DefaultComposer) composer).changed(authorName) ? 32 : 16) | changedFlags;
                } else {
                    i = changedFlags;
                }
                if ((changedFlags & 384) == 0) {
                    i |= ((DefaultComposer) composer).changed(programTitle) ? 256 : 128;
                }
                if ((changedFlags & 3072) == 0) {
                    i |= ((DefaultComposer) composer).changed(description) ? 2048 : 1024;
                }
                // The body can be skipped only when the masked bits equal 9360: bit 0 (force) is
                // clear and bits 4, 7, 10 and 13 (the "unchanged" bits) are all set.
                boolean hasChanges = (i & 9361) != 9360;
                int forceFlag = i & 1;
                DefaultComposer defaultComposer = (DefaultComposer) composer;
                if (defaultComposer.shouldExecute(forceFlag, hasChanges)) {
                    // Start and end tracing are both guarded by the same check, so they stay
                    // paired.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.ComposableSingletons$RenritecTvTimelineBarKt.lambda$-2110104583.<anonymous> (RenritecTvTimelineBar.kt:187)");
                    }
                    // A null description or title becomes an empty string.
                    Source source = new Source(description == null ? "" : description, authorName, programTitle == null ? "" : programTitle, 0L, -1);
                    CommonUtils.drawSegmentPreviewCard(null, source, false, false, false, null, null, defaultComposer, 24576, 109);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // Skipping still has to advance the composer past this group to keep its slots
                    // aligned.
                    defaultComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                return SinkConfig.mapScannedApp(((Long) arg1).longValue(), ((Long) arg2).longValue(), (String) arg3, (String) arg4, (String) arg5, (String) arg6);
            default:
                return SinkConfig.mapStringColumn(((Long) arg1).longValue(), ((Long) arg2).longValue(), (String) arg3, (String) arg4, (String) arg5, (String) arg6);
        }
    }
}
