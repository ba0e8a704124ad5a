/*
 * Forwards each inset update to the superclass's platform builder, converting the index and the
 * insets value before the call.
 */
package unnamed;

public class MessageHandler extends WindowInsetsCompatBuilder {
    public MessageHandler() {
    }

    public MessageHandler(iag insets) {
        super(insets);
    }

    @Override
    public void setInsets(int index, cc6 insets) {
        PlatformApiCalls.setInsets(this.platformBuilder, gag.a(index), insets.e());
    }
}
