/*
 * Argument exception that carries a number and its bounds; subclasses use ZERO as a default bound.
 */
package unnamed;

public class BaseArgumentException
    extends FormattedArgumentException
{
    protected static final Integer ZERO = 0;
    
    protected BaseArgumentException( MessageSource message, Number nbr, Object... boundsDescription )
    {
        super( message, nbr, boundsDescription );
    }

}
