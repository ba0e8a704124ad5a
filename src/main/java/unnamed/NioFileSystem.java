/*
 * Implements file moves and metadata reads on the default file system through java.nio.file,
 * building each Path from a FilePath's string form. Checked exceptions are rethrown through
 * sneakyThrow without being declared, so callers see the original IOException. move requires an
 * atomic replacing move. metadata returns null for paths it cannot read, and turns zero timestamps
 * into null.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends BaseFileSystem {

  /**
   * A zero millisecond value is treated as an unknown time. For example, a FileTime of 0 gives
   * null and one of 1500 gives 1500.
   */
  public static Long toMillisOrNull(FileTime time) {
    long millis = time.toMillis();
    return (Long) (millis != 0 ? millis : null);
  }

  @Override
  public final void move(FilePath from, FilePath to) {
    try {
      from.getClass();
      to.getClass();
      try {
        Path source = Paths.get(from.value.asString(), new String[0]);
        source.getClass();
        Path destiny = Paths.get(to.value.asString(), new String[0]);
        destiny.getClass();
        // ATOMIC_MOVE together with REPLACE_EXISTING either replaces the destination in one step
        // or throws. There is no copy-then-delete fallback.
        Files.move(source, destiny, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
      } catch (NoSuchFileException e) {
        // A missing source is reported as java.io.FileNotFoundException with the same message.
        throw new FileNotFoundException(e.getMessage());
      } catch (UnsupportedOperationException e2) {
        // An unsupported copy option is reported as an IOException whose fixed message says atomic
        // move is not supported.
        IoFailures.throwIOException("atomic move not supported");
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override
  public final FileMetadata metadata(FilePath filePath) {
    try {
      filePath.getClass();
      Path nioPath = Paths.get(filePath.value.asString(), new String[0]);
      nioPath.getClass();
      BasicFileAttributes nioAttributes;
      try {
        // NOFOLLOW_LINKS makes these attributes describe a symbolic link itself, which is why its
        // target is read separately below.
        nioAttributes = Files.readAttributes(nioPath, BasicFileAttributes.class, new LinkOption[]{
              LinkOption.NOFOLLOW_LINKS});
      } catch (FileSystemException e) {
        // Any FileSystemException yields null metadata instead of an error, including
        // NoSuchFileException for a missing path.
        return null;
      }
      Path symlinkTarget = nioAttributes.isSymbolicLink() ? Files.readSymbolicLink(nioPath) : null;
      boolean isRegularFile = nioAttributes.isRegularFile();
      boolean isDirectory = nioAttributes.isDirectory();
      Path path = symlinkTarget;
      Long lastAccessedAtMillis = null;
      FilePath symlinkTargetPath = path != null ? RemoteConfigSource.parseString(path.toString()) : null;
      // For a symbolic link, this is the size of the link itself, not of its target.
      Long size = nioAttributes.size();
      FileTime fileTimeCreationTime = nioAttributes.creationTime();
      Long createdAtMillis = fileTimeCreationTime != null ? toMillisOrNull(fileTimeCreationTime) : null;
      FileTime fileTimeLastModifiedTime = nioAttributes.lastModifiedTime();
      Long affirmedAtMillis = fileTimeLastModifiedTime != null ? toMillisOrNull(fileTimeLastModifiedTime) : null;
      FileTime fileTimeLastAccessTime = nioAttributes.lastAccessTime();
      if (fileTimeLastAccessTime != null) {
        lastAccessedAtMillis = toMillisOrNull(fileTimeLastAccessTime);
      }
      return new FileMetadata(isRegularFile, isDirectory, symlinkTargetPath, size, createdAtMillis, affirmedAtMillis, lastAccessedAtMillis);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override
  public String toString() {
    return "NioSystemFileSystem";
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
