/*
 * A message with timestamp, name, title, count, ratio and score fields. Each field has a presence
 * bit in bitField0, so the has methods can tell a set value from an unset one. Setters set the
 * field's bit, and clear methods drop the bit and restore the default value. A default instance is
 * built and registered with Host when the class loads. newBuilder and dynamicMethod hand out that
 * instance, fresh copies and builders over it.
 */
package unnamed;

public final class ChatEventMessage extends Host {
    private static final ChatEventMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 timestamp, 2 name, 4 title, 8 count, 16 ratio, 32 score.
     */
    private int bitField0;
    private long timestamp;
    private String name = "";
    private String title = "";
    private long count;
    private float ratio;
    private double score;

    static {
        ChatEventMessage chatEventMessage = new ChatEventMessage();
        DEFAULT_INSTANCE = chatEventMessage;
        Host.registerDefault(ChatEventMessage.class, chatEventMessage);
    }

    public static ChatEventMessageBuilder newBuilder() {
        return (ChatEventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // unnamed.Host
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1: 1 gives the byte 1, 3 gives message info over the default instance
        // with seven empty-string entries, 4 a new instance, 5 a builder over the default, and 6
        // the default itself. 2 and any other value reach throw null, which throws
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                ChatEventMessage chatEventMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo2(chatEventMessage, "", objArr);
            case 3:
                return new ChatEventMessage();
            case 4:
                return new ChatEventMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long j) {
        this.bitField0 |= 1;
        this.timestamp = j;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        // getClass throws NullPointerException on a null name before the bit or field changes.
        str.getClass();
        this.bitField0 |= 2;
        this.name = str;
    }

    public final boolean hasTitle() {
        return (this.bitField0 & 4) != 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        this.bitField0 |= 4;
        this.title = str;
    }

    public final void clearTitle() {
        // -5 is ~4, so only the title bit is cleared.
        this.bitField0 &= -5;
        this.title = DEFAULT_INSTANCE.title;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 8) != 0;
    }

    public final long getCount() {
        return this.count;
    }

    public final void setCount(long j) {
        this.bitField0 |= 8;
        this.count = j;
    }

    public final void clearCount() {
        // -9 is ~8, so only the count bit is cleared.
        this.bitField0 &= -9;
        this.count = 0L;
    }

    public final boolean hasRatio() {
        return (this.bitField0 & 16) != 0;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final boolean hasScore() {
        return (this.bitField0 & 32) != 0;
    }

    public final double getScore() {
        return this.score;
    }

    public final void setScore(double d) {
        this.bitField0 |= 32;
        this.score = d;
    }

    public final void clearScore() {
        // -33 is ~32, so only the score bit is cleared.
        this.bitField0 &= -33;
        this.score = 0.0d;
    }
}
