/*
 * Maps one input, either a bit of a robot input word or an entry in a server button array, to
 * either a mimic action or a robot output bit. resolveAction and applyOutput both test the input
 * through matches, and each acts only when the function is the one it serves, returning NONE or
 * the unchanged output otherwise. The output bit is held as a mask equal to two to the power of
 * the exponent, set only by the pin overload of setFunction.
 */
package unnamed;

public final class IoBinding implements Cloneable {
    public InputSource inputSource = InputSource.ROBOT_INPUT;
    /**
     * bitIndex picks the robot input bit and index the server button entry; matches reads only the
     * one that inputSource selects.
     */
    public int bitIndex = 0, index = 0;
    public IoFunction function = IoFunction.MIMIC_FUNCTION;
    public int exponent = 0;
    /**
     * Stays 0 unless setFunction(function, pin) runs, and a zero mask leaves output data unchanged
     * in applyOutput.
     */
    private int mask = 0;
    public MimicAction action = MimicAction.MOVE;

    public IoBinding() {
    }

    public IoBinding(final InputSource inputSource, final int bitIndex, final int i,

            final IoFunction function, final int pin) {
        this.inputSource = inputSource;
        this.bitIndex = bitIndex;
        index = i;
        setFunction(function, pin);
    }

    public IoBinding(final InputSource inputSource, final JoystickButton shape,

            final IoFunction function, final MimicAction action) {
        this.inputSource = inputSource;
        // The button's code fills both indexes, so the binding works whichever input source is in
        // effect.
        bitIndex = shape.code;
        index = shape.code;
        setFunction(function, action);
    }

    public IoBinding(final InputSource inputSource, final int bitIndex, final int i,

            final IoFunction function, final MimicAction action) {
        this.inputSource = inputSource;
        this.bitIndex = bitIndex;
        index = i;
        setFunction(function, action);
    }

    /**
     * Only the index for the given source is written and clamped, to 17 or 3 at most; smaller and
     * negative values pass unchanged, and the other index keeps its value.
     */
    public final void setInput(final InputSource inputSource, final int bitIndex) {
        this.inputSource = inputSource;
        switch (this.inputSource) {
        case ROBOT_INPUT:
            this.bitIndex = bitIndex > 17 ? 17 : bitIndex;
            break;
        case SERVER_INPUT:
            index = bitIndex > 3 ? 3 : bitIndex;
            break;
        }
    }

    public final void setFunction(final IoFunction function, final MimicAction action) {
        this.function = function;
        this.action = action;
    }

    public final void setFunction(final IoFunction function, final int pin) {
        this.function = function;
        this.exponent = pin;
        // For example, pin 3 gives mask 8.
        mask = (int) Math.pow(2, this.exponent);
    }

    public final MimicAction resolveAction(final long inputs, final byte[] buttons) {
        if (function != IoFunction.MIMIC_FUNCTION) {
            return MimicAction.NONE;
        }
        return matches(inputs, buttons) ? action : MimicAction.NONE;
    }

    private boolean matches(final long inputs, final byte[] buttons) {
        if (inputSource == InputSource.ROBOT_INPUT) {
            // For example, inputs 0b100 with bitIndex 2 shifts to 1 and matches.
            return ((inputs >> bitIndex) & 0x1) != 0x0;
        }
        // With null buttons a server binding never matches; robot bindings ignore the array.
        if ((inputSource == InputSource.SERVER_INPUT) && (buttons != null)) {
            return buttons[index] == 1;
        }
        return false;
    }

    public final long applyOutput(final long outputData, final long inputData, final byte[] buttons) {
        if (function != IoFunction.ROBOT_OUTPUT) {
            return outputData;
        }
        // Sets the mask bit while the input is active and clears it otherwise; with mask 8 and
        // output 1 this gives 9 or 1.
        return matches(inputData, buttons) ? outputData | mask : outputData & ~mask;
    }

    /**
     * Copies every field, including the private mask, which the default constructor would leave at
     * 0.
     */
    public final IoBinding copy() {
        final IoBinding binding = new IoBinding();
        binding.inputSource = inputSource;
        binding.bitIndex = bitIndex;
        binding.index = index;
        binding.function = function;
        binding.exponent = exponent;
        binding.mask = mask;
        binding.action = action;
        return binding;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof IoBinding) {
            final IoBinding b = (IoBinding) o;
            return (b.inputSource == inputSource) && (b.bitIndex == bitIndex) && (b.index == index) &&

                    (b.function == function) && (b.exponent == exponent) && (b.mask == mask) &&

                    (b.action == action);
        }
        return false;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }
}
