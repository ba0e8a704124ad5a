// The storage the video download manager keeps its downloads in, written from its caller VideoDownloadManager.downloadStorage.
package downloadmodel

/**
 * Where the video download manager keeps its downloaded files (the manager exposes it as
 * downloadStorage; no caller calls a member of it yet).
 */
interface DownloadStorage
