package unnamed;

/**
 * The math class to represent Euler angles for 3D Rotations
 * 
 * <p>An euler as defined here has three components: x, y and z.
 */
public final class EulerAngles{
	/**
	 * Constructor for the EulerAngles class
	 */
	public EulerAngles() { 
		super(); 
	}
	/**
	 * The X component of this Euler
	 */
    public double roll = 0;
    
    /**
     * The Y component of this Euler
     */
    public double pitch = 0;
    
    /**
     * The Z component of this Euler
     */
    public double yaw = 0;
	
	/**
     * Set this Euler with new corresponding x, y, and z data.
     * 
     * <p>You can convert an array of doubles to Euler angles using this
     * with the following code:<br />
     * <code>
     * &nbsp;&nbsp;&nbsp;&nbsp;EulerAngles e = new EulerAngles();<br />
     * &nbsp;&nbsp;&nbsp;&nbsp;e.set( array[0], array[1], array[2] );
     * </code>
     * 
     * @param x the x component
     * @param y the y component 
     * @param z the z component 
     */
    public final void set( double x, double y, double z )
    {
        // Stored as given. Angles are not wrapped, so values a full turn apart stay different and
        // compare unequal.
        this.roll = x;
        this.pitch = y;
        this.yaw = z;
    }
    
	/**
	 * The toString method for this Euler matrix.
	 * <p>Separates numbers with spaces
	 */
    @Override
	public final String toString()
	{
	    // Each part uses Double.toString, giving for example "1.0 -2.5 0.0" with no trailing
	    // space.
	    return roll + " " + pitch + " " + yaw;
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
     * @param   that   the reference object with which to compare.
     * @return  {@code true} if this object is the same as the obj
     *          argument; {@code false} otherwise.
     * @see     #hashCode()
     * @see     java.util.HashMap
     */
    @Override
    public final boolean equals( Object that )
    {
    	// Check to see if the objects are equal
        if ( that == this ) {
            return true;
        }
        // Check to make sure that which is being compared is actually a Euler
        if ( !( that instanceof EulerAngles ) ) {
            return false;
        }
        
        // typecast o to Euler so that we can compare data members
        final EulerAngles thatEuler = (EulerAngles) that;
        // Tolerance for comparing the values of each component
        final double tolerance = 0.001;
        
        // Compare the data members and return accordingly
        if ( PluginUtils.approxEquals( roll, thatEuler.roll, tolerance )
            && PluginUtils.approxEquals( pitch, thatEuler.pitch, tolerance )
            && PluginUtils.approxEquals( yaw, thatEuler.yaw, tolerance ) )
        {
            // Reached only when all three components are within 0.001, as judged by approxEquals.
            // The tolerance makes equality non-transitive. With x values 0, 0.0009 and 0.0018, the
            // first equals the second and the second equals the third, but the first does not
            // equal the third.
            return true;
        }
        // If it reaches here, then there must be a difference between them.
        return false;
    }
    
	 /**
     * Like {@link #equals(Object)}, but with a looser tolerance of 0.03
     * for each component.
     * 
     * @param that The reference object with which to compare.
     * @return  {@code true} if this object is the same as the obj
     *          argument; {@code false} otherwise.
     * @see     #hashCode()
     * @see     java.util.HashMap
     */
    public final boolean nearlyEquals( Object that )
    {
    	// Check to see if the objects are equal
        if ( that == this ) {
            return true;
        }
        // Check to make sure that which is being compared is actually a Euler
        if ( !( that instanceof EulerAngles ) ) {
            return false;
        }
        
        // typecast o to Euler so that we can compare data members
        final EulerAngles thatEuler = (EulerAngles) that;
        // Tolerance for comparing the values of each component
        final double tolerance = 0.03;
        
        if( PluginUtils.approxEquals( roll, thatEuler.roll, tolerance )
            && PluginUtils.approxEquals( pitch, thatEuler.pitch, tolerance )
            && PluginUtils.approxEquals( yaw, thatEuler.yaw, tolerance ) )
        {
            // Within 0.03 per component. So x values of 1.00 and 1.02 are nearly equal, but not
            // equal under equals.
            return true;
        }
        // If it reaches here, then there must be a difference between them.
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
	 * @return  a hash code for this object.
	 * @see     java.lang.Object#equals(java.lang.Object)
	 * @see     java.lang.System#identityHashCode
	 */
	@Override
	public final int hashCode()
	{
        // equals allows each component a tolerance, so equal angles can differ in every
        // component: only a constant gives them the same hash code.
        return 7;
	}
}
