/*
 * Argument exception for a number outside a range; each constructor chooses its message pattern.
 */
package unnamed;

public final class IntRangeException extends BaseArgumentException
{
    private IntRangeException( MessageSource msg, int min, int max )
    {
        super( msg, min, max );
    }

    /**
     * Two ints select the private int overload, because exact primitive matches win before boxing.
     */
    public IntRangeException( int min, int max )
    {
        this( ErrorMessages.DIMENSIONS_MISMATCH_SIMPLE, min, max );
    }
    
    private IntRangeException(Number min, Number max)
    {
        this( ErrorMessages.NUMBER_TOO_SMALL_BOUND_EXCLUDED, min, max );
    }
    
    public IntRangeException( MessageSource msg, Number min, Number max )
    {
        super( msg, min, max );
    }
	
    /**
     * Passes ZERO as the second bound and uses the NUMBER_TOO_SMALL_BOUND_EXCLUDED pattern.
     */
    public IntRangeException( Number min )
    {
        this( min, ZERO );
    }

    public IntRangeException( MessageSource msg, Number nbr, Number bound1, Number bound2 )
    {
        super( msg, nbr, bound1, bound2 );
    }
}
