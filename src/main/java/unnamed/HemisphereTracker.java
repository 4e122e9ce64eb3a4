package unnamed;

/**
 * Tracker that checks the Joystick stays within a chosen hemisphere.
 *
 */
public final class HemisphereTracker extends TrackerCommandLink {

    public HemisphereTracker() {
        super();
    }

    public HemisphereTracker(String name) {
        super(name);
    }

    /**
     * Hemisphere that the joystick must face.
     */
    private Hemisphere hemisphere = Hemisphere.FRONT;

    /**
     * Check to see if the input data is appropriate to proceed to control the robot.
     * @return true if the Joystick is connected and not on the edge of the hemisphere
     */
    @Override
    public final boolean validateInput(double[] data, ErrorInfo result) {
        boolean connected = false;

        // Any component beyond plus or minus 0.001 counts as connected. An all-zero or empty array
        // means no data.
        for (double d : data) {
            if (d > 0.001 || d < -0.001) {
                connected = true;
                break;
            }
        }

        if (!connected) {
            //We aren't connected; cannot possibly begin interactive tracking.
            result.code = ErrorLevel.RECOVERABLE_ERROR;
            result.message = "Unable to track the Joystick or communicate with the server!";
            return false;
        }

        // A margin of 0.03 keeps the joystick clear of the dividing plane. For FRONT, data[1] must
        // be at most -0.03.
        boolean badPose = false;
        //Check to see that the joystick's pose is not ON the border.
        switch (hemisphere) {
            case BACK:
                badPose = data[1] < 0.03;
                break;
            case FRONT:
                badPose = data[1] > -0.03;
                break;
            case LEFT:
                badPose = data[0] > -0.03;
                break;
            case RIGHT:
                badPose = data[0] < 0.03;
                break;
            case TOP:
                badPose = data[2] < 0.03;
                break;
            case BOTTOM:
                badPose = data[2] > -0.03;
                break;
        }
        if (badPose) {
            result.code = ErrorLevel.RECOVERABLE_ERROR;
            result.message = "The Joystick is on the edge of a hemisphere!\n\n";
            return false;
        }

        result.code = ErrorLevel.NO_ERROR;
        result.message = ""; //No debugging is needed

        return true;
    }


    /**
     * Does nothing for the hemisphere tracker.
     * @param pose will be the pose required.
     */
    @Override
    public final void updatePose(double[] pose) {
    }

    /**
     * Set the hemisphere used for tracking the Joystick.
     * @param hemisphere to track.
     * @return whether the hemisphere was successfully set and whether it is valid
     */
    public final boolean setHemisphere(Hemisphere hemisphere) {
        boolean wasConnected = true;

        // If the tracker was off, it is started just for this call and stopped again afterwards.
        if (!this.isConnected()) {
            wasConnected = false;
            this.connect(); //Start up the tracker if it wasn't already running.
        }

        if (!this.isConnected()) //Return false if the tracker did not start
            return false;

        this.hemisphere = hemisphere;
        System.out.println("Setting hemisphere to: " + this.hemisphere.toString());

        //Determine the pose index of the chosen hemisphere.
        int poseIndex;
        // Each hemisphere maps to a fixed pose slot from 0 to 5.
        switch (this.hemisphere) {
            case BACK:
                poseIndex = 1;
                break;
            case BOTTOM:
                poseIndex = 5;
                break;
            case FRONT:
                poseIndex = 0;
                break;
            case LEFT:
                poseIndex = 2;
                break;
            case RIGHT:
                poseIndex = 3;
                break;
            case TOP:
                poseIndex = 4;
                break;
            default:
                return false;
        }

        //Prepare for operation.
        PluginUtils hemisphereCommand = new PluginUtils(3, poseIndex);
        TrackerReply hemisphereReply = sendRequest(hemisphereCommand);
        System.out.println("Successfully set hemisphere to " + this.hemisphere.toString());

        if (!wasConnected)
            disconnect();

        return isAcknowledged(hemisphereCommand, hemisphereReply);
    }
}
