/*
 * Orders Interval objects by their start value, ascending.
 */
package unnamed;

import java.util.Comparator;

public final class TimedSampleComparator implements Comparator {

 @Override
 public final int compare(Object o1, Object o2) {
  Interval t1 = (Interval) o1;
  Interval t2 = (Interval) o2;
  return (int) (t1.start - t2.start);
 }

}
