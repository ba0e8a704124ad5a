/*
 * Snaps a SnapState to one key of a map from float offsets to values: it finds the keys just below
 * and above the current offset, picks one using the stored tolerance, the state's velocity
 * threshold and threshold function, then settles on that key's value or animates back to the
 * current value's key. All inputs come from the shared SnapState, and coroutine suspension is
 * passed back to the caller.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NearestKeyResolver implements FlowCollector2 {
    public final SnapState state;
    public final float tolerance;

    public NearestKeyResolver(SnapState snapState, float f) {
        this.state = snapState;
        this.tolerance = f;
    }

    @Override
    public final Object resolve(Object objMap, ContinuationHandle rw) {
        SnapState state = this.state;
        AnimatedValue c = (AnimatedValue) state.currentValue;
        // keyFloat is the key whose value equals the state's current value; if no key matches, the
        // getClass check throws NullPointerException.
        Float nKey = CommonUtils.findKeyByValue((Map) objMap, c.getValue());
        nKey.getClass();
        float keyFloat = nKey.floatValue();
        float arcDegrees = ((Number) state.offset.getValue()).floatValue();

        Set keys = ((Map) objMap).keySet();
        Iterable candidateIterable = keys;
        Lambda2 sf2 = (Lambda2) ((AnimatedValue) state.thresholdFunction).getValue();

        float fp = ((FloatStateHolder) state.velocityThreshold).getFloatValue();

        // Largest key at or below the current offset
        ArrayList list11 = new ArrayList();
        for (Object e : candidateIterable) {
            if (((Number) e).floatValue() <= arcDegrees + 0.001) {
                list11.add(e);
            }
        }
        Object smallObj;
        if (list11.isEmpty()) {
            smallObj = null;
        } else {
            smallObj = list11.get(0);
            float kSmall = ((Number) smallObj).floatValue();
            int nb = list11.size() - 1;
            if (1 <= nb) {
                int idx = 1;
                while (true) {
                    Object cand = list11.get(idx);
                    float kCand = ((Number) cand).floatValue();
                    if (Float.compare(kSmall, kCand) < 0) { kSmall = kCand; smallObj = cand; }
                    if (idx == nb) break;
                    idx++;
                }
            }
        }
        Float smallKey = (Float) smallObj;

        // Smallest key at or above the current offset
        ArrayList list5 = new ArrayList();
        for (Object e : candidateIterable) {
            if (((Number) e).floatValue() >= arcDegrees - 0.001) {
                list5.add(e);
            }
        }
        Object bigObj;
        if (list5.isEmpty()) {
            bigObj = null;
        } else {
            bigObj = list5.get(0);
            float kBig = ((Number) bigObj).floatValue();
            int nb = list5.size() - 1;
            if (1 <= nb) {
                int idx = 1;
                while (true) {
                    Object cand = list5.get(idx);
                    float kCand = ((Number) cand).floatValue();
                    if (Float.compare(kBig, kCand) > 0) { kBig = kCand; bigObj = cand; }
                    if (idx == nb) break;
                    idx++;
                }
            }
        }
        Float bigKey = (Float) bigObj;

        List pair;
        // With one side missing the other is used alone, and both missing gives an empty list;
        // when both sides are the same key the list holds it once.
        if (smallKey == null) {
            pair = DelayHelper2.listOfNotNull(bigKey);
        } else if (bigKey == null) {
            pair = DelayHelper2.listOf(smallKey);
        } else if (smallKey.floatValue() == bigKey.floatValue()) {
            pair = DelayHelper2.listOf(smallKey);
        } else {
            pair = DelayHelper2.listOfArray(new Float[]{smallKey, bigKey});
        }

        float chosen;
        int pairSize = pair.size();
        // An empty pair means no key on either side, so the current key is kept.
        if (pairSize == 0) {
            chosen = keyFloat;
        } else if (pairSize == 1) {
            chosen = ((Number) pair.get(0)).floatValue();
        } else {
            float first = ((Number) pair.get(0)).floatValue();
            float second = ((Number) pair.get(1)).floatValue();

            boolean choseFirst;
            // Trace: keys 0, 100, 200, offset 130, current key 100 gives the pair 100 and 200;
            // since 100 ≤ 130, a tolerance at or above the threshold takes 200, otherwise a
            // threshold function result of 150 keeps 100 because 130 < 150.
            if (keyFloat <= arcDegrees) {
                float mtol = this.tolerance;
                if (mtol >= fp) {
                    choseFirst = false;
                } else {
                    float sfVal = ((Number) sf2.invoke(Float.valueOf(first), Float.valueOf(second))).floatValue();
                    choseFirst = (arcDegrees < sfVal);
                }
            } else {
                // Mirror case with the current key above the offset: a tolerance at or below minus
                // the threshold forces the lower key, otherwise the function gets the keys swapped
                // and the lower key is kept unless the offset passes its result.
                float mtol = this.tolerance;
                if (mtol <= -fp) {
                    choseFirst = true;
                } else {
                    float sfVal = ((Number) sf2.invoke(Float.valueOf(second), Float.valueOf(first))).floatValue();
                    choseFirst = !(arcDegrees > sfVal);
                }
            }
            chosen = choseFirst ? first : second;
        }

        // The chosen key is looked up boxed as a Float, so only a Float key of equal value
        // matches.
        Object hit = ((Map) objMap).get(new Float(chosen));
        SuspensionMarker sentinel = SuspensionMarker.COROUTINE_SUSPENDED;
        if (hit != null) {
            // confirmChange receives the target value before settling starts.
            state.confirmChange.invoke(hit);
            if (Boolean.TRUE) {
                // Boolean.TRUE unboxes to true, so a found value always settles; a
                // COROUTINE_SUSPENDED result is returned as is so the caller suspends, otherwise
                // Unit.
                Object result = SnapState.settleTo(state, hit, rw);
                if (result == sentinel) return result;
                return Unit.INSTANCE;
            }
        }
        // Without a value for the chosen key, animates back to the current key's offset with the
        // state's animation spec.
        Object result = state.animateToOffset(keyFloat, state.animationSpec, rw);
        if (result == sentinel) return result;
        return Unit.INSTANCE;
    }
}
