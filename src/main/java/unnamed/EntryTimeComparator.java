package unnamed;

import java.util.Comparator;

//to put list entries in order of time
final class EntryTimeComparator implements Comparator
{
	@Override
	public final int compare(Object a, Object b)
	{
		IntervalBound e1 = (IntervalBound) a;
		IntervalBound e2 = (IntervalBound) b;
		
		return Long.compare((long) e1.time, (long) e2.time);
	}	
}
