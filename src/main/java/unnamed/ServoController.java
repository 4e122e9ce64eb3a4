/*
 * Servo settings are held in static fields shared by every instance. The setter methods store a
 * value and always return true. pose() copies the six static pose values into a new boxed array.
 */
package unnamed;

public class ServoController {
    public static double[] pose = {0,0,0,0,0,0};
    public static boolean moving = false;
    public static boolean firstMove = true;
    public static int servoGain = 1100;
    public static double servoT = 0.008;
    private static double[] rotation = {0, 0, 0};
    public static double lookaheadTime = 0.05;

    public boolean movementToLarge(boolean movement){
        // moving is written only when it is false or on the very first call; after that the call
        // just sleeps for 200 ms.
        if (!moving || firstMove) {
            moving = movement;
            firstMove = false;
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {}
        return true;
    }

    public Double[] pose(){
        return new Double[]{pose[0],pose[1],pose[2],pose[3],pose[4],pose[5]};
    }

    public boolean servoGain(int gain){
        ServoController.servoGain = gain;
        return true;
    }

    public boolean servoT(double t){
        ServoController.servoT = t;
        return true;
    }

    public boolean conveyorRotation(Object[] values) {
        // The casts unbox each element, so values must hold at least three Double objects, or a
        // ClassCastException is thrown.
        rotation[0] = (double)values[0];
        rotation[1] = (double)values[1];
        rotation[2] = (double)values[2];
        return true;
    }

    public boolean servoLookaheadTime(double time){
        ServoController.lookaheadTime = time;
        return true;
    }
}
