/*
 * Installation screen for joystick settings. It holds a list of IoGroup settings, a pose panel,
 * four button labels showing each button's bound output or function, an edit button that opens
 * JoystickFunctionPanel, and a save/cancel panel. buildUI must run first because it creates the
 * panels that every other method uses. showSetting fills the panels from a copy of a setting, and
 * loadTrajectory writes the edited pose and bindings back into a list item and passes it to
 * ToolRegistry.current. The layout depends on the software major version: 5 adds an illustration
 * column, and other versions use an information popup instead.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.EnumSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import galneza.app_utilities.gui.icon.URIcon;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicIcon;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicInstallationImage;

public final class JoystickNodeView implements SwingInstallationNodeView {

  private final ScreenTheme theme;

  private JPanel cardPanel;
  ListPanel functionList;

  RotationPanel rotationPanel;
  DualPanel dualPanel;
  JoystickFunctionPanel functionPanel;
  SelectorPopup selectorPopup;

  /**
   * Button labels in diamond, circle, triangle, square order, matching binding indices 0 to 3 and
   * the rows of the function popup.
   */
  private final Vector labels = new Vector();
  private JLabel illustrationLabel = null;
  private Dimension illustrationSize;

  JButton actionButton;
  /**
   * Starts true, so a first applyEditable(view, true) does nothing.
   */
  boolean enabled = true;
  /**
   * The setting last passed to showSetting, kept as the original (possibly null) for
   * isSelectionValid to compare against.
   */
  IoGroup selected = null;

  public JoystickNodeView() {
    this.theme = ApiProvider.getTheme();
  }

  public final boolean isSelectionValid() {
    // Returns true only when a setting is selected and either the pose panel or the popup's
    // current bindings differ from it.
    if (selected == null) {
      return false;
    }
    if (differsFromPose(selected) || differsInBindings(selected, functionPanel.current)) {
      return true;
    }
    return false;
  }

  private boolean differsFromPose(IoGroup setting) {
    double[] pos = setting.coordinates;
    double[] values = rotationPanel.getValues();

    for (int i = 0; i < pos.length; i++) {
      // From index 3 on, differences within 0.005 of a multiple of 360 count as equal; for
      // example, 180 against -180 gives (360 + 0.005) % 360 = 0.005 < 0.01, so that entry is
      // skipped.
      if (i > 2 && ((Math.abs(pos[i] - values[i]) + 0.005) % 360.0) < 0.01) {
        continue;
      }
      // Any other entry differing by more than 0.005 counts as a change; values must be at least
      // as long as pos.
      if (Math.abs(pos[i] - values[i]) > 0.005) {
        return true;
      }
    }
    return false;
  }

  private static boolean differsInBindings(IoGroup a, IoGroup b) {
    // A null on either side counts as no difference; b must have at least as many bindings as a.
    if (a != null && b != null) {
      for (int i = 0; i < a.bindings.size(); i++) {
        if (!a.binding(i).equals(b.binding(i))) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  private JPanel createDualPanel(int size) {
    this.dualPanel = new DualPanel(size);

    // Cancel goes to JoystickCancelListener and save to ContinueListener, both holding this view.
    this.dualPanel.addCancelListener(new JoystickCancelListener(this));
    this.dualPanel.addSaveListener(new ContinueListener(this));

    return this.dualPanel;
  }

  /**
   * Shows the bound output or function of each joystick button on its label.
   */
  final void refreshLabels() {
    IoGroup jo = this.functionPanel.current;

    // Loops over the four labels, so the current group must have a binding for each.
    for (int i = 0; i < this.labels.size(); i++) {
      IoBinding b = jo.binding(i);
      JLabel bindingLabel = (JLabel) this.labels.get(i);
      String text = "";

      switch (b.function) {
        case ROBOT_OUTPUT:
          // Robot outputs show outputLabel of the bound bit; mimic functions show the name at the
          // same position as in JoystickFunctionPanel.resultAt (MOVE 0, RECORD 1, FWD 2, BWD 3).
          text = JoystickConveyorTexts.outputLabel(b.exponent);
          break;
        case MIMIC_FUNCTION:
          String[] functionTexts = JoystickConveyorTexts.functionNames().split(",");

          switch (b.action) {
            case NONE:
              text = "";
              break;
            case MOVE:
              text = functionTexts[0];
              break;
            case RECORD:
              text = functionTexts[1];
              break;
            case FWD:
              text = functionTexts[2];
              break;
            case BWD:
              text = functionTexts[3];
              break;
            default:
              text = "";
              break;
          }
          break;
        default:
          text = "";
          break;
      }

      bindingLabel.setText(text);

    }

  }

  final void showSetting(IoGroup data) {
    this.selected = data;

    // A null setting is shown as a fresh IoGroup, and the panels always work on a copy.
    IoGroup selection = this.selected == null ? new IoGroup() : this.selected.copy();

    this.rotationPanel.fillPose(selection.coordinates);
    this.functionPanel.load(selection);

    // The illustration label exists only on major version 5; the force-torque image is sized to
    // the column width, the others to the height.
    if (this.illustrationLabel != null) {
      switch (selection.trackerType) {
        case NONE:
        case OPEN_VR:
          illustrationLabel.setIcon(
              MimicInstallationImage.IR_JOYSTICK_CALIBRATION.icon(new Dimension(-1, illustrationSize.height)));
          break;
        case POSE_TRACKER:
          illustrationLabel.setIcon(
              MimicInstallationImage.PT_JOYSTICK_CALIBRATION.icon(new Dimension(-1, illustrationSize.height)));
          break;
        case FORCE_TORQUE:
          illustrationLabel.setIcon(
              MimicInstallationImage.FT_JOYSTICK_CALIBRATION.icon(new Dimension(illustrationSize.width, -1)));
          break;
        default:
          break;
      }
    }

    // The selector popup exists only on versions other than 5 and gets the matching image for the
    // tracker type.
    if (this.selectorPopup != null) {
      switch (selection.trackerType) {
        case NONE:
        case OPEN_VR:
          selectorPopup.setIllustration(MimicInstallationImage.IR_JOYSTICK_CALIBRATION.illustration);
          break;
        case POSE_TRACKER:
          selectorPopup.setIllustration(MimicInstallationImage.PT_JOYSTICK_CALIBRATION.illustration);
          break;
        case FORCE_TORQUE:
          selectorPopup.setIllustration(MimicInstallationImage.FT_JOYSTICK_CALIBRATION.illustration);
          break;
        default:
          break;
      }
    }

    refreshLabels();

    // Settings whose name matches one of TrackerRegistry's default settings get their pose, delete
    // and rename locked; the default list is rebuilt on each check.
    if (isRegistered(selection)) {
      this.rotationPanel.setEnabled(false);
      this.functionList.setActionEnabled(ToolbarAction.DELETE, false);
      this.functionList.setActionEnabled(ToolbarAction.RENAME, false);
    } else {
      this.rotationPanel.setEnabled(true);
      this.functionList.setActionEnabled(ToolbarAction.DELETE, true);
      this.functionList.setActionEnabled(ToolbarAction.RENAME, true);
    }

  }

  /**
   * Writes the edited values into the setting selected in the list.
   */
  public final void loadSelected() {
    this.loadTrajectory(this.functionList.list.getSelectedIndex());
  }

  /**
   * Writes the edited values into the setting at the given list index.
   */
  public final void loadTrajectory(int index) {
    // A negative index, as when nothing is selected, writes nothing.
    if (index < 0) {
      return;
    }

    IoGroup jo = (IoGroup) this.functionList.getItem(index);

    // Pose and bindings are written into the list item itself before it is handed to
    // ToolRegistry.current.
    this.rotationPanel.storePose(jo.coordinates);
    this.functionPanel.store(jo);

    ToolRegistry.current.setSetting(jo);
  }

  private static boolean isRegistered(IoGroup trackerSetting) {
    Vector trackers = TrackerRegistry.createDefaultSettings();

    for (Object entry : trackers) {
      IoGroup t = (IoGroup) entry;

      if (trackerSetting.getName().equals(t.getName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void buildUI(JPanel panel, InstallationNodeContribution provider) {
    this.cardPanel = panel;
    this.cardPanel.setLayout(new CardLayout());

    ProportionalGridPanel cmp = MainPanelFactory.createGridPanel();

    int gap = this.theme.getFormMetrics().getOuterPadding();

    // Version 5 has five columns (list, gap, content, gap, 250 for the illustration), while others
    // have four. The rows are header, pose, button area, flexible and spacing.
    if (ApiProvider.getSoftwareMajorVersion() == 5) {
      cmp.setSizes(
          new int[]{
              this.theme.getFormMetrics().getListWidth(),
              gap,
              -1,
              gap,
              250},
          new int[]{
              this.theme.getFormMetrics().getHeaderHeight(),
              this.theme.getLabelMetrics().getPanelHeight(),
              100,
              -1,
              this.theme.spacing()});
    } else {
      cmp.setSizes(
          new int[]{
              this.theme.getFormMetrics().getListWidth(),
              gap,
              -1,
              gap},
          new int[]{
              this.theme.getFormMetrics().getHeaderHeight(),
              this.theme.getLabelMetrics().getPanelHeight(),
              100,
              -1,
              this.theme.spacing()});
    }

    // The header spans columns 0 to 3, with the list width, a flexible title column and a 30 px
    // icon column.
    ProportionalGridPanel np = new ProportionalGridPanel(cmp.spanWidth(0, 3), cmp.height(0), 0, true);
    np.setBackground(ColorPalette.panelColor());
    np.setColumns(new int[]{this.theme.getFormMetrics().getListWidth(), -1, 30}, 1);
    JLabel label = new JLabel(JoystickConveyorTexts.titleText());
    label.setFont(this.theme.font());
    np.add(label, 0, 0);

    // The info icon is added only on major version 3.
    if (ApiProvider.getSoftwareMajorVersion() == 3) {
      JLabel infoIcon = URIcon.INFO.createLabel(new Dimension(30, 30));
      infoIcon.addMouseListener(new ClickShowListener(this));
      np.add(infoIcon, 2, 0);
    }

    cmp.addSpan(np, 0, 0, 4, 1);


    int listWidth = cmp.width(0);
    // The list spans rows 1 to 4 in column 0.
    int listHeight = cmp.spanHeight(1, 4);

    EnumSet actions = EnumSet.of(
        ToolbarAction.RENAME, ToolbarAction.COPY, ToolbarAction.DELETE, ToolbarAction.NEW, ToolbarAction.DEFAULT);
    this.functionList = new ListPanel(new Dimension(listWidth, listHeight), ComponentType.JOYSTICK, actions);
    this.functionList.addListSelectionListener(new SelectionListener(this));
    cmp.addSpan(this.functionList, 0, 1, 1, 4);

    int rotationAreaWidth = cmp.width(2);
    int rotationAreaHeight = cmp.height(1);
    ProportionalGridPanel sectionGrid = new ProportionalGridPanel(rotationAreaWidth, rotationAreaHeight, 0, true);
    sectionGrid.setBackground(ColorPalette.panelColor());
    sectionGrid.setSizes(new int[]{this.theme.getFormMetrics().getInputWidth(), -1}, new int[]{this.theme.getLabelMetrics().getPanelHeight(), -1});
    this.rotationPanel =
        new RotationPanel(JoystickConveyorTexts.rotationTitle(), sectionGrid.width(0), sectionGrid.height(0), true);
    this.rotationPanel.setBackground(ColorPalette.panelColor());
    sectionGrid.add(this.rotationPanel, 0, 0);
    cmp.add(sectionGrid, 2, 1);
    int buttonsAreaWidth = cmp.width(2);
    int buttonsAreaHeight = cmp.height(2);
    sectionGrid = new ProportionalGridPanel(buttonsAreaWidth, buttonsAreaHeight, 0, true);
    sectionGrid.setBackground(ColorPalette.panelColor());
    // Four equal columns for the button labels, a 10 px gap and a 120 px column for the edit
    // button; each label spans rows 1 and 2.
    sectionGrid.setSizes(new int[]{-1, -1, -1, -1, 10, 120},
        new int[]{this.theme.getFormMetrics().getOuterPadding(), -1, this.theme.spacing()});
    label = new JLabel(JoystickConveyorTexts.jointTitle());
    label.setFont(this.theme.font());
    sectionGrid.addSpan(label, 0, 0, 5, 1);
    JLabel buttonLabel = new JLabel();
    buttonLabel.setIcon(MimicIcon.JOYSTICK_DIAMOND.getIcon(new Dimension(this.theme.iconWidth(), -1)));
    buttonLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    buttonLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    buttonLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.labels.add(buttonLabel);
    sectionGrid.addSpan(buttonLabel, 0, 1, 1, 2);
    buttonLabel = new JLabel();
    buttonLabel.setIcon(MimicIcon.JOYSTICK_CIRCLE.getIcon(new Dimension(this.theme.iconWidth(), -1)));
    buttonLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    buttonLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    buttonLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.labels.add(buttonLabel);
    sectionGrid.addSpan(buttonLabel, 1, 1, 1, 2);
    buttonLabel = new JLabel();
    buttonLabel.setIcon(MimicIcon.JOYSTICK_TRIANGLE.getIcon(new Dimension(this.theme.iconWidth(), -1)));
    buttonLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    buttonLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    buttonLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.labels.add(buttonLabel);
    sectionGrid.addSpan(buttonLabel, 2, 1, 1, 2);
    buttonLabel = new JLabel();
    buttonLabel.setIcon(MimicIcon.JOYSTICK_SQUARE.getIcon(new Dimension(this.theme.iconWidth(), -1)));
    buttonLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    buttonLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    buttonLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.labels.add(buttonLabel);
    sectionGrid.addSpan(buttonLabel, 3, 1, 1, 2);
    // The popup is anchored to the card panel, and a listener on its dialog reacts to window
    // events through WindowCloseListener.
    this.functionPanel =
        new JoystickFunctionPanel(JoystickConveyorTexts.functionTitle(), this.cardPanel, this.theme.getLabelMetrics().getPanelWidth(),
            this.theme.getLabelMetrics().getPanelHeight());
    this.actionButton = new RoundButton(JoystickConveyorTexts.editButtonText());
    sectionGrid.add(this.actionButton, 5, 2);
    this.actionButton.addMouseListener(new ShowDialogListener(this));
    this.functionPanel.dialog.addWindowListener(new WindowCloseListener(this));
    cmp.add(sectionGrid, 2, 2);
    // The save/cancel panel sits in the last row and spans from column 1 to the last column for
    // the version.
    if (ApiProvider.getSoftwareMajorVersion() == 5) {
      cmp.addSpan(createDualPanel(cmp.spanWidth(1, 4)), 1, 4, 4, 1);
    } else {
      cmp.addSpan(createDualPanel(cmp.spanWidth(1, 3)), 1, 4, 3, 1);
    }

    if (ApiProvider.getSoftwareMajorVersion() == 5) {
      // The illustration takes column 4 across rows 0 to 3, and its size is kept for showSetting
      // to rescale later images.
      illustrationSize = new Dimension(cmp.width(4), cmp.spanHeight(0, 3));
      Dimension size = new Dimension(-1, cmp.spanHeight(0, 3));
      illustrationLabel = MimicInstallationImage.IR_JOYSTICK_CALIBRATION.label(size);
      cmp.addSpan(illustrationLabel, 4, 0, 1, 4);
    } else {
      this.selectorPopup = new SelectorPopup("Information", this.cardPanel, 550);
      this.selectorPopup.setIllustration(
          MimicInstallationImage.IR_JOYSTICK_CALIBRATION.illustration);
    }

    this.cardPanel.add(cmp);

  }

  /**
   * Enables or disables editing; when disabled, the panels show an empty setting.
   */
  static void applyEditable(JoystickNodeView view, boolean enabled) {
    // Acts only when the state changes; the list stays usable either way.
    if (view.enabled != enabled) {
      view.enabled = enabled;
      EnableUtils.setEnabled(view.rotationPanel, Boolean.valueOf(enabled));
      EnableUtils.setEnabled(view.dualPanel, Boolean.valueOf(enabled));
      view.actionButton.setEnabled(enabled);
      // Disabling shows an empty setting in the panels but leaves selected unchanged.
      if (!enabled) {
        IoGroup empty = new IoGroup();
        view.rotationPanel.fillPose(empty.coordinates);
        view.functionPanel.load(empty);
        view.refreshLabels();
      }
    }
  }
}
