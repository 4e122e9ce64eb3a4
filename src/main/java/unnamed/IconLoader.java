package unnamed;

/** QrIcon's image loader under the name GalnezaIcon and URIcon call it by. */
public final class IconLoader extends QrIcon {
	private IconLoader() {
		super(null);
	}
}
