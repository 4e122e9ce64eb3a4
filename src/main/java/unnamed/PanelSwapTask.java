/*
 * When the timer fires, replaces everything in the parent that PluginUtils.getComponentParent
 * finds for target with content, and drops any border. revalidate and repaint follow so the new
 * child is laid out and shown.
 */
package unnamed;

import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

final class PanelSwapTask extends TimerTask
{
    private JPanel target;
    private JPanel content;
    
    PanelSwapTask(final JPanel target, final JPanel content) {
        this.target = target;
        this.content = content;
    }
    
    @Override
    public final void run() {
        final JPanel container = PluginUtils.getComponentParent(this.target);
        container.removeAll();
        container.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        container.add(this.content);
        container.revalidate();
        container.repaint();
    }
}
