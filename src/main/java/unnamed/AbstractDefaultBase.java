package unnamed;

public abstract class AbstractDefaultBase extends AbstractBase {
    public AbstractDefaultBase() {
        super(0);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the superclass.
     */
    public AbstractDefaultBase(int i) {
        super(0);
    }
}
