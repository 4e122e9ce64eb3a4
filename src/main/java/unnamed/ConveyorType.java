/*
 * Conveyor shapes, which Conveyor maps to indices 0 to 2 in this order.
 */
package unnamed;

public enum ConveyorType
{
    NO_CONVEYOR,
    LINEAR,
    CIRCULAR
}
