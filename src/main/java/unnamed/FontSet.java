package unnamed;

import java.awt.Font;

public final class FontSet {
    
    
    /**
     * Every call builds a new DejaVu font; AWT falls back to a default family when that name is
     * absent.
     */
    public static Font boldSmall() {
    	
        return new Font("DejaVu", Font.BOLD, 10);
    }
    
    public static Font boldMedium() {
        return new Font("DejaVu", Font.BOLD, 12);    
    }
    
    public static Font largeFont() {
    	
        return new Font("DejaVu", Font.PLAIN, 22);
    }
}
