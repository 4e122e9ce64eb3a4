/*
 * Key/value pair that works as a Map.Entry. It equals any Map.Entry with an equal key and value.
 * Entries order by key and then by value through DeepComparator, so array keys or values compare
 * element by element.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public abstract class BaseEntry implements Serializable, Comparable, Map.Entry
{
    /**
     * Always builds a FixedEntry, whose setValue throws.
     */
    public static BaseEntry of(Object key, Object value){
    	return new FixedEntry(key, value);
    }

    public abstract Object key();
    
    public abstract Object value();
    
    @Override 
    public final Object getKey() { return key(); }
    
    @Override 
    public Object getValue() { return value(); }

    
    /**
     * equals and hashCode on BaseEntry compare the key and the value.
     */
    @Override
    public boolean equals ( Object object )
    {
        if ( object == this ) {
			return true;
		}
        if ( object instanceof Map.Entry )
        {
            Map.Entry that = (Map.Entry) object;
            return Objects.equals(getKey(), that.getKey()) 
                && Objects.equals(getValue(), that.getValue());
        }
        return false;
    }

    /**
     * Uses the formula Map.Entry specifies, so the hash agrees with any other Map.Entry
     * implementation that equals this one.
     */
    @Override
    public int hashCode(){
  		return (getKey()==null   ? 0 : getKey().hashCode()) ^
  		    	   (getValue()==null ? 0 : getValue().hashCode());
    }

    
    @Override
    public String toString()
    {
        return new StringBuilder( "(" ).append( key() ).append( ',' ).append( value() ).append( ')' ).toString();
    }

    /**
     * The value only breaks ties, because DeepComparator ignores later calls once result is
     * nonzero. For example, (1,b) against (1,a) gives 0 for the keys and then a positive result
     * from comparing b with a. An argument that is not a BaseEntry fails the cast.
     */
    @Override 
    public int compareTo(Object object){
    	BaseEntry that = (BaseEntry) object;
    	return
    		new DeepComparator().compare( this.key(), that.key(), null ).compare( this.value(), that.value(), null )
        	.result
        	;
    	
    }
    
}
