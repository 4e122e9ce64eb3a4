/*
 * Holds two lookup tables from enum ordinal to a small case number, filled once when the class
 * initializes. IoFunction maps to 1 or 2 and ComponentType to 1 through 6, and every other slot
 * stays 0. A lookup by ordinal therefore gives a number that does not depend on the enums'
 * declaration order.
 */
package unnamed;

public final class IoFunctionSwitchMaps
{
    public static final int[] $SwitchMap$unnamed$ComponentType;
    static final int[] $SwitchMap$unnamed$IoFunction = new int[IoFunction.values().length];

    static
    {
        // Each entry has its own try block: a constant missing from the enum at run time throws
        // NoSuchFieldError, which is skipped and leaves that slot 0 while the other entries still
        // fill.
        try
        {
            $SwitchMap$unnamed$IoFunction[IoFunction.ROBOT_OUTPUT.ordinal()] = 1;
        }
        catch(NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$unnamed$IoFunction[IoFunction.MIMIC_FUNCTION.ordinal()] = 2;
        }
        catch(NoSuchFieldError e)
        {
        }

        // Sized from values().length, so every ordinal of the loaded enum has a slot.
        $SwitchMap$unnamed$ComponentType = new int[ComponentType.values().length];

        try
        {
            $SwitchMap$unnamed$ComponentType[ComponentType.JOYSTICK.ordinal()] = 1;
        }
        catch(NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$unnamed$ComponentType[ComponentType.REFERENCE_FRAME.ordinal()] = 2;
        }
        catch(NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$unnamed$ComponentType[ComponentType.TRANSMITTER.ordinal()] = 3;
        }
        catch(NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$unnamed$ComponentType[ComponentType.CALIBRATION.ordinal()] = 4;
        }
        catch(NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$unnamed$ComponentType[ComponentType.CONVEYOR.ordinal()] = 5;
        }
        catch(NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$unnamed$ComponentType[ComponentType.TRACKER.ordinal()] = 6;
        }
        catch(NoSuchFieldError e)
        {
        }
    }
}
