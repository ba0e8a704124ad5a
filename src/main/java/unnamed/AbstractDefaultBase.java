package unnamed;

public abstract class AbstractDefaultBase extends AbstractBase {
    public AbstractDefaultBase() {
        super();
    }

    /**
     * The int argument is ignored; both constructors call the superclass the same way.
     */
    public AbstractDefaultBase(int i) {
        super();
    }
}
