package unnamed;

/** The maths helper under the name OrientationHelper calls it by. */
public final class MathFunctions extends MathUtil {
}
