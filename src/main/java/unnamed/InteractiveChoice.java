/*
 * Value object for one choice: an id, its text, an auto-trigger duration and a target position in
 * milliseconds, all fixed at construction. Equality compares all four fields, and hashCode mixes
 * the same four.
 */
package unnamed;

public final class InteractiveChoice {
    public final String id;
    public final String text;
    public final int autoTriggerDuration;
    public final long targetPositionMs;

    public InteractiveChoice(String id, String str, int autoTriggerDuration, long targetPositionMs) {
        this.id = id;
        this.text = str;
        this.autoTriggerDuration = autoTriggerDuration;
        this.targetPositionMs = targetPositionMs;
    }

    public final int getAutoTriggerDuration() {
        return this.autoTriggerDuration;
    }

    public final String getText() {
        return text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else {
            boolean result;
            if (other instanceof InteractiveChoice) {
                InteractiveChoice choice = (InteractiveChoice) other;
                // Strings are compared by content and the two numbers by value, so choices built
                // from equal inputs are equal.
                if (id.equals(choice.id) && text.equals(choice.text) && autoTriggerDuration == choice.autoTriggerDuration && targetPositionMs == choice.targetPositionMs) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Folds id and text first, then autoTriggerDuration through HashCombiner, then adds
        // Long.hashCode of the position. That hash is the XOR of the position's high and low 32
        // bits.
        return Long.hashCode(targetPositionMs) + HashCombiner.combine(autoTriggerDuration, CommonUtils2.hashWithString(id.hashCode() * 31, 31, text), 31);
    }

    @Override
    public final String toString() {
        String choiceText = this.text;
        int duration = this.autoTriggerDuration;
        long position = this.targetPositionMs;
        return "InteractiveChoice(id=" + id + ", text=" + choiceText + ", autoTriggerDuration=" + duration + ", targetPositionMs=" + position + ")";
    }
}
