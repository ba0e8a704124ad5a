package unnamed;

public interface GalleryPage {
}
