package unnamed;

/**
 * Holds three double components; the class and the field are final, but the array contents can
 * still change.
 */
public final class Vector32
{
    double[] components;
    
    public Vector32() {
        this.components = new double[3];
        this.components[0] = 0.0;
        this.components[1] = 0.0;
        this.components[2] = 0.0;
    }
    
    public Vector32(final double x, final double y, final double z) {
        this.components = new double[3];
        this.components[0] = x;
        this.components[1] = y;
        this.components[2] = z;
    }
    
    /**
     * Space-separated components, e.g. "1.0 2.0 3.0".
     */
    public final String toString() {
        return this.components[0] + " " + this.components[1] + " " + this.components[2];
    }
}
