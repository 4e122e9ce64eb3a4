/*
 * Runs on each tick of the handler's inertiaTimer. It decays the shared velocity by friction and
 * moves the scroll bars by velocity times velocityScale, truncated to int. With velocityX -10,
 * friction 0.05 and scale 10, the velocity becomes -9.5 and the bar value drops by 95. The timer
 * stops once both velocities fall below 0.01, or when one axis reaches 0 or its maximum while the
 * other velocity is under 1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScrollInertiaAnimator implements ActionListener {
	
	private DragScrollHandler owner;

	ScrollInertiaAnimator(DragScrollHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int newX;
		int newY;
		owner.velocityX -= owner.velocityX * owner.friction;
		owner.velocityY -= owner.velocityY * owner.friction;
		if (Math.abs(owner.velocityX) < 0.01 && Math.abs(owner.velocityY) < 0.01) {
			owner.inertiaTimer.stop();
			return;
		}
		newX = owner.scrollPane.getHorizontalScrollBar().getValue() + (int)(owner.velocityX * owner.velocityScale);
		newY = owner.scrollPane.getVerticalScrollBar().getValue() + (int)(owner.velocityY * owner.velocityScale);
		if (newX <= 0) {
			newX = 0;
		} else if (newX >= owner.scrollPane.getHorizontalScrollBar().getMaximum()) {
			newX = owner.scrollPane.getHorizontalScrollBar().getMaximum();
		}
		if (newY <= 0) {
			newY = 0;
		} else if (newY >= owner.scrollPane.getVerticalScrollBar().getMaximum()) {
			newY = owner.scrollPane.getVerticalScrollBar().getMaximum();
		}
		if ((newX == 0 || newX == owner.scrollPane.getHorizontalScrollBar().getMaximum()) && Math.abs(owner.velocityY) < 1.0) {
			owner.inertiaTimer.stop();
			return;
		}
		if ((newY == 0 || newY == owner.scrollPane.getVerticalScrollBar().getMaximum()) && Math.abs(owner.velocityX) < 1.0) {
			owner.inertiaTimer.stop();
			return;
		}
		// Bits 1 and 2 match the handler's HORIZONTAL and VERTICAL flags.
		if ((owner.scrollAxes & 1) != 0) {
			owner.scrollPane.getHorizontalScrollBar().setValue(newX);
		}
		if ((owner.scrollAxes & 2) != 0) {
			owner.scrollPane.getVerticalScrollBar().setValue(newY);
		}
	}
}
