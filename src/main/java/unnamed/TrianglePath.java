/*
 * Builds a closed triangular path from three integer vertices, joining the last back to the first.
 */
package unnamed;

import java.awt.geom.Path2D;

public final class TrianglePath extends Path2D.Double {
	public TrianglePath(int x1, int y1, int x2, int y2, int x3, int y3) {
		moveTo(x1, y1);
		lineTo(x2, y2);
		lineTo(x3, y3);
		closePath();
	}
}
