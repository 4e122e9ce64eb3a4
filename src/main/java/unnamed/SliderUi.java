/*
 * Metal slider UI configured by its StyledSlider. It paints a flat bar that is filled in the
 * foreground colour up to the thumb centre, plus an optional round thumb whose size comes from the
 * slider. Focus and content areas cover the whole component. The track buffer leaves room for half
 * of the wider end label.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.plaf.metal.MetalSliderUI;

public final class SliderUi extends MetalSliderUI {
    
    private StyledSlider style;
    
    
    public SliderUi(StyledSlider slider) {
        
        this.style = slider;
    }    

    @Override
    public final void paintTrack(Graphics g) {
        
        Color spanColor = slider.getForeground();
        
        g.translate(trackRect.x, trackRect.y);

        int trackLeft = 0;
        // The bar sits at the bottom of the track area above the thumb overhang; with a track
        // width of 10 its height, trackBottom - trackTop, is 8.
        int trackBottom =  trackRect.height - getThumbOverhang() - 1;
        int trackTop = trackBottom - (getTrackWidth() - 2);
        int trackRight = trackRect.width - 1;

        // A null fillColor falls back to white for the unfilled bar, and paintThumb uses the same
        // rule.
        if (style.fillColor == null) {
        
            g.setColor(Color.WHITE);

        } else {
            
            g.setColor(style.fillColor);
        }
        
        g.fillRect(trackLeft, trackTop, trackRight - trackLeft, trackBottom - trackTop);
        
        // Thumb centre in track coordinates; for example, thumb x 96, width 12 and track x 6 give
        // 96 + 6 - 6 = 96.
        int middleOfThumb = thumbRect.x + (thumbRect.width / 2);
        middleOfThumb -= trackRect.x;
        
        g.setColor(slider.getForeground());
        g.fillRect(trackLeft, trackTop, middleOfThumb, trackBottom - trackTop);
        
        g.translate(-trackRect.x, -trackRect.y);
    }
    
    @Override
    protected final Dimension getThumbSize() {
        
        Dimension size = new Dimension();
        
        // A square thumb whose side is style.thumbSize, read on each call.
        size.width = style.thumbSize;
        size.height = style.thumbSize;
        
        return size;
    }
    
    @Override
    protected final int getTrackWidth() {
        return 10;
    }
    
    @Override
    public final void paintThumb(Graphics g) {
        
        // With useCustomPaint off, no thumb is drawn and only the bar shows the value.
        if (!style.useCustomPaint) {
            
            return;

        }
        
        Graphics2D g2 = (Graphics2D) g;
        Rectangle knobBounds = this.thumbRect;
        
        g2.translate(knobBounds.x, knobBounds.y);
        
        if (style.fillColor == null) {
        
            g2.setColor(Color.WHITE);

        } else {
            
            g2.setColor(style.fillColor);
        }
        
        // Inset by one and shrunk by two, so the outline drawn next stays inside thumbRect.
        g2.fillOval(1, 1, knobBounds.width - 2, knobBounds.height - 2);
        
        g2.setColor(slider.getForeground());
        g2.drawOval(1, 1, knobBounds.width - 2, knobBounds.height - 2);

        g2.translate(-knobBounds.x, -knobBounds.y);
    }
    
    @Override
    protected final void calculateFocusRect() {  
    
        // The whole slider with no insets taken off.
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
        
        if (slider.getPaintLabels() && slider.getLabelTable() != null) {

            Component highestLabel = getHighestValueLabel();
            Component lowestLabel = getLowestValueLabel();

            // Half the wider end label, so labels 40 and 30 wide give 20; the next line raises
            // this to at least half the thumb width.
            trackBuffer =
                Math.max(
                    highestLabel.getBounds().width,
                    lowestLabel.getBounds().width) / 2;

            trackBuffer = Math.max(trackBuffer, thumbRect.width / 2);
            
        } else {
            
            trackBuffer = thumbRect.width / 2;
        }
    }
}
