package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import galneza.app_utilities.gui.icon.URIcon;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicInstallationImage;

/**
 * View of the IR tracker page holding the IP address field (ipAddressField), the smoothing slider and
 * the calibrate button; the fields stay null until buildUI has run.
 */
public final class IrTrackerView implements SwingInstallationNodeView
{
  // VARIABLES & UI ELEMENTS

  IrTrackerContribution installationNode;
  /**
   * Pixel size handed to the main grid panel; buildUI reads width and height from it.
   */
  private final Dimension size;

  /**
   * ipAddressField, smoothingSlider and calibrateButton are package-visible because the listeners
   * and the contribution read them directly.
   */
  JFormattedTextField ipAddressField;
  private JLabel iconLabel;
  StyledSlider smoothingSlider;
  JButton calibrateButton;


  // CONSTRUCTORS

  public IrTrackerView(Dimension size) {
    this.size = size;
  }


  // HELPER METHODS
  public final void setText(String address) {
    ipAddressField.setText(address);
  }

  public final void setSliderValue(int value) {
    smoothingSlider.setValue(value);
  }

  /**
   * Swaps the status icon between approve and cancel, scaled to the context field height with the
   * width left at -1.
   */
  public final void setStatusIcon(boolean valid){
    // Both icons take the context field height, the same height as the INFO icon placed in
    // buildAddressPanel.
    if (valid){
      iconLabel.setIcon(URIcon.APPROVE_CROPPED.getIcon(new Dimension(-1, PluginUtils.getContext().getFieldHeight())));
    } else {
      iconLabel.setIcon(URIcon.CANCEL_CROPPED.getIcon(new Dimension(-1, PluginUtils.getContext().getFieldHeight())));
    }
  }

  // BUILDING UI

  /** Builds the UI from three sub-panels: the IP address panel, the slider panel and the calibration panel. */
  @Override
  public final void buildUI(JPanel panel, InstallationNodeContribution contribution)
  {
    // The cast fails with ClassCastException unless the contribution passed in is an
    // IrTrackerContribution.
    installationNode = (IrTrackerContribution) contribution;
    ProportionalGridPanel mainPanel = new ProportionalGridPanel(size.width, size.height, 0, true);
    mainPanel.setBackground(ColorPalette.panelColor());

    // Outer padding from the layout settings; it sizes the second column in both layouts.
    int paddingWidth = PluginUtils.getContext().getFormMetrics().getOuterPadding();

    // Version 5: the calibration panel gets its own column to the right
    if (PluginUtils.getSoftwareMajorVersion() == 5) {
      // Column 1 is the padding gap and column 2, 300 wide, holds the calibration panel. The
      // address panel takes row 0, whose height is the X margin, and the slider panel takes row 2
      // at 150.
      mainPanel.setSizes(new int[]{-1, paddingWidth, 300},
                        new int[] {(int) PluginUtils.getContext().getMarginX(),50,150, (int) PluginUtils.getContext().getMarginX(), -1});
      // Column widths and row heights are only known after setSizes, so each sub-panel is built
      // after it.
      mainPanel.add(buildAddressPanel(mainPanel.getColumnWidth(0), mainPanel.getRowHeight(0)), 0, 0);
      mainPanel.add(buildSliderPanel(mainPanel.getColumnWidth(0), mainPanel.getRowHeight(2)), 0, 2);
      // Spans rows 0 to 4, which matches the height taken from getRowHeight(0,4).
      mainPanel.add(buildCalibrationPanel(mainPanel.getColumnWidth(2), mainPanel.getRowHeight(0,4)), 2, 0,1,5);
    }
    // Otherwise all three panels are stacked in one column
    else {
      // Two columns and four rows here, with the three sub-panels in rows 0, 1 and 2 of column 0.
      mainPanel.setSizes(new int[]{-1, paddingWidth},
                        new int[] {(int) PluginUtils.getContext().getMarginX(),120,140,-1});
      // Unlike the version 5 layout, the slider panel takes row 1 at 120 and the calibration panel
      // takes row 2 at 140.
      mainPanel.add(buildAddressPanel(mainPanel.getColumnWidth(0), mainPanel.getRowHeight(0)), 0, 0);
      mainPanel.add(buildSliderPanel(mainPanel.getColumnWidth(0), mainPanel.getRowHeight(1)), 0, 1);
      mainPanel.add(buildCalibrationPanel(mainPanel.getColumnWidth(0), mainPanel.getRowHeight(2)), 0, 2);
    }

    panel.add(mainPanel);
    // The listeners are attached last because ipAddressField and calibrateButton exist only once the
    // sub-panels are built.
    ipAddressField.addMouseListener(new IrAddressClickListener(this));
    calibrateButton.addMouseListener(new CalibrateListener(this));
  }

