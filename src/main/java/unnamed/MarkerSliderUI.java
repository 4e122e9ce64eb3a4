/*
 * Metal slider UI that draws up to three rows of interval markers above a flat progress bar and
 * paints no thumb. The public interval lists are read on every paint, and a null list skips its
 * row. Each value is multiplied by the ScalableSlider's scale, divided by the slider maximum and
 * stretched over the track width, so markers line up with the bar.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.List;

import javax.swing.plaf.metal.MetalSliderUI;

public final class MarkerSliderUI extends MetalSliderUI {
    
    private final Color redColor = new Color(241, 76, 91);
    private final Color greenColor = new Color(27, 181, 84);
    private final Color yellowColor = new Color(252, 230, 61);
    
    /**
     * A red interval whose end is -1 is drawn as a single marker at its start; any other gets a
     * bar plus a marker at its middle.
     */
    public List<Interval> redIntervals;
    public List<Interval> greenIntervals;
    
    public List<Interval> yellowIntervals = null;
    
    private ScalableSlider scalableSlider;
    
    public MarkerSliderUI(ScalableSlider slider) {
        
        this.scalableSlider = slider;
    }
    
    @Override
    protected final void calculateTrackRect() {
        
        super.calculateTrackRect();
        
        // Moves the track to 50 below the content top, which leaves room for the marker rows
        // painted at y offsets 5, 20 and 35.
        this.trackRect.y = this.contentRect.y + 50;
    }
    
    @Override
    public final void paintTrack(Graphics g) {
        
        // Only x is shifted here, so marker rows are placed relative to the component's top rather
        // than the track's.
        g.translate(trackRect.x, 0);
        
        if (yellowIntervals != null) {
            
            // Each row shifts down, draws, then shifts back, so the row offsets never accumulate.
            g.translate(0, 5);
            for (Interval range : this.yellowIntervals) {
                
                double scaledStart = range.start * scalableSlider.scale;
                double scaledEnd = range.end * scalableSlider.scale;
        
                // Pixel length of the bar. For example, with maximum 100, track width 201, an
                // interval 25 to 75 and scale 1, it is (0.75 - 0.25) * 200 = 100, and left is 50.
                int span = (int) ((scaledEnd / slider.getMaximum() - scaledStart / slider.getMaximum())
                        * (trackRect.width - 1));

                int left = (int) (scaledStart / slider.getMaximum() * (trackRect.width - 1));
                
                g.setColor(this.yellowColor);
                // A bar 2 high, with ticks from y -2 to 2 at both ends.
                g.fillRect(left, 0, span, 2);
                
                g.drawLine(left, -2, left, 2);
                g.drawLine(left + span, -2, left + span, 2);
            }
            
            g.translate(0, -5);
        }
        
        if (greenIntervals != null) {
            
            g.translate(0, 35);
            for (Interval range : this.greenIntervals) {
                
                double scaledStart = range.start * scalableSlider.scale;
                double scaledEnd = range.end * scalableSlider.scale;
        
                int span = (int) ((scaledEnd / slider.getMaximum() - scaledStart / slider.getMaximum())
                        * (trackRect.width - 1));

                int left = (int) (scaledStart / slider.getMaximum() * (trackRect.width - 1));
                
                g.setColor(this.greenColor);
                g.fillRect(left, 0, span, 2);
                
                g.drawLine(left, -2, left, 2);
                g.drawLine(left + span, -2, left + span, 2);
            }
            
            g.translate(0, -35);
        }
        
        if (redIntervals != null) {
            
            g.translate(0, 20);
            for (Interval range : this.redIntervals) {
                
                double scaledStart = range.start * scalableSlider.scale;
                double scaledMiddle = range.middle * scalableSlider.scale;
                double scaledEnd = range.end * scalableSlider.scale;
                
                // The test uses the unscaled end, so -1 marks a point interval at any scale, and
                // only start is used for it.
                if (range.end == -1) {
                
                    int location = (int) (scaledStart / slider.getMaximum() * (trackRect.width - 1));

                    g.setColor(this.redColor);

                    // The marker is drawn and filled in red at the start position, and continue
                    // skips the bar.
                    Shape p = new TrianglePath(location, -4, location - 2, 4, location + 2, 4);
                    ((Graphics2D) g).draw(p);
                    ((Graphics2D) g).fill(p);

                    continue;
                }
                
                int span = (int) ((scaledEnd / slider.getMaximum() - scaledStart / slider.getMaximum())
                        * (trackRect.width - 1));

                int left = (int) (scaledStart / slider.getMaximum() * (trackRect.width - 1));
                int middle = (int) (scaledMiddle / slider.getMaximum() * (trackRect.width - 1));

                g.setColor(this.redColor);
                g.fillRect(left, 0, span, 2);
                
                g.drawLine(left, -2, left, 2);
                g.drawLine(left + span, -2, left + span, 2);

                // A ranged red interval also gets a TrianglePath marker at its scaled middle
                // value.
                Shape p = new TrianglePath(middle, -2, middle - 2, 2, middle + 2, 2);
                ((Graphics2D) g).draw(p);
                ((Graphics2D) g).fill(p);
            }
            
            g.translate(0, -20);
        }
        
        // These two translates undo the x shift and then move to the track's corner, so the bar is
        // drawn in track coordinates.
        g.translate(-trackRect.x, 0);
        
        g.translate(trackRect.x, trackRect.y);

        int trackLeft = 0;
        // The bar is getTrackWidth() - 2 = 8 high and rests just above the thumb overhang.
        int trackBottom =  trackRect.height - getThumbOverhang() - 1;
        int trackTop = trackBottom - (getTrackWidth() - 2);
        int trackRight = trackRect.width - 1;

        g.setColor(Color.WHITE);
        g.fillRect(trackLeft, trackTop, trackRight - trackLeft, trackBottom - trackTop);
        
        // The thumb centre in track coordinates; the foreground fill runs from the track's left
        // edge to this point even though no thumb is painted.
        int middleOfThumb = thumbRect.x + (thumbRect.width / 2);
        middleOfThumb -= trackRect.x;
        
        g.setColor(slider.getForeground());
        g.fillRect(trackLeft, trackTop, middleOfThumb, trackBottom - trackTop);
        
        g.translate(-trackRect.x, -trackRect.y);
    }

    @Override
    protected final Dimension getThumbSize() {
        
        Dimension size = new Dimension();
        // A 12 by 12 thumb, so calculateTrackBuffer reserves 6 at each end of the track.
        size.width = 12;
        size.height = 12;
        
        return size;
    }

    @Override
    protected final int getTrackWidth() {
        return 10;
    }
    
    /**
     * Left empty, so the value shows only as the filled part of the bar.
     */
    @Override
    public final void paintThumb(Graphics g) { }

    @Override
    protected final void calculateFocusRect() {  
    
        // The whole component with no insets; calculateContentRect copies it, so contentRect.y is
        // 0 and the track sits 50 from the top.
        focusRect.x = 0;
        focusRect.y = 0;
        focusRect.width = slider.getWidth();
        focusRect.height = slider.getHeight();
    }
    
    @Override
    protected final void calculateContentRect() {
    
        contentRect.x = focusRect.x;
        contentRect.y = focusRect.y;
        contentRect.width = focusRect.width;
        contentRect.height = focusRect.height;
    }
    
    @Override
    protected final void calculateTrackBuffer() {


        // Half the thumb width (6); labels are not taken into account.
        trackBuffer = thumbRect.width / 2;
    }
}
