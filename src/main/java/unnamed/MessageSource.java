/*
 * Source of a message pattern, chosen per locale, for MessageFormat.
 */
package unnamed;

import java.io.Serializable;
import java.util.Locale;

public interface MessageSource
    extends Serializable
{
    String pattern( Locale locale );
}
