/*
 * Holds a media source node together with its local and cached flags.
 */
package unnamed;

public final class FileRef {

  public final ComposeNode source;
  public final boolean isLocal;
  public final boolean isCached;

  public FileRef(ComposeNode mediaRequest, boolean isLocal, boolean isCached) {
    source = mediaRequest;
    this.isLocal = isLocal;
    this.isCached = isCached;
  }
}
