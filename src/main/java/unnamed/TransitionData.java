/*
 * Value class holding optional fade, slide, size-change and scale parts, a hold flag and an
 * effects map, with field-based equals, hashCode and toString.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TransitionData {
    public final sq4 fade;
    public final a8d slide;
    public final cw1 changeSize;
    public final tac scale;
    public final boolean hold;
    public final Map effectsMap;

    // Set bits of mask mark arguments that take their default values
    public TransitionData(sq4 fade, a8d slide, cw1 changeSize, tac scale, LinkedHashMap linkedHashMap, int mask) {
        // Bits 1, 2, 4 and 8 null the four parts, bit 0x20 makes hold false (true otherwise), and
        // bit 0x40 puts nc4.a in place of the map. Bit 0x10 is not read. Example: mask 0x21 gives
        // a null fade and hold false.
        this((mask & 1) != 0 ? null : fade, (mask & 2) != 0 ? null : slide, (mask & 4) != 0 ? null : changeSize,
                (mask & 8) != 0 ? null : scale, (mask & 0x20) == 0, (mask & 0x40) != 0 ? nc4.a : linkedHashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TransitionData)) {
            return false;
        }

        TransitionData data = (TransitionData)obj;
        // Fields are compared in declaration order with jh6.g, and hold is compared directly.
        if (!jh6.g(this.fade, data.fade)) return false;
        if (!jh6.g(this.slide, data.slide)) return false;
        if (!jh6.g(this.changeSize, data.changeSize)) return false;
        if (!jh6.g(this.scale, data.scale)) return false;
        if (this.hold != data.hold) return false;

        if (!jh6.g(this.effectsMap, data.effectsMap)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        sq4 fade = this.fade;
        // Each nullable part contributes 0 when it is null.
        int hash = (fade == null ? 0 : fade.hashCode()) * 31;

        a8d slide = this.slide;
        hash = (hash + (slide == null ? 0 : slide.hashCode())) * 31;

        cw1 changeSize = this.changeSize;
        hash = (hash + (changeSize == null ? 0 : changeSize.hashCode())) * 31;

        tac scale = this.scale;
        // The running value is multiplied by 961, which is 31 squared, and is then passed with 31
        // and hold to Lerp.mixBoolean.
        hash = Lerp.mixBoolean((hash + (scale != null ? scale.hashCode() : 0)) * 961, 31, this.hold);
        // effectsMap must be non-null here, since hashCode is called on it without a check.
        hash = hash + this.effectsMap.hashCode();

        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransitionData(fade=");
        sb.append(this.fade);
        sb.append(", slide=");
        sb.append(this.slide);
        sb.append(", changeSize=");
        sb.append(this.changeSize);
        sb.append(", scale=");
        sb.append(this.scale);
        // The text always shows veil=null, and no field backs it.
        sb.append(", veil=null, hold=");
        sb.append(this.hold);
        sb.append(", effectsMap=");
        // The map and the closing parenthesis are appended by HashUtils.appendMapAndChar, whose
        // result is returned.
        return HashUtils.appendMapAndChar(sb, this.effectsMap, ')');
    }

    /**
     * Stores the arguments as given, nulls included. The map is kept by reference.
     */
    public TransitionData(sq4 fade, a8d slide, cw1 changeSize, tac scale, boolean z, Map map) {
        this.fade = fade;
        this.slide = slide;
        this.changeSize = changeSize;
        this.scale = scale;
        this.hold = z;
        this.effectsMap = map;
    }
}
