/*
 * Builder for a ComponentMessage that starts from the default instance; each setter calls
 * copyOnWrite before changing the held instance, so that call must stay first in any new setter.
 */
package unnamed;

public final class MessageBuilder2 extends GeneratedBuilder {
    public MessageBuilder2() {
        super(ComponentMessage.getDefaultInstance());
    }

    public final void setStyle(StyleMessage style) {
        copyOnWrite();
        ((ComponentMessage) this.instance).setStyle(style);
    }

    public final void setShape(ShapeMessage shape) {
        copyOnWrite();
        ((ComponentMessage) this.instance).setShape(shape);
    }

    public final void setLayout(LayoutMessage layout) {
        copyOnWrite();
        ((ComponentMessage) this.instance).setLayout(layout);
    }

    public final void setName(String str) {
        copyOnWrite();
        ((ComponentMessage) this.instance).setName(str);
    }
}
