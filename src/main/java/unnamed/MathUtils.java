package unnamed;

/** The maths helper under the name TrajectoryBlender calls it by. */
public final class MathUtils extends MathUtil {
}
