/*
 * Turns a parsed JSON tree into a built content-info object, or returns null. The root's assets
 * array is walked once, and each entry feeds a single ContentInfoBuilder as a title, an image or a
 * data item. After the loop, the root's "link" object supplies the url before build is called. Any
 * missing required part logs one message through ParseLogger and returns null, so everything
 * gathered so far is discarded.
 */
package unnamed;

public final class AssetsJsonParser implements Processor {
    @Override
    public final Object process(zl6 json) {
        qm6 root;
        if (json != null) {
            root = json.e();
        } else {
            root = null;
        }
        // A null input and a root without an assets array both end in the same "Missing assets
        // array" message below.
        if (root != null) {
            ElementList assets = root.o();
            if (assets != null) {
                ContentInfoBuilder builder = new ContentInfoBuilder();
                // Each entry is handled by the first of the "title", "img" and "data" checks that
                // passes; an entry that passes none of them is skipped without error.
                for (zl6 element : (Iterable<zl6>) assets) {
                    qm6 asset = element.e();
                    if (asset.p("title")) {
                        zl6 title = asset.m("title");
                        // A null title value aborts the whole parse, but a title object without
                        // "text" only sets a null title.
                        if (title != null) {
                            zl6 text = title.e().m("text");
                            builder.setTitle(text != null ? text.f() : null);
                            continue;
                        }
                        ParseLogger.log("Missing title");
                        return null;
                    }
                    if (asset.p("img")) {
                        zl6 img = asset.m("img");
                        if (img != null) {
                            qm6 imgJson = img.e();
                            zl6 type;
                            zl6 url;
                            zl6 width;
                            zl6 height;
                            // Type, url, w and h are each looked up on their own, so an image with
                            // only a url still becomes an ImageAsset whose other three fields are
                            // null.
                            builder.getImages().add(new ImageAsset((type = imgJson.m("type")) != null ? Integer.valueOf(type.a()) : null,
                                    (url = imgJson.m("url")) != null ? url.f() : null,
                                    (width = imgJson.m("w")) != null ? Integer.valueOf(width.a()) : null,
                                    (height = imgJson.m("h")) != null ? Integer.valueOf(height.a()) : null));
                            continue;
                        }
                        ParseLogger.log("Missing img");
                        return null;
                    }
                    if (asset.p("data")) {
                        zl6 data = asset.m("data");
                        if (data != null) {
                            qm6 dataJson = data.e();
                            // The required flag is looked up on the outer asset entry, not inside
                            // its data object.
                            zl6 requiredElement = asset.m("required");
                            Integer required;
                            if (requiredElement != null) {
                                required = requiredElement.a();
                            } else {
                                required = null;
                            }
                            // Only entries explicitly marked with required == 0 are collected
                            if (required == null || required.intValue() != 0) {
                                continue;
                            }
                            zl6 type = dataJson.m("type");
                            Integer typeValue = type != null ? Integer.valueOf(type.a()) : null;
                            zl6 value = dataJson.m("value");
                            builder.addData(typeValue, value != null ? value.f() : null);
                            continue;
                        }
                        ParseLogger.log("Missing data");
                        return null;
                    }
                }
                // The link is required even when the loop collected nothing, so an empty assets
                // array still builds as long as the link is present.
                zl6 link = root.m("link");
                if (link != null) {
                    zl6 url = link.e().m("url");
                    builder.setLink(url != null ? url.f() : null);
                    return builder.build();
                }
                ParseLogger.log("Missing link");
                return null;
            }
        }
        ParseLogger.log("Missing assets array");
        return null;
    }
}
