/*
 * Popup that edits, for each of four joystick buttons, which input triggers it and which robot
 * output or mimic function it drives. createBody builds one row per button, each with an input
 * combo and an output combo; the combos are kept in inputBoxes and outputBoxes at the row's
 * position. load copies an IoGroup's bindings into the combos by that position, and store writes
 * the selections back into a group's bindings. show takes a snapshot of current before the popup
 * opens.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import galneza.app_utilities.gui.icon.URIcon;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicIcon;

public final class JoystickFunctionPanel extends BasePopup {
    /**
     * One combo per row, in row order; load and store take their loop bound from
     * outputBoxes.size(), so both vectors must stay the same length as the group's bindings.
     */
    private Vector inputBoxes;
    private Vector outputBoxes;
    private int firstColumnWidth;

    /**
     * Copy of the group last passed to load; show copies it again into snapshot each time the
     * popup opens.
     */
    IoGroup current;
    IoGroup snapshot;

    private RoundButton actionButton;
    RoundColorButton colorButton;

    public JoystickFunctionPanel(String title, JComponent anchor, int size, int height) {
        super(title, anchor, size, height);
        // The buttons and header used here are created by the superclass constructor through
        // createFooter, so they exist by this point.
        this.colorButton.addMouseListener(new FunctionsOkListener(this));
        this.actionButton.addMouseListener(new FunctionCancelListener(this));
        this.header.addMouseListener(new FunctionHeaderListener(this));
    }

    public final void load(IoGroup input) {
        // current is taken from the argument before the combos are set, and store never updates
        // it.
        this.current = input.copy();

        for (int i = 0; i < this.outputBoxes.size(); i++) {
            this.loadInput(input, i);
            this.loadOutput(input, i);
        }

    }

    public final void store(IoGroup joystick) {
        for (int i = 0; i < this.outputBoxes.size(); i++) {
            this.storeInput(joystick, i);
            this.storeOutput(joystick, i);
        }

    }

    @Override
    public final JPanel createBody(int width, int height) {
        JLabel label;

        this.inputBoxes = new Vector();
        this.outputBoxes = new Vector();

        ProportionalGridPanel cmp = new ProportionalGridPanel(width, height, 10, true);
        cmp.setBackground(Color.WHITE);

        int gap = this.theme.spacing();
        // Rows 0 to 3 have the theme spacing as their height and hold one button row each; the
        // last row and the first column take the -1 size.
        cmp.setSizes(new int[]{-1, 50}, new int[]{gap, gap, gap, gap, -1});

        // Rows are built diamond, circle, triangle, square, and this order fixes the index i that
        // load and store pass to binding(i).
        label = MimicIcon.JOYSTICK_DIAMOND.label(new Dimension(-1, this.theme.iconWidth()));
        JPanel pane = this.buildRow(label, cmp.width(0), cmp.height(0));
        cmp.add(pane, 0, 0);

        label = MimicIcon.JOYSTICK_CIRCLE.label(new Dimension(-1, this.theme.iconWidth()));
        pane = this.buildRow(label, cmp.width(0), cmp.height(1));
        cmp.add(pane, 0, 1);

        label = MimicIcon.JOYSTICK_TRIANGLE.label(new Dimension(-1, this.theme.iconWidth()));
        pane = this.buildRow(label, cmp.width(0), cmp.height(2));
        cmp.add(pane, 0, 2);

        label = MimicIcon.JOYSTICK_SQUARE.label(new Dimension(-1, this.theme.iconWidth()));
        pane = this.buildRow(label, cmp.width(0), cmp.height(3));
        cmp.add(pane, 0, 3);

        return cmp;
    }

    @Override
    public final JPanel createFooter(int width, int height) {
        ProportionalGridPanel np = new ProportionalGridPanel(width, height, 0, true);
        np.setBackground(Color.WHITE);
        // The action button goes in column 0 and the OK button in column 2, with the flexible
        // column between them.
        np.setColumns(new int[]{this.firstColumnWidth, -1, 100}, 1);
        this.actionButton = new RoundButton(JoystickConveyorTexts.actionText());
        np.add(this.actionButton, 0, 0);
        this.colorButton = new RoundColorButton(Labels.okText());
        this.colorButton.color = ScreenTheme.accentColor();
        np.add(this.colorButton, 2, 0);
        return np;
    }

    @Override
    public final Point location() {
        // Places the popup 10 px right of and below the anchor's top-left corner on screen;
        // getLocationOnScreen throws if the anchor is not showing.
        int x = this.anchor.getLocationOnScreen().x + 10;
        int y = this.anchor.getLocationOnScreen().y + 10;
        return new Point(x, y);
    }

    private JPanel buildRow(JLabel icon, int width, int height) {
        ProportionalGridPanel cmp = new ProportionalGridPanel(width, height, 0);
        cmp.setBackground(Color.WHITE);
        // Columns hold the icon (70), the input combo (flexible), the arrow (70) and the output
        // combo (flexible).
        cmp.setColumns(new int[]{70, -1, 70, -1}, 1);

        cmp.add(icon, 0, 0);
        JComboBox itemBox = this.createInputBox();
        cmp.add(itemBox, 1, 0);
        JLabel arrowLabel = URIcon.ARROW_RIGHT.createLabel(new Dimension(-1, this.theme.iconWidth()));
        cmp.add(arrowLabel, 2, 0);
        itemBox = this.createOutputBox();
        cmp.add(itemBox, 3, 0);
        // Records the width of the icon and input columns, 70 plus the input box width, which
        // createFooter then uses as its first column width.
        this.firstColumnWidth = cmp.spanWidth(0, 1);
        return cmp;
    }

    private JComboBox createOutputBox() {
        int i;

        SeparatedComboBox cmb = new SeparatedComboBox();
        String[] funcs = JoystickConveyorTexts.functionNames().split(",");

        for (String f : funcs) {
            cmb.addItem("Function [" + f + "]");
        }

        // storeOutput reads logical index 0–3 as functions, 4–11 as outputs 0–7 and 12–13 as
        // outputs 16 and 17, so this list assumes exactly four comma-separated function names.
        for (i = 0; i < 8; ++i) {
            cmb.addItem(JoystickConveyorTexts.outputName(i));
        }

        cmb.addItem(JoystickConveyorTexts.outputName(16));
        cmb.addItem(JoystickConveyorTexts.outputName(17));
        cmb.addSeparator(4);
        cmb.addSeparator(13);

        this.outputBoxes.add(cmb);
        return cmb;
    }

    private JComboBox createInputBox() {
        int i;

        SeparatedComboBox cmb = new SeparatedComboBox();
        cmb.addItem(JoystickConveyorTexts.noneText());

        // storeInput reads logical index 0 as none, 1–8 as inputs 0–7 and 9–10 as inputs 16 and
        // 17.
        for (i = 0; i < 8; ++i) {
            cmb.addItem(JoystickConveyorTexts.inputName(i));
        }

        cmb.addItem(JoystickConveyorTexts.inputName(16));
        cmb.addItem(JoystickConveyorTexts.inputName(17));
        cmb.addSeparator(1);
        cmb.addSeparator(10);

        this.inputBoxes.add(cmb);
        return cmb;
    }

    private void storeInput(IoGroup joystick, int i) {
        IoBinding binding = joystick.binding(i);

        int index = ((SeparatedComboBox) this.inputBoxes.get(i)).getLogicalIndex();
        int inputBit;
        InputSource inputOrigin;

        // "None" switches the source to SERVER_INPUT but keeps the binding's existing index; for
        // example, logical 3 gives robot bit 2 and logical 9 gives bit 16.
        if (index == 0) {
            inputOrigin = InputSource.SERVER_INPUT;
            inputBit = binding.index;
        } else if (index <= 8) {
            inputOrigin = InputSource.ROBOT_INPUT;
            inputBit = index - 1;
        } else {
            inputOrigin = InputSource.ROBOT_INPUT;
            inputBit = index - 1 + 8;
        }

        binding.setInput(inputOrigin, inputBit);
    }

    private void storeOutput(IoGroup joystick, int i) {
        IoBinding binding = joystick.binding(i);

        int index = ((SeparatedComboBox) this.outputBoxes.get(i)).getLogicalIndex();
        int outputBit;

        // Indices 0–3 take the function from the selected item's text through resultAt rather than
        // from the index itself.
        if (index <= 3) {
            binding.setFunction(IoFunction.MIMIC_FUNCTION, this.resultAt(i));
        } else {
            IoFunction outputFunction = IoFunction.ROBOT_OUTPUT;

            if (index <= 11) {
                // Example: logical 6 gives output bit 2, and logical 12 gives 12 - 4 + 8 = 16.
                outputBit = index - 4;
            } else {
                outputBit = index - 4 + 8;
            }

            binding.setFunction(outputFunction, outputBit);
        }

    }

    private MimicAction resultAt(int i) {
        String[] funcs = JoystickConveyorTexts.functionNames().split(",");

        // Takes the name between the brackets of the "Function [name]" item and matches it against
        // the names in their fixed order MOVE, RECORD, FWD, BWD; any other text yields NONE.
        String functionName = TextUtils.between(((SeparatedComboBox) this.outputBoxes.get(i)).getSelectedItem().toString(), "[", "]");

        if (functionName.equals(funcs[0])) {
            return MimicAction.MOVE;
        } else if (functionName.equals(funcs[1])) {
            return MimicAction.RECORD;
        } else if (functionName.equals(funcs[2])) {
            return MimicAction.FWD;
        } else if (functionName.equals(funcs[3])) {
            return MimicAction.BWD;
        }
        return MimicAction.NONE;
    }

    private void loadInput(IoGroup joystick, int i) {
        IoBinding binding = joystick.binding(i);

        int index;

        switch (binding.inputSource) {
            case ROBOT_INPUT:
                // Inverse of storeInput: bit 16 becomes 8 and then logical 9, and bit 3 becomes
                // logical 4. Any source other than ROBOT_INPUT or SERVER_INPUT leaves the combo on
                // its previous selection.
                if ((index = binding.bitIndex) > 8) {
                    index -= 8;
                }

                ++index;
                ((SeparatedComboBox) this.inputBoxes.get(i)).setLogicalIndex(index);
                break;
            case SERVER_INPUT:
                ((SeparatedComboBox) this.inputBoxes.get(i)).setLogicalIndex(0);
                break;
            default:
                break;
        }

    }

    private void loadOutput(IoGroup joystick, int i) {
        IoBinding binding = joystick.binding(i);

        int index;

        switch (binding.function) {
            case ROBOT_OUTPUT:
                // Inverse of storeOutput: exponent 17 becomes 9 and then logical 13, and exponent
                // 5 becomes logical 9.
                if ((index = binding.exponent) > 8) {
                    index -= 8;
                }

                index += 4;
                ((SeparatedComboBox) this.outputBoxes.get(i)).setLogicalIndex(index);
                break;
            case MIMIC_FUNCTION:
                ((SeparatedComboBox) this.outputBoxes.get(i)).setLogicalIndex(resultIndex(binding.action));
                break;
            default:
                break;
        }

    }

    /**
     * Maps an action to its function's logical index; NONE, MOVE and any unlisted value all select
     * the first function entry.
     */
    private static int resultIndex(MimicAction result) {
        switch (result) {
            case NONE:
            case MOVE:
            default:
                return 0;
            case RECORD:
                return 1;
            case FWD:
                return 2;
            case BWD:
                return 3;
        }
    }

    @Override
    public final void show() {
        // The snapshot is refreshed on every show, before the dialog becomes visible.
        this.snapshot = this.current.copy();
        super.show();
    }
}
