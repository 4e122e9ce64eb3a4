/*
 * Combo box that inserts JSeparator items into its list and converts between raw list positions
 * and logical positions. The two vectors hold raw positions as Integers and are adjusted against
 * the selected index in getLogicalIndex and setLogicalIndex.
 */
package unnamed;

import java.awt.Dimension;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JSeparator;

public final class SeparatedComboBox extends JComboBox
{
    private final Vector separators = new Vector();
    private final Vector hiddenItems = new Vector();

    public SeparatedComboBox()
    {
        SeparatorAwareRenderer renderer = new SeparatorAwareRenderer();
        renderer.setPreferredSize(new Dimension(100, 20));
        setRenderer(renderer);
        addActionListener(new SeparatorSkipListener(this));
    }

    public final void addSeparator(int index_)
    {
        insertItemAt(new JSeparator(JSeparator.HORIZONTAL), index_);
        // The int is autoboxed into the raw Vector. Sorting keeps the positions ascending, which
        // setLogicalIndex depends on.
        separators.add(index_);
        Collections.sort(separators);
    }

    public final int getLogicalIndex()
    {
        int index_ = super.getSelectedIndex();
        for (Iterator it = hiddenItems.iterator(); it.hasNext();)
        {
            int hidden = ((Integer) it.next()).intValue();
            if (index_ >= hidden)
            {
                index_++;
            }
        }
        // Example: with separators at raw positions 2 and 5, a raw selection of 6 lies past both,
        // giving logical index 6 - 2 = 4.
        int cnt = 0;
        for (Iterator it = separators.iterator(); it.hasNext();)
        {
            int separator = ((Integer) it.next()).intValue();
            if (index_ > separator)
            {
                cnt++;
            }
        }
        return index_ - cnt;
    }

    public final void setLogicalIndex(int index_)
    {
        // This reverses getLogicalIndex. Logical 4 becomes 5 at separator 2 and then 6 at
        // separator 5, so raw 6 is selected. This needs ascending order, because each increment
        // can bring a later separator into range.
        for (Iterator it = separators.iterator(); it.hasNext();)
        {
            int separator = ((Integer) it.next()).intValue();
            if (index_ >= separator)
            {
                index_++;
            }
        }
        int cnt = 0;
        for (Iterator it = hiddenItems.iterator(); it.hasNext();)
        {
            int hidden = ((Integer) it.next()).intValue();
            if (index_ >= hidden)
            {
                cnt++;
            }
        }
        super.setSelectedIndex(index_ - cnt);
    }
}
