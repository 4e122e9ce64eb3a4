/*
 * Argument exception for a disallowed null, always using the NULL_NOT_ALLOWED pattern with no
 * arguments.
 */
package unnamed;

public final class NullValueException
    extends FormattedArgumentException
{
    public NullValueException()
    {
        this( ErrorMessages.NULL_NOT_ALLOWED );
    }
    
    private NullValueException( MessageSource msg, Object... arguments )
    {
        super( msg, arguments );
    }
}
