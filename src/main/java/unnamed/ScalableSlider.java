/*
 * Horizontal slider from 0 to 100, drawn by a MarkerSliderUI that reads the public scale to map
 * interval values onto the track.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

public final class ScalableSlider extends JSlider {

    /**
     * Public so callers can set the UI's interval lists directly.
     */
    public final MarkerSliderUI ui;
    
    public double scale = 1.0;
    
    public ScalableSlider() {
        
        super(SwingConstants.HORIZONTAL, 0, 100, 0);
        
        
        setForeground(ScreenTheme.accentColor());
        setBackground(ScreenTheme.backgroundColor());
        
        ui = new MarkerSliderUI(this);
        
        setUI(ui);
        setBorder(BorderFactory.createEmptyBorder());
    }
}
