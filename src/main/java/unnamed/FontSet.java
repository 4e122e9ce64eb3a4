/*
 * Static factories for three DejaVu fonts, bold at 10 and 12 points and plain at 22 points; each
 * call builds a new Font.
 */
package unnamed;

import java.awt.Font;

public final class FontSet {
    
    
    public static Font timeFont() {
    	
        return new Font("DejaVu", Font.BOLD, 10);
    }
    
    public static Font getDefaultFont() {
        return new Font("DejaVu", Font.BOLD, 12);    
    }
    
    public static Font menuFont() {
    	
        return new Font("DejaVu", Font.PLAIN, 22);
    }
}
