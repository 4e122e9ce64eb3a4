/*
 * A time span carrying a value and a correction type, plus insert, which maintains a list of such
 * spans. insert removes entries the new span covers and trims or splits entries whose value
 * differs. It merges equal-valued overlaps by re-inserting the widened entry, then sorts with
 * TimedSampleComparator.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Interval<T> {
	
	private static final TimedSampleComparator comparator = new TimedSampleComparator();
	final T value;
	/** The value under the name the pose corrections read it by. */
	final T transform;
	public final long middle;
	final CorrectionType correctionType;
	public long start;
	public long end;

	public Interval(long start, long middle, long end, T value, CorrectionType correctionType) {
		this.value = value;
		this.transform = value;
		this.start = start;
		this.end = end;
		this.middle = middle;
		this.correctionType = correctionType;
	}
	
    public Interval(long start, long end, T value, CorrectionType correctionType) {
        this.value = value;
        this.transform = value;
        this.start = start;
        this.end = end;
        // Midpoint of the span, e.g. start 10 and end 30 give 20; it is final and does not follow
        // later trims of start or end.
        this.middle = ((long)(end - start) / 2) + start;
        this.correctionType = correctionType;
    }
    
    // Inserts the interval, trimming, splitting or merging overlapping entries, then sorts the list.
    public static void insert(List list, Interval interval) {
        long newStart;
        long newEnd;
        Object newValue;
        Interval merged;
        newStart = interval.start;
        newEnd = interval.end;
        newValue = interval.value;
        for (int i = 0; ; i++) {
        	// Reaching the end means no branch placed the span, so it is appended.
        	if (i >= list.size()) {
        		list.add(interval);
        		break;
        	}
        	long curStart = ((Interval) list.get(i)).start;
            long curEnd = ((Interval) list.get(i)).end;
            Object curValue = ((Interval) list.get(i)).value;
            // The existing entry lies wholly inside the new span, so it is removed; i steps back
            // so the entry that shifts into slot i is still checked.
            if (newStart <= curStart && curEnd <= newEnd) {
            	list.remove(i);
            	i--;
            } else if (curStart <= newStart && newEnd <= curEnd) {
            	// The new span lies inside the existing one; with equal values it is simply
            	// dropped. Otherwise the existing entry keeps only the part outside it. For
            	// example, an existing 0–100 with a new 40–60 gives 0–40, 40–60 and 60–100.
            	if (!newValue.equals(curValue)) {
            		if (curStart == newStart) {
            			((Interval) list.get(i)).start = newEnd;
                		list.add(interval);
            		} else if (curEnd == newEnd) {
            			((Interval) list.get(i)).end = newStart;
                		list.add(interval);
            		} else {
            			Interval existing = (Interval) list.get(i);
            			// The copy keeps the original middle and becomes the right-hand piece.
            			list.add(new Interval(existing.start, existing.middle, existing.end, existing.value, existing.correctionType));
            			long splitStart = newEnd;
            			((Interval) list.get(list.size() - 1)).start = splitStart;
            			((Interval) list.get(i)).end = newStart;
            			list.add(interval);
            		}
            	}
            	break;
            } else if (curStart <= newStart && newStart < curEnd) {
            	// The new span starts inside this entry and runs past its end. Equal values extend
            	// the entry to newEnd and re-insert it so it absorbs further overlaps; different
            	// values cut the entry to end at newStart, and the scan continues.
            	if (newValue.equals(curValue)) {
            		merged = (Interval) list.get(i);
            		merged.end = newEnd;
            		list.remove(i);
            		insert(list, merged);
            		break;
            	} else {
            		((Interval) list.get(i)).end = newStart;
            	}
            } else if (curStart < newEnd && newEnd <= curEnd) {
            	// Mirror case: the new span ends inside this entry, so equal values extend its
            	// start, while different values move its start to newEnd.
            	if (newValue.equals(curValue)) {
            		merged = (Interval) list.get(i);
            		merged.start = newStart;
            		list.remove(i);
            		insert(list, merged);
            		break;
            	} else {
            		((Interval) list.get(i)).start = newEnd;
            	}
            }
        }
        // Appended entries sit at the end, so the list is re-sorted.
        Collections.sort(list, comparator);
    }
}
