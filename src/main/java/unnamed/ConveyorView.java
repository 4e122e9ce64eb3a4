/*
 * Builds the conveyor installation screen inside the panel the framework passes in, turning that
 * panel into a CardLayout holding a list card and an edit card, each registered under its ViewMode
 * constant name. Each nested ProportionalGridPanel gets its size from a cell of its parent, read
 * back after the parent's sizes are set, and is then added to that same cell. The controls are
 * stored in fields of controller and editView, and every listener is built from one of those
 * objects or from this view. Listeners are attached only after the controls they use exist, and
 * the card-switching listeners are attached last.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.EnumSet;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Installation view with two cards: a list of configurations ({@link ViewMode#LIST})
 * and a form for editing the selected configuration ({@link ViewMode#EDIT}).
 */
public final class ConveyorView implements SwingInstallationNodeView {

    /**
     * Both objects exist from construction, but their control fields are set only by buildUI, so
     * listeners built here reach the controls through these objects.
     */
    final ConveyorEditView editView = new ConveyorEditView();
    final ConfigurationController controller = new ConfigurationController();
    /**
     * Null until buildUI runs; afterwards it is the same panel the framework supplied, holding
     * both cards.
     */
    JPanel cards;

    @Override
    public final void buildUI(JPanel view, InstallationNodeContribution contribution) {
        // The contribution argument is not used; the incoming panel's layout is replaced outright.
        this.cards = view;
        this.cards.setLayout(new CardLayout());

        // List card
        final ViewMode viewMode = ViewMode.LIST;
        final JPanel cardPanel = this.cards;
        // Card names come from Enum.name(), giving "LIST" here and "EDIT" below, so any code that
        // shows a card must use the same strings.
        final String cardName = viewMode.name();
        final ConfigurationController controller = this.controller;

        final ProportionalGridPanel listCard = MainPanelFactory.createGridPanel();

        // The outer padding is used twice, for columns 1 and 3, so the two spacer columns around the
        // label column stay equal.
        final int middleSpacing = controller.api.getStyle().getOuterPadding();

        // Columns are the list, a spacer, the input column, a second spacer and a final -1 entry.
        final int columnWidths[] = new int[]{
                controller.api.getStyle().getListWidth(),
                middleSpacing,
                controller.api.getStyle().getInputWidth(),
                middleSpacing,
                -1
        };
        final int rowHeights[] = new int[]{
                controller.api.getStyle().getHeaderHeight(),
                controller.api.getGap(),
                5,
                -1,
                controller.api.getGap()
        };
        listCard.setSizes(columnWidths, rowHeights);

        final JLabel titleLabel = new JLabel(JoystickConveyorTexts.conveyorsTitle());
        titleLabel.setFont(controller.api.getLabelFont());
        listCard.add(titleLabel, 0, 0);
        // Sizes are read back from listCard after setSizes, so the list panel must be created only
        // once the grid has its final sizes.
        final int listWidth = listCard.getColumnWidth(0);
        // The list's height is read over rows 1 to 4, the rows it spans when it is added below.
        final int listHeight = listCard.getRowHeight(1, 4);

        final EnumSet<ToolbarAction> toolbarActions = EnumSet.of(ToolbarAction.RENAME, ToolbarAction.COPY, ToolbarAction.DELETE, ToolbarAction.NEW, ToolbarAction.DEFAULT);

        // The list panel's size is fixed here from the grid read-outs, so changing columnWidths or
        // rowHeights changes the list size as well.
        controller.listPanel = new ListPanel(new Dimension(listWidth, listHeight), ComponentType.CONVEYOR, toolbarActions);

        // Selection changes in the list go to the controller, which shares the list, the settings
        // panel and the edit button.
        controller.listPanel.addListSelectionListener(new ConveyorListListener(controller));
        listCard.add(controller.listPanel, 0, 1, 1, 4);

        final JLabel rightLabel = new JLabel(JoystickConveyorTexts.conveyorSettingsTitle());
        // The settings title spans columns 2 to 4 of row 1, above the settings panel placed in
        // column 2, row 3.
        listCard.add(rightLabel, 2, 1, 3, 1);
        int rightColWidth = listCard.getColumnWidth(2);
        final int rightPanelHeight = listCard.getRowHeight(3);

        // Sized from column 2 and row 3, the cell it is added to further down.
        controller.gridPanel = new ProportionalGridPanel(rightColWidth, rightPanelHeight, 4, true);

        controller.gridPanel.setBackground(ColorPalette.panelColor());

        final int panelColWidths[] = new int[]{
                -1,
                -1
        };
        final int panelRowHeights[] = new int[]{
                controller.api.getGap(),
                -1
        };
        controller.gridPanel.setSizes(panelColWidths, panelRowHeights);

        // Kept on the controller so the card-switching listener can be attached to it at the end
        // of buildUI.
        controller.button = new RoundButton(Labels.editText());
        controller.gridPanel.add(controller.button, 0, 0, 1, 1);
        listCard.add(controller.gridPanel, 2, 3, 1, 1);

        int dualPanelWidth = listCard.getColumnWidth(1, 4);
        // The width covers columns 1 to 4, the same span the panel occupies in row 4.
        controller.dualPanel = new DualPanel(dualPanelWidth);

        controller.dualPanel.addCancelListener(new ConveyorCancelListener(controller));
        controller.dualPanel.addSaveListener(new ClickListener(controller));

        listCard.add(controller.dualPanel, 1, 4, 4, 1);

        // As the first card added, the list card is the one CardLayout shows initially.
        cardPanel.add(cardName, listCard);

        // Edit card
        final ViewMode editMode = ViewMode.EDIT;
        // The same container as cardPanel; both cards are added to this.cards.
        final JPanel editPanel = this.cards;
        final String editCardName = editMode.name();
        final ConveyorEditView editView = this.editView;

        final ProportionalGridPanel mainGridPanel = MainPanelFactory.createGridPanel();

        // editView.panel holds the wrapped panel, while mainGridPanel itself is added as the edit
        // card.
        editView.panel = MainPanelFactory.wrapPanel(mainGridPanel);

        // The form is sized from column 0 and row 1 of the main grid, the cell it is added to.
        int gridWidth = mainGridPanel.getColumnWidth(0);
        final int formHeight = mainGridPanel.getRowHeight(1);
        final ProportionalGridPanel formGridPanel = new ProportionalGridPanel(gridWidth, formHeight, 0, true);

        // On major version 5 the form's first column is 250 wide; on every other version it is
        // 175. The third column is the api gap in both cases.
        if (PluginUtils.getSoftwareMajorVersion() == 5) {
            final int column0Width = 250;
            final int column1Width = -1;
            final int gapColumnWidth = editView.api.getGap();

            final int formColumns[] = new int[]{
                    column0Width,
                    column1Width,
                    gapColumnWidth
            };
            formGridPanel.setColumnWidths(formColumns);
        } else {
            final int labelCol = 175;
            final int fillCol = -1;
            final int indentCol = editView.api.getGap();

            final int formColumns[] = new int[]{
                    labelCol,
                    fillCol,
                    indentCol
            };
            formGridPanel.setColumnWidths(formColumns);
        }

        int columnWidth = formGridPanel.getColumnWidth(0);
        final int columnHeight = formGridPanel.getRowHeight(0);
        // The fourth argument is 2 on major version 3 and 10 otherwise.
        final ProportionalGridPanel fieldsPanel = new ProportionalGridPanel(columnWidth, columnHeight, PluginUtils.getSoftwareMajorVersion() == 3 ? 2 : 10, false);
        fieldsPanel.setBackground(ColorPalette.panelColor());

        int colSpacing = editView.api.getStyle().getOuterPadding();
        // The same caption width is used for both caption columns, 0 and 3, so both halves of the
        // form line up.
        final int captionColumnWidth = PluginUtils.getSoftwareMajorVersion() == 5 ? 150 : 125;

        // Two groups of caption, value and spacer columns: the left group holds the encoder,
        // decoder and input A/B rows, and the right group holds the conveyor type and ticks per
        // meter.
        final int colWidths[] = new int[6];
        colWidths[0] = captionColumnWidth;
        colWidths[1] = -1;
        colWidths[2] = colSpacing;
        colWidths[3] = captionColumnWidth;
        colWidths[4] = -1;
        colWidths[5] = colSpacing;
        fieldsPanel.setColumnWidths(colWidths, 4);

        final JLabel firstCaptionLabel = new JLabel(JoystickConveyorTexts.encoderLabel());
        firstCaptionLabel.setFont(editView.api.getLabelFont());
        fieldsPanel.add(firstCaptionLabel, 0, 0);
        final JLabel firstValueLabel = new JLabel(JoystickConveyorTexts.digitalInputsLabel());
        fieldsPanel.add(firstValueLabel, 1, 0);
        final JLabel mainComboLabel = new JLabel(JoystickConveyorTexts.decoderLabel());
        mainComboLabel.setFont(editView.api.getLabelFont());
        fieldsPanel.add(mainComboLabel, 0, 1);

        // This must run before typeCombo is added on the next line and before its item listener is
        // attached further down.
        editView.populateTypeCombo();

        fieldsPanel.add(editView.typeCombo, 1, 1);

        final JLabel typeComboLabel = new JLabel(JoystickConveyorTexts.inputALabel());
        typeComboLabel.setFont(editView.api.getLabelFont());
        fieldsPanel.add(typeComboLabel, 0, 2);
        // Both input combos get the row height from the api and the same items from
        // addDigitalInputs, so A and B offer identical choices.
        editView.inputAComboBox = new SizedComboBox(editView.api.getRowHeight());
        ConveyorEditView.addDigitalInputs(editView.inputAComboBox);
        fieldsPanel.add(editView.inputAComboBox, 1, 2);
        final JLabel subtypeComboLabel = new JLabel(JoystickConveyorTexts.inputBLabel());
        subtypeComboLabel.setFont(editView.api.getLabelFont());
        fieldsPanel.add(subtypeComboLabel, 0, 3);
        editView.inputBComboBox = new SizedComboBox(editView.api.getRowHeight());
        ConveyorEditView.addDigitalInputs(editView.inputBComboBox);
        fieldsPanel.add(editView.inputBComboBox, 1, 3);

        final JLabel secondCaptionLabel = new JLabel(JoystickConveyorTexts.conveyorTypeLabel());
        secondCaptionLabel.setFont(editView.api.getLabelFont());
        fieldsPanel.add(secondCaptionLabel, 3, 0);
        final JLabel secondValueLabel = new JLabel(JoystickConveyorTexts.linearLabel());
        fieldsPanel.add(secondValueLabel, 4, 0);
        final JLabel ticksPerMeterCaption = new JLabel(JoystickConveyorTexts.ticksPerMeterLabel());
        ticksPerMeterCaption.setFont(editView.api.getLabelFont());
        fieldsPanel.add(ticksPerMeterCaption, 3, 1);
        // The field must exist before the mouse listener is attached to it further down.
        editView.ticksPerMeterField =
                TrajectoryFilter.createField(5);

        fieldsPanel.add(editView.ticksPerMeterField, 4, 1);
        // Row 0: input fields
        formGridPanel.add(fieldsPanel, 0, 0, 1, 1);

        // The pose panel is sized from column 0 and row 1 of the form grid, where it is placed
        // below.
        int formPanelWidth = formGridPanel.getColumnWidth(0);
        int formPanelHeight = formGridPanel.getRowHeight(1);

        final ProportionalGridPanel poseGridPanel = new ProportionalGridPanel(formPanelWidth, formPanelHeight, 6, false);
        poseGridPanel.setBackground(ColorPalette.panelColor());

        int poseGridColWidths[] = new int[]{80, -1};
        int poseGridRowHeights[] = new int[]{editView.api.getGap(), editView.api.getGap(), editView.api.getGap(), -1};

        poseGridPanel.setSizes(poseGridColWidths, poseGridRowHeights);

        // The pose list is passed editView and sized from column 1 over rows 0 to 2, the cells it
        // spans when added.
        editView.poseList = new PoseListPanel(poseGridPanel.getColumnWidth(1), poseGridPanel.getRowHeight(0, 2), 2, editView);

        poseGridPanel.add(editView.poseList, 1, 0, 1, 3);
        // The direction toggle sits in column 0, rows 1 to 2, next to the pose list.
        editView.directionToggle = new DirectionToggleButton();
        poseGridPanel.add(editView.directionToggle, 0, 1, 1, 2);
        // Row 1: pose list
        formGridPanel.add(poseGridPanel, 0, 1);

        int moveButtonWidth = formGridPanel.getColumnWidth(0);
        editView.dualPanel = new DualPanel(moveButtonWidth);
        // These are the first cancel and save listeners on this panel; the card-switching ones are
        // added to the same buttons at the end.
        editView.dualPanel.addCancelListener(new InputConfigCancelListener(editView));
        editView.dualPanel.addSaveListener(new ApplyListener(editView));
        formGridPanel.add(editView.dualPanel, 0, 2, 1, 1);

        mainGridPanel.add(formGridPanel, 0, 1);

        // Item listeners are added only after the combos are filled, so filling them reaches none
        // of these listeners.
        editView.typeCombo.addItemListener(new ModeChangeListener(editView));
        editView.ticksPerMeterField.addMouseListener(new TicksPerMeterFieldListener(editView));

        editView.inputAComboBox.addItemListener(new InputPinAListener(editView));
        editView.inputBComboBox.addItemListener(new InputPinBListener(editView));
        editView.directionToggle.addActionListener(new ToggleListener(editView));

        // The edit card goes into the same container under "EDIT".
        editPanel.add(editCardName, mainGridPanel);

        // Listeners that switch between the cards
        // Card-switching listeners come last, since they need both cards' controls to exist
        // already.
        controller.button.addMouseListener(new EditClickListener(this));

        editView.dualPanel.addCancelListener(new ListSwitchListener(this));

        editView.dualPanel.addSaveListener(new ShowListListener(this));

    }
}
