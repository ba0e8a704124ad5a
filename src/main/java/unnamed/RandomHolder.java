package unnamed;

import java.security.SecureRandom;

public abstract class RandomHolder {

    /**
     * A single SecureRandom shared across the whole process, created when the class loads.
     */
    public static final SecureRandom RANDOM = new SecureRandom();
}
