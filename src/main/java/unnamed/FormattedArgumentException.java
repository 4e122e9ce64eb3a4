/*
 * IllegalArgumentException whose message is formatted from a MessageSource pattern and its
 * arguments.
 */
package unnamed;

import java.util.Locale;

public class FormattedArgumentException
    extends IllegalArgumentException
{
    private final MessageCollector messages = new MessageCollector();
    
    public FormattedArgumentException( MessageSource msg, Object... arguments )
    {
        this.messages.add( msg, arguments );
    }
    
    /**
     * Always formats in Locale.US. Only one message is ever added, so the ': ' separator never
     * appears.
     */
    @Override
    public String getMessage()
    {
        return this.messages.format( Locale.US, ": " );
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return this.messages.format( Locale.getDefault(), ": " );
    }
}
