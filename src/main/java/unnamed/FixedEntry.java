/*
 * Fixed key/value pair. Both are set once in the constructor and never replaced, because setValue
 * always throws UnsupportedOperationException.
 */
package unnamed;

public final class FixedEntry extends BaseEntry
{
    private Object key;
    private Object value;

    public FixedEntry( Object key, Object value )
    {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final Object key(){
    	return key;
    }
    @Override
    public final Object value(){
    	return value;
    }
    
    @Override
    public final Object setValue( Object value )
    {
        throw new UnsupportedOperationException();
    }
}
