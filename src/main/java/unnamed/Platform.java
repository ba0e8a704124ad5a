/*
 * Lists client platforms, each with a fixed number returned by getNumber, with 0 for unknown.
 */
package unnamed;

public enum Platform implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    
    private final int number_;

    private Platform(final int number_) {
        this.number_ = number_;
    }
    
    @Override
    public final int getNumber() {
        return this.number_;
    }
}
