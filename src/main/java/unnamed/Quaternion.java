package unnamed;

/**
 * A math class to represent a three dimensional rotation
 * 
 * <p>A quaternion as defined here has four components:<br />
 * <b>X</b>: The X component (<i>i</i> part)<br />
 * <b>Y</b>: The Y component (<i>j</i> part)<br />
 * <b>Z</b>: The Z component (<i>k</i> part)<br />
 * <b>W</b>: The W component (<i>real</i> part)<br />
 */
public final class Quaternion
{
    /**
     * Constructor for Quaternion
     */
    public Quaternion() { }
    
    /**
     * The X component of this Quaternion
     */
    public double x = 0;
    
    /**
     * The Y component of this Quaternion
     */
    public double y = 0;
    
    /**
     * The Z component of this Quaternion
     */
    public double z = 0;
    
    /**
     * The W component of this Quaternion
     */
    public double w = 1;
    
    /**
     * Set this Quaternion with new corresponding data.
     * 
     * @param x The x component of the Quaternion
     * @param y The y component of the Quaternion
     * @param z The z component of the Quaternion
     * @param w The w component of the Quaternion
     */
    public final void set( double x, double y, double z, double w )
    {
        // Values are stored as given, with no normalization, so a non-unit quaternion stays
        // non-unit.
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
    
    /**
     * Copy the data over from another Quaternion object
     * 
     * @param source The Quaternion to copy from
     */
    public final void set( Quaternion source ) {
        // source must be non-null. Copying from itself leaves the values unchanged.
        x = source.x;
        y = source.y;
        z = source.z;
        w = source.w;
    }
    
    /**
     * Signed dot product
     * 
     * @param q The Quaternion to perform the dot product with
     */
    public final double dot(Quaternion q) {
        // The sign is kept, so q and -q give opposite results although they describe the same
        // rotation. A new instance (0, 0, 0, 1) dotted with itself gives 1.
        return x * q.x + y * q.y + z * q.z + w * q.w;
    }
    
    /**
     * The toString method for this Quaternion
     */
    @Override
    public final String toString() {
        // A new instance prints as "x: 0.0, y: 0.0, z: 0.0, w: 1.0".
        StringBuilder sb = new StringBuilder();
        sb.append("x: ").append(x).append(", ");
        sb.append("y: ").append(y).append(", ");
        sb.append("z: ").append(z).append(", ");
        sb.append("w: ").append(w);
        return sb.toString();
    }

    /**
    * Indicates whether some other object is &quot;equal to&quot; this one.
    * <p>
    * The {@code equals} method implements an equivalence relation
    * on non-null object references:
    * <ul>
    * <li>It is <i>reflexive</i>: for any non-null reference value
    *     {@code x}, {@code x.equals(x)} should return
    *     {@code true}.
    * <li>It is <i>symmetric</i>: for any non-null reference values
    *     {@code x} and {@code y}, {@code x.equals(y)}
    *     should return {@code true} if and only if
    *     {@code y.equals(x)} returns {@code true}.
    * <li>It is <i>transitive</i>: for any non-null reference values
    *     {@code x}, {@code y}, and {@code z}, if
    *     {@code x.equals(y)} returns {@code true} and
    *     {@code y.equals(z)} returns {@code true}, then
    *     {@code x.equals(z)} should return {@code true}.
    * <li>It is <i>consistent</i>: for any non-null reference values
    *     {@code x} and {@code y}, multiple invocations of
    *     {@code x.equals(y)} consistently return {@code true}
    *     or consistently return {@code false}, provided no
    *     information used in {@code equals} comparisons on the
    *     objects is modified.
    * <li>For any non-null reference value {@code x},
    *     {@code x.equals(null)} should return {@code false}.
    * </ul>
    * <p>
    * The {@code equals} method for class {@code Object} implements
    * the most discriminating possible equivalence relation on objects;
    * that is, for any non-null reference values {@code x} and
    * {@code y}, this method returns {@code true} if and only
    * if {@code x} and {@code y} refer to the same object
    * ({@code x == y} has the value {@code true}).
    * <p>
    * Note that it is generally necessary to override the {@code hashCode}
    * method whenever this method is overridden, so as to maintain the
    * general contract for the {@code hashCode} method, which states
    * that equal objects must have equal hash codes.
    *
    * @param   object   the reference object with which to compare.
    * @return  {@code true} if this object is the same as the obj
    *          argument; {@code false} otherwise.
    * @see     #hashCode()
    * @see     java.util.HashMap
    */
    @Override
    public final boolean equals( Object object )
    {
        if ( object == this ) {
            return true;
        }
        if ( !( object instanceof Quaternion ) ) {
            return false;
        }
        // typecast o to Quaternion so that we can compare data members
        Quaternion that = (Quaternion) object;
        // Each component may differ by up to 0.001, as judged by approxEquals. This makes equality
        // non-transitive. With x values 0, 0.0009 and 0.0018, the first equals the second and the
        // second equals the third, but the first does not equal the third. q and -q compare
        // unequal.
        double tolerance = 0.001;
        // Compare the data members and return accordingly
        if ( PluginUtils.approxEquals( x, that.x, tolerance )
            && PluginUtils.approxEquals( y, that.y,
                tolerance )
            && PluginUtils.approxEquals( z, that.z,
                tolerance )
            && PluginUtils.approxEquals( w, that.w,
                tolerance ) ) {
            return true;
        }
        return false;
    }

    /**
     * Returns a hash code value for the object.  This method is
     * supported for the benefit of hash tables such as those provided by
     * {@link java.util.HashMap}.
     * <p>
     * The general contract of {@code hashCode} is:
     * <ul>
     * <li>Whenever it is invoked on the same object more than once during
     *     an execution of a Java application, the {@code hashCode} method
     *     must consistently return the same integer, provided no information
     *     used in {@code equals} comparisons on the object is modified.
     *     This integer need not remain consistent from one execution of an
     *     application to another execution of the same application.
     <li>If two objects are equal according to the {@code equals(Object)}
     *     method, then calling the {@code hashCode} method on each of
     *     the two objects must produce the same integer result.
     <li>It is <em>not</em> required that if two objects are unequal
     *     according to the {@link java.lang.Object#equals(java.lang.Object)}
     *     method, then calling the {@code hashCode} method on each of the
     *     two objects must produce distinct integer results.  However, the
     *     programmer should be aware that producing distinct integer results
     *     for unequal objects may improve the performance of hash tables.
     * </ul>
     * <p>
     * As much as is reasonably practical, the hashCode method defined by
     * class {@code Object} does return distinct integers for distinct
     * objects. (This is typically implemented by converting the internal
     * address of the object into an integer, but this implementation
     * technique is not required by the
     * Java&trade; programming language.)
     *
     * @return  a hash code value for this object.
     * @see     java.lang.Object#equals(java.lang.Object)
     * @see     java.lang.System#identityHashCode
     */
    @Override
    public final int hashCode(){
        // equals allows each component a tolerance, so equal quaternions can differ in every
        // component: only a constant gives them the same hash code.
        return 7;
    }
}
