package unnamed;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * One switch per digital output the plug-in can set: the standard outputs 0 to 7 (bits 0 to 7)
 * and the tool outputs 0 and 1 (bits 16 and 17), the bits of 0x300ff. The switches show a mask
 * and every switch the user flips changes it.
 */
public final class DigitalOutputPanel extends JPanel implements ActionListener {
    /** The output (bit) of each switch, in the order they are shown. */
    private static final int[] OUTPUTS = { 0, 1, 2, 3, 4, 5, 6, 7, 16, 17 };

    /**
     * Switch i belongs to output OUTPUTS[i].
     */
    private final JCheckBox[] switches = new JCheckBox[OUTPUTS.length];

    /** The TUNE node's view, told the new mask after each flip; null on the outputs tab. */
    TuningProgramView owner;

    /** The mask the switches show. */
    int outputMask;

    public DigitalOutputPanel(int width, int height) {
        // Two columns of five rows: the outputs in pairs, the two tool outputs last.
        super(new GridLayout(OUTPUTS.length / 2, 2));
        setPreferredSize(new Dimension(width, height));
        // Each row's height less 8, and at least 1. A height of 300 gives 300 / 5 - 8 = 52; a
        // height of 40 gives 0, which is raised to 1.
        final Dimension switchSize = new Dimension(-1, Math.max(height / (OUTPUTS.length / 2) - 8, 1));
        for (int i = 0; i < OUTPUTS.length; i++) {
            switches[i] = new SwitchCheckBox(switchSize);
            switches[i].setText(JoystickConveyorTexts.outputName(OUTPUTS[i]));
            switches[i].setOpaque(false);
            switches[i].addActionListener(this);
            add(switches[i]);
        }
    }

    /** Shows the given mask; bits of no output are kept but not shown. */
    public final void setOutputMask(int mask) {
        outputMask = mask;
        for (int i = 0; i < OUTPUTS.length; i++) {
            // Tool output 1 is bit 17, so its switch tests mask & 0x20000.
            switches[i].setSelected((mask & (1 << OUTPUTS[i])) != 0);
        }
    }

    /**
     * Only greys the switches out or back in; the mask is unchanged.
     */
    public final void setBitsEnabled(boolean enabled) {
        for (JCheckBox outputSwitch : switches) {
            outputSwitch.setEnabled(enabled);
        }
    }

    /** A flip by the user sets or clears its bit (setSelected from code fires no action). */
    @Override
    public final void actionPerformed(ActionEvent event) {
        for (int i = 0; i < OUTPUTS.length; i++) {
            if (switches[i] == event.getSource()) {
                // Shift binds tighter than | and &, so only the flipped switch's own bit changes.
                outputMask = switches[i].isSelected() ? outputMask | 1 << OUTPUTS[i] : outputMask & ~(1 << OUTPUTS[i]);
            }
        }
        if (owner != null) {
            owner.storeOutputMask(outputMask);
        }
    }
}
