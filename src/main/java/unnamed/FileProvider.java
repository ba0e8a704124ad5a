/*
 * Holds a file fixed at construction; subclasses decide what getFile returns.
 */
package unnamed;

import java.io.File;

public abstract class FileProvider {

    public final File file;

    public FileProvider(File file) {
        this.file = file;
    }

    public abstract File getFile();
}
