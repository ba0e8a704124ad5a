package unnamed;

/**
 * Sets the given content description and a fixed role on the receiving builder.
 */
public final class SetContentDescriptionAction extends LambdaBase implements OneArgFunction {
    final String contentDescription;

    public SetContentDescriptionAction(String str) {
        super(1);
        this.contentDescription = str;
    }

    @Override
    public final Object invoke(Object o) {
        ContentBuilder contentBuilder = (ContentBuilder) o;
        ContentUtils.setContentDescription(contentBuilder, this.contentDescription);
        ContentUtils.setRole(contentBuilder, 5);
        return zff.a;
    }
}