  /**
   * Version 5 adds an alignment illustration above the info text, so it gets one more row than the
   * plain layout.
   */
  private JPanel buildCalibrationPanel(int width, int height)
  {
    ProportionalGridPanel panel = new ProportionalGridPanel(width, height);
    panel.setBackground(ColorPalette.panelColor());

    calibrateButton = new RoundButton(DialogText.calibrateButtonText());
    JLabel infoLabel = new JLabel(DialogText.calibrateInfoText());

    if (PluginUtils.getSoftwareMajorVersion() == 5) {
      // Rows hold the illustration, the info text at 120, the button at action button height, and
      // a 10 pixel row that is left empty.
      panel.setSizes(new int[]{-1, 120, PluginUtils.getContext().getFormMetrics().getActionButtonHeight(), 10});
      // A width of -1 lets the image choose its height while its width matches the panel column.
      Dimension illSize = new Dimension(panel.getColumnWidth(0), -1);
      panel.add(MimicInstallationImage.IR_ALIGN.label(illSize), 0,0);
      panel.add(infoLabel, 0,1);
      panel.add(calibrateButton, 0,2);
    } else {
      // Two rows only: the info text, then the button at action button height.
      panel.setSizes(new int[]{-1, PluginUtils.getContext().getFormMetrics().getActionButtonHeight()});
      panel.add(infoLabel, 0,0);
      panel.add(calibrateButton, 0,1);
    }

    return panel;
  }

  /**
   * Header, description and slider go in rows 0, 1 and 2; only the description row height depends
   * on the version.
   */
  private JPanel buildSliderPanel(int width, int height)
  {
    ProportionalGridPanel panel = new ProportionalGridPanel(width, height);
    panel.setBackground(ColorPalette.panelColor());

    if (PluginUtils.getSoftwareMajorVersion() == 5) {
      panel.setSizes(new int[]{(int) PluginUtils.getContext().getMarginX(), 50, -1});
    } else {
      panel.setSizes(new int[]{(int) PluginUtils.getContext().getMarginX(), 30, -1});
    }

    // Header
    JLabel label = new JLabel(DialogText.sliderHeader());
    label.setFont(PluginUtils.getContext().getHeaderFont());
    panel.add(label,0,0);

    // Explanation
    label = new JLabel(DialogText.sliderDescription());
    panel.add(label,0,1);

    // Slider with labelled major ticks
    smoothingSlider = new StyledSlider((byte) 0);
    smoothingSlider.setBackground(ColorPalette.panelColor());
    smoothingSlider.fillColor = new Color(220, 220, 220);
    smoothingSlider.thumbSize = 20;
    smoothingSlider.useCustomPaint = true;
    // Labels are turned on before the spacing is set; JSlider builds its standard labels once both
    // are in place.
    smoothingSlider.setPaintLabels(true);
    // A label is drawn on every second tick.
    smoothingSlider.setMajorTickSpacing(2);
    smoothingSlider.setFont(FontSet.getDefaultFont());
    panel.add(smoothingSlider,0,2);

    return panel;
  }

  /**
   * The header, IP address field and status icon sit in columns 0, 1 and 2 of a single row.
   */
  private JPanel buildAddressPanel(int columnWidth, int rowHeight)
  {
    ProportionalGridPanel panel = new ProportionalGridPanel(columnWidth, rowHeight);
    panel.setBackground(ColorPalette.panelColor());
    // Columns 0 to 2 are 30, 200 and 50 wide for header, field and icon; column 3 is left empty.
    panel.setSizes(new int[]{30, 200,50, -1},1);

    JLabel label = new JLabel(DialogText.ipAddressHeader());
    label.setFont(PluginUtils.getContext().getHeaderFont());
    panel.add(label,0,0);

    // Created only here, so setText and the click listener need buildUI to have run first.
    ipAddressField = new JFormattedTextField();
    ipAddressField.setColumns(10);
    ipAddressField.setMinimumSize(new Dimension(140, PluginUtils.getContext().getFieldHeight()));
    panel.add(ipAddressField,1,0);

    // Starts with the info icon until setStatusIcon replaces it.
    iconLabel = URIcon.INFO.createLabel(new Dimension(-1, PluginUtils.getContext().getFieldHeight()));
    panel.add(iconLabel, 2,0);

    return panel;
  }
}
