package unnamed;

/**
 * A point's time on the original time line and the shift that the speed corrections gave it,
 * both held as Long.
 */
final class IntervalBound {
    /**
     * Both fields are typed Object; readers must cast them to Long.
     */
    final Object time;
    final Object offset;

    IntervalBound(Object time, Object offset) {
        this.time = time;
        this.offset = offset;
    }
}
