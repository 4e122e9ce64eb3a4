/*
 * IllegalStateException whose message is formatted from a MessageSource pattern and its arguments.
 */
package unnamed;

import java.util.Locale;

public final class FormattedStateException
    extends IllegalStateException
{
    private final MessageCollector messages = new MessageCollector();
    
    public FormattedStateException( MessageSource msg, Object... msgArgs )
    {
        messages.add( msg, msgArgs );
    }
    /**
     * The default form uses the ILLEGAL_STATE pattern with no arguments.
     */
    public FormattedStateException(){
    	this(ErrorMessages.ILLEGAL_STATE);
    }
   
    /**
     * Fixed to Locale.US. The single collected message means the ': ' separator is never written.
     */
    @Override
    public final String getMessage()
    {	
        return messages.format( Locale.US, ": " );
    }
    
    @Override
    public final String getLocalizedMessage()
    {	
        return messages.format( Locale.getDefault(), ": " );
    }
}
