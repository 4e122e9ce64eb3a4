package unnamed;

/**
 * The plug-in's maths helper; callers also name it MathFunctions and MathUtils. Angles are in
 * radians unless a name says degrees.
 */
public class MathUtil {
    protected MathUtil() {
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static long abs(long value) {
        return Math.abs(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double pow(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double power(double base, int exponent) {
        return Math.pow(base, exponent);
    }

    public static long round(double value) {
        return Math.round(value);
    }

    public static double sin(double angle) {
        return Math.sin(angle);
    }

    public static double cos(double angle) {
        return Math.cos(angle);
    }

    public static double asin(double value) {
        return Math.asin(value);
    }

    public static double acos(double value) {
        return Math.acos(value);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    public static double degToRad(double degrees) {
        return Math.toRadians(degrees);
    }

    public static double degreesToRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    public static double radToDeg(double radians) {
        return Math.toDegrees(radians);
    }
}
