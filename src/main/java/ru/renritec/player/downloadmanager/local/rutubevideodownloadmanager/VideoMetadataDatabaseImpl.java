/*
 * Package-private SQLDelight transacter subclass; its only constructor hands TransacterImpl a null
 * driver.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager;

import com.squareup.sqldelight.TransacterImpl;

final class VideoMetadataDatabaseImpl extends TransacterImpl {
    protected VideoMetadataDatabaseImpl() {
        super(null);
    }
}
