/*
 * Turns mouse drags on a component into scrolling of its nearest enclosing JScrollPane. A release
 * within 20 ms of the last drag starts a Swing Timer whose ScrollInertiaAnimator keeps scrolling
 * with decaying velocity. The handler must be added as both a mouse listener and a mouse-motion
 * listener. CursorChangeListener refreshes scrollPane and originalCursor on any property change.
 * The package-visible fields are shared with the animator, which reads and decays them on each
 * tick.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.Timer;

public final class DragScrollHandler implements MouseListener, MouseMotionListener {
	
	final Component component;
	/**
	 * Holds the per-event drag deltas as Point2D.Double values in pixels; only the last five feed
	 * the release velocity.
	 */
	private final List samples = new ArrayList();

	int velocityScale = 10;
	double friction = 0.05;
	private int inertiaDelay = 20;
	Timer inertiaTimer = null;
	private long lastDragTime = 0;
	private Point lastPoint = null;
	double velocityX;
	double velocityY;
	/**
	 * This is a bit set of the axes that scroll: HORIZONTAL is 1 and VERTICAL is 2, so the default
	 * of 3 scrolls both.
	 */
	int scrollAxes = HORIZONTAL + VERTICAL;
	JScrollPane scrollPane = null;
	Cursor originalCursor;
	
	private static final int HORIZONTAL = 1;
	private static final int VERTICAL = 2;
	
	public DragScrollHandler(Component component) {
		this.component = component;
		this.originalCursor = this.component.getCursor();
		this.component.addPropertyChangeListener(new CursorChangeListener(this));
		updateScrollPane();
	}
	
	final void updateScrollPane() {
		Component parent;
		if ((parent = findScrollPane(component)) != null) {
			scrollPane = (JScrollPane)parent;
		} else {
			scrollPane = null;
		}
	}

	@Override
	public final void mouseEntered(MouseEvent e) { }

	@Override
	public final void mouseExited(MouseEvent e) { }

	@Override
	public final void mousePressed(MouseEvent e) {
		if (inertiaTimer != null && inertiaTimer.isRunning()) {
			inertiaTimer.stop();
		}
		component.setCursor(new Cursor(Cursor.MOVE_CURSOR));
		samples.clear();
		lastPoint = e.getPoint();
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		component.setCursor(originalCursor);
		int count;
		if (scrollPane == null) {
			return;
		}
		// A pointer held still for more than 20 ms before release gets no inertia.
		if (System.currentTimeMillis() - lastDragTime > 20) {
			return;
		}
		velocityX = 0;
		velocityY = 0;
		count = 0;
		// Averages only the last five samples, the indices above size - 6. With deltas 4, 6, 8,
		// 10, 12, 14 the kept sum is 50, and dividing by -5 gives -10; the sign flips because the
		// scroll bar moves opposite to the drag.
		for (int i = samples.size() - 1; i >= 0 ; --i) {
			if (i > samples.size() - 6) {
				velocityX += ((Point2D.Double)samples.get(i)).x;
				velocityY += ((Point2D.Double)samples.get(i)).y;
				count++;
			} else {
				break;
			}
		}
		velocityX /= -count;
		velocityY /= -count;
		if (Math.abs(velocityX) > 0 || Math.abs(velocityY) > 0) {
			inertiaTimer = new Timer(inertiaDelay, new ScrollInertiaAnimator(this));
			inertiaTimer.start();
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) { }

	@Override
	public final void mouseDragged(MouseEvent e) {
		if (scrollPane == null) {
			return;
		}
		Point p;
		int dx = (p = e.getPoint()).x - lastPoint.x;
		int dy = p.y - lastPoint.y;
		lastPoint = e.getPoint();
		if (((scrollAxes & HORIZONTAL) != 0)) {
			scrollPane.getHorizontalScrollBar().setValue(scrollPane.getHorizontalScrollBar().getValue() - dx);
		}
		// Undoing the delta returns lastPoint to its value before this event, so the sample stores
		// (dx, dy). From lastPoint (100, 50) and an event at (110, 47), the bars change by -10 and
		// +3 and the sample is (10, -3).
		lastPoint.x -= dx;
		if (((scrollAxes & VERTICAL) != 0)) {
			scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getValue() - dy);
		}
		lastPoint.y -= dy;
		samples.add(new Point2D.Double(e.getPoint().x - lastPoint.x, e.getPoint().y - lastPoint.y));
		lastDragTime = System.currentTimeMillis();
	}

	@Override
	public final void mouseMoved(MouseEvent e) { }
	
	/**
	 * The search begins at the parent, so the component itself never counts as its own scroll
	 * pane.
	 */
	private static Component findScrollPane(Component component) {
		while ((component = component.getParent()) != null) {
			if (component instanceof JScrollPane) {
				return component;
			}
		}
		return null;
	}
}
