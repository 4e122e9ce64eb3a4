/*
 * Argument exception for mismatched or missing data dimensions.
 */
package unnamed;

public final class DimensionsException
    extends FormattedArgumentException
{
    /**
     * The two Integer arrays reach the message as two separate arguments: the first shape, then
     * the second.
     */
    private DimensionsException( MessageSource msg, Integer[] dims1, Integer[] dims2 )
    {
        super(msg,  dims1, dims2 );
        dims1.clone();
        dims2.clone();
    }
    public DimensionsException( int rows1, int cols1, int rows2, int cols2 )
    {
        this( ErrorMessages.DIMENSIONS_MISMATCH_2x2,
            new Integer[] { rows1, cols1 }, new Integer[] { rows2, cols2 } );
    }
    /**
     * Reports NO_DATA, with no pattern arguments.
     */
    public DimensionsException(){
    	this(ErrorMessages.NO_DATA);
    }
	public DimensionsException(MessageSource source) {
		super(source);
	}
}
