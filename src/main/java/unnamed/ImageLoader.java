package unnamed;

/** QrIcon's image loader under the name the illustration enums call it by. */
public final class ImageLoader extends QrIcon {
	private ImageLoader() {
		super(null);
	}
}
