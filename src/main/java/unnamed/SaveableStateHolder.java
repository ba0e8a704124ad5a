/*
 * Wraps another state holder and adds a registry of saveable values. Registering, restored-value
 * lookup, the validity check and full export go to a ProvidedValuesRegistry. That registry is
 * built from restoredValues and a LambdaDispatcher3 over parentRegistry. Rendering and removal go
 * to the delegate. renderContent draws the delegate's content for a key and attaches a disposable
 * effect keyed on that key. consumeAll first removes from the delegate every key held in
 * saveableStates, then returns the registry's values.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import java.util.Map;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;

public final class SaveableStateHolder implements StateRegistry, StateHolder {
    /**
     * Holds the restored values and the registered providers. registerContent,
     * consumeRestoredState, containsState and consumeAll read or write it.
     */
    public final ProvidedValuesRegistry registry;
    /**
     * Receives every render and removal call unchanged.
     */
    public final StateHolder delegate;
    /**
     * Keys here are the ones consumeAll removes from the delegate before exporting.
     */
    public final Callback4 saveableStates;

    public SaveableStateHolder(StateRegistry parentRegistry, Map restoredValues, StateHolder delegate) {
        LambdaDispatcher3 canBeSaved = new LambdaDispatcher3(parentRegistry, (byte) 22);
        ComposeStateFactory stateFactory = SerializerRegistry.registry;
        this.registry = new ProvidedValuesRegistry(restoredValues, canBeSaved);
        this.delegate = delegate;
        Callback4 emptySet = Defaults7.DEFAULT;
        this.saveableStates = new Callback4();
    }

    @Override
    public final RegistryEntry registerContent(String key, NoArgAction valueProvider) {
        return this.registry.register(key, valueProvider);
    }

    @Override
    public final Object consumeRestoredState(String str) {
        return this.registry.get(str);
    }

    @Override
    public final void renderContent(Object str, ComposableLambdaImpl content, Composer diVar, int i) {
        ComposerImpl composer = (ComposerImpl) diVar;
        composer.startRestartGroup(-858296452);
        int i2;
        // For each of the three parameters, if the caller's bits for it are zero, the composer is
        // asked whether it changed. That sets 4/32/256 when changed and 2/16/128 when not.
        if ((i & 6) == 0) {
            i2 = (composer.changed(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(content) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(this) ? 256 : 128;
        }
        // The body is skipped only when all three parameters are flagged unchanged and bit 0 is
        // clear, which happens when (i2 & 147) equals 146.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.layout.LazySaveableStateHolder.SaveableStateProvider (LazySaveableStateHolder.kt:74)");
            }
            // Only the flag bits for str and content (i2 & 126) are passed on, because the
            // delegate takes just those two arguments besides the composer.
            this.delegate.renderContent(str, content, composer, i2 & 126);
            // The factory is remembered and rebuilt only when this holder or the key changed, so
            // recompositions with the same key reuse it.
            boolean invalid = composer.changed(this) | composer.changed(str);
            Object effect = composer.rememberedValue();
            if (invalid || effect == Composer.Companion.getEmpty()) {
                effect = new KeyedEffectFactory(this, str, (byte) 9);
                composer.updateRememberedValue(effect);
            }
            // Keying on str disposes the old effect and starts a new one whenever the key changes
            // or leaves the composition.
            EffectsKt.DisposableEffect(str, (OneArgFunction) effect, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The lambda keeps the caller's original flags and the same arguments, so the composer
            // can rerun this group on its own.
            scope.updateScope(new RecomposeLambda((byte) 27, i, this, str, content));
        }
    }

    @Override
    public final void removeState(Object key) {
        this.delegate.removeState(key);
    }

    @Override
    public final boolean containsState(Object key) {
        // Answers from the registry's isValid, not from the delegate.
        return this.registry.isValid(key);
    }

    @Override
    public final Map consumeAll() {
        Callback4 set = this.saveableStates;
        Object[] elements = set.elements;
        long[] metadata = set.metadata;
        // metadata holds 8 one-byte control slots per long, and lastGroup indexes its
        // second-to-last word.
        int lastGroup = metadata.length - 2;
        // Walks every occupied slot of the set (8 control bytes per metadata word).
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skips a word when every control byte has its top bit set and lowest bit clear,
                // so no slot in it is occupied. The constant on the right is the same bit pattern
                // as the mask.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 slots for every group before lastGroup and 7 for lastGroup. With
                    // metadata of length 3, group 0 scans 8 slots and group 1 scans 7, and then
                    // the loop stops.
                    int slots = 8 - (~(group - lastGroup) >>> 31);

                    for (int slot = 0; slot < slots; ++slot) {
                        // A control byte below 128 marks an occupied slot. Its element is at
                        // group·8 + slot.
                        if ((word & 255L) < 128L) {
                            Object key = elements[(group << 3) + slot];
                            this.delegate.removeState(key);
                        }

                        word >>= 8;
                    }

                    if (slots != 8) {
                        break;
                    }
                }

                if (group == lastGroup) {
                    break;
                }

                ++group;
            }
        }

        // Delegate state for the keys is dropped before the registry's values are returned, so the
        // export is taken after the removals.
        return this.registry.getAllValues();
    }
}
