/*
 * Toggle button whose normal icon is a radio button and whose selected icon is a stop icon, both
 * scaled to the field height. When selected it uses the accent colour as background with white
 * text. A press toggles the selected state only on the change from not pressed to pressed, and
 * only while the button is enabled.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import galneza.app_utilities.gui.icon.GalnezaIcon;

/**
 * A toggle button showing a radio button icon, and a stop icon while selected. It toggles only when a press begins.
 */
public final class IconRadioButton extends ColorButton
{
  /**
   * Holds the previous pressedNow value, so consecutive true calls toggle only once; a false call
   * re-arms the toggle.
   */
  private boolean selectedOnce = false;

  /** Constructor. */
  public IconRadioButton()
  {
    super(ButtonLabels.recordOffLabel());
    setIcon(GalnezaIcon.RADIO_BUTTON_BLACK.getIcon(new Dimension(-1, PluginUtils.getContext().getFieldHeight())));
    setSelectedIcon(GalnezaIcon.RECORDING_STOP_BLACK_24PX.getIcon(new Dimension(-1,
                                                                          PluginUtils.getContext().getFieldHeight())));
    PluginUtils.getContext();
    setBackgroundColor(ScreenTheme.backgroundColor());
    PluginUtils.getContext();
    selectedBackground = ScreenTheme.accentColor();
    selectedForeground = Color.white;
    PluginUtils.getContext();
    setForegroundColor(ScreenTheme.accentColor());
    // IconButtonUI skips its layout step while this flag is false.
    initialized = false;
  }


  // Methods

  @Override
  protected final void initMouseListener()
  {
    addMouseListener(new IconRadioPressListener(this));
  }


  // Setters

  @Override
  public final void setSelectedIfEnabled(boolean pressedNow)
  {
    if (isEnabled())
    {
      if (!selectedOnce && pressedNow)
        selected = !isSelectedState();
      selectedOnce = pressedNow;
    }
  }
}
