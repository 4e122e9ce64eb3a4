package unnamed;

import com.ur.urcap.api.domain.value.Pose;

/**
 * Class for storing information about conveyors.
 */
public final class Conveyor extends ProgramItem implements Comparable
{
    /**
     * Type of the encoder connected to the conveyor.
     */
    private EncoderType encoderType;
    /**
     * Mode of the decoder. See {@link DecoderMode} for further information.
     */
    private DecoderMode decoderMode;
    /**
     * Index of the input pin for channel A.
     */
    public int inputPinA;
    /**
     * Index of the input pin for channel B.
     */

    public int inputPinB;
    /**
     * Type of the conveyor, whether it is a linear conveyor or a circular one.
     */
    private ConveyorType conveyorType;
    /**
     * Encoder ticks per metre of conveyor travel.
     */
    public int ticksPerMeter;
    /**
     * Pose at the first point of the tracking.
     */
    public Pose startPose;
    /**
     * Pose at the last point of the tracking.
     */
    public Pose endPose;
    /**
     * Whether the conveyor runs in reverse, from the end pose toward the start pose.
     */
    public boolean reverseDirection;

    /**
     * Constructs a new instance of this class and initializes all of its fields to default values.
     * The component type is set to {@link ComponentType}'s <code>CONVEYOR</code> value.
     */
    public Conveyor()
    {
        super(ComponentType.CONVEYOR);
        this.encoderType = EncoderType.NO_ENCODER;
        this.decoderMode = DecoderMode.NO_DECODER;
        this.inputPinA = -1;
        this.inputPinB = -1;
        this.conveyorType = ConveyorType.NO_CONVEYOR;
        this.ticksPerMeter = 1000;
        this.startPose = null;
        this.endPose = null;
        this.reverseDirection = false;
        // initPins runs last in every constructor, so the default pins -1 are always replaced.
        this.initPins();
    }

    /**
     * Constructs a new instance of this class and initializes all of its fields to default values, except the
     * <code>name</code> field which will be assigned to the specified one.
     *
     * @param name what the <code>name</code> field will be assigned to.
     */
    public Conveyor(String name)
    {
        super(ComponentType.CONVEYOR);
        this.encoderType = EncoderType.NO_ENCODER;
        this.decoderMode = DecoderMode.NO_DECODER;
        this.inputPinA = -1;
        this.inputPinB = -1;
        this.conveyorType = ConveyorType.NO_CONVEYOR;
        this.ticksPerMeter = 1000;
        this.startPose = null;
        this.endPose = null;
        this.reverseDirection = false;
        // The name is set before initPins, which does not touch it.
        this.name = name;
        this.initPins();
    }

    /**
     * Constructs a new instance of this class with the given id and default values.
     * The component type is set to {@link ComponentType}'s <code>CONVEYOR</code> value.
     *
     * @param id the id passed to the parent item
     */
    public Conveyor(long id)
    {
        super(id, ComponentType.CONVEYOR);
        this.encoderType = EncoderType.NO_ENCODER;
        this.decoderMode = DecoderMode.NO_DECODER;
        this.inputPinA = -1;
        this.inputPinB = -1;
        this.conveyorType = ConveyorType.NO_CONVEYOR;
        this.ticksPerMeter = 1000;
        this.startPose = null;
        this.endPose = null;
        this.reverseDirection = false;
        this.initPins();
    }

    /**
     * Maps an index to a decoder mode; any index outside 0-4 gives NO_DECODER, so the value stays
     * valid.
     */
    public static DecoderMode decoderModeOf(int index)
    {
        switch(index)
        {
            case 0:
                return DecoderMode.NO_DECODER;
            case 1:
                return DecoderMode.QUADRATURE;
            case 2:
                return DecoderMode.RISE_AND_FALL;
            case 3:
                return DecoderMode.RISING_EDGE;
            case 4:
                return DecoderMode.FALLING_EDGE;
            default:
                return DecoderMode.NO_DECODER;
        }
    }

    /**
     * Sets the encoder type according to the parameter <code>index</code>.
     *
     * @param index 0 == NO_ENCODER, 1 == INCREMENTAL, 2 == ABSOLUTE
     */
    public final void setEncoderType(int index)
    {
        EncoderType type;
        switch(index)
        {
            case 0:
                type = EncoderType.NO_ENCODER;
                break;
            case 1:
                type = EncoderType.INCREMENTAL;
                break;
            case 2:
                type = EncoderType.ABSOLUTE;
                break;
            // Indexes outside 0-2 give NO_ENCODER.
            default:
                type = EncoderType.NO_ENCODER;
                break;
        }

        this.encoderType = type;
    }

    public final int getEncoderType()
    {
        switch(this.encoderType)
        {
            case NO_ENCODER:
                return 0;
            case INCREMENTAL:
                return 1;
            case ABSOLUTE:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Sets the decoder mode according to the parameter <code>index</code>.
     *
     * @param index 0 == NO_DECODER, 1 == QUADRATURE, 2 == RISE_AND_FALL, 3 == RISING_EDGE, 4 == FALLING_EDGE
     */
    public final void setDecoderMode(int index)
    {
        this.decoderMode = decoderModeOf(index);
    }

    /**
     * Returns the index that decoderModeOf maps back to the same mode, so saving and loading the
     * index round-trips.
     */
    public final int getDecoderMode()
    {
        switch(this.decoderMode)
        {
            case NO_DECODER:
                return 0;
            case QUADRATURE:
                return 1;
            case RISE_AND_FALL:
                return 2;
            case RISING_EDGE:
                return 3;
            case FALLING_EDGE:
                return 4;
            default:
                return 0;
        }
    }

    public final void setConveyorType(int index)
    {
        ConveyorType type;
        switch(index)
        {
            case 0:
                type = ConveyorType.NO_CONVEYOR;
                break;
            case 1:
                type = ConveyorType.LINEAR;
                break;
            case 2:
                type = ConveyorType.CIRCULAR;
                break;
            // Indexes outside 0-2 give NO_CONVEYOR.
            default:
                type = ConveyorType.NO_CONVEYOR;
                break;
        }

        this.conveyorType = type;
    }

    public final int getConveyorType()
    {
        switch(this.conveyorType)
        {
            case NO_CONVEYOR:
                return 0;
            case LINEAR:
                return 1;
            case CIRCULAR:
                return 2;
            default:
                return 0;
        }
    }

    public final String toString()
    {
        return this.getName();
    }

    /**
     * Whether this <code>Conveyor</code> instance equals the parameter given.
     *
     * @param conveyor the conveyor to compare with
     * @return true, if the parameter is a <code>Conveyor</code> and the parent comparison holds
     */
    public final boolean equals(Object conveyor)
    {
        if(conveyor instanceof Conveyor)
        {
            // Equality depends only on the parent item's comparison, not on pins, poses or the
            // direction flag.
            return super.equals((Conveyor) conveyor);
        }
        return false;
    }

    /**
     * Orders by name. A String is compared directly; any other type counts as equal (0).
     */
    public final int compareTo(Object other)
    {
        if(other instanceof Conveyor)
        {
            return this.name.compareTo(other.toString());
        }
        else
        {
            return other instanceof String ? this.name.compareTo((String) other) : 0;
        }
    }

    private void initPins()
    {
        // When the major version is 3 the pins are 0 and 1; otherwise they are 8 and 9.
        if(PluginUtils.getSoftwareMajorVersion() == 3)
        {
            this.inputPinA = 0;
            this.inputPinB = 1;
        }
        else
        {
            this.inputPinA = 8;
            this.inputPinB = 9;
        }
    }
}
