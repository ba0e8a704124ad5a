package unnamed;

/** A protocol enum constant with its wire number (Platform, LogEnvironment). */
public interface NumberedEnum {
    int getNumber();
}
