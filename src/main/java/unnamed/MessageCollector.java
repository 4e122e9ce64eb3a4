package unnamed;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Collects message sources together with the data for their patterns.
 * Both are added together, one at a time, and formatted in the same order.
 */
public final class MessageCollector implements Serializable{
	/**
	 * sources and arguments are parallel lists, where entry i of one belongs to entry i of the
	 * other. Both must grow together, as add does.
	 */
	private List sources = new ArrayList();
	private List arguments = new ArrayList();

	public final void add( MessageSource source, Object... argument)
	{
		this.sources.add( source );//MessageSource-pattern
		this.arguments.add( PluginUtils.flatten( argument ) );//data inserted into pattern
	}
    public final String format( Locale locale, String keySeparator )
	{
	    StringBuilder resultant = new StringBuilder();
		
		int msgCount = 0;
		int size = this.sources.size();
		for ( int i = 0; i < size; i++ )
		{
			MessageSource source = (MessageSource) sources.get(i);			
			// add stores what flatten returns, an Object[].
			Object[] args =  (Object[]) this.arguments.get(i);
			String pattern = source.pattern( locale );
			

			// Patterns use MessageFormat syntax, where {0} inserts the first argument and single
			// quotes escape.
			MessageFormat patternizedText= new MessageFormat( pattern, locale );
			resultant.append( patternizedText.format(args) );
			msgCount++;
			// The separator goes only between messages. Two messages give "A: B", one gives "A",
			// and none gives an empty string.
			if ( msgCount < size ) {
				resultant.append( keySeparator );
			}
		}
		return resultant.toString();
	}

}
