package unnamed;

/**
 * Helper class for applying per-axis scaling to a relative pose.
 */
public final class ScaledPoseUpdater {

	/**
	 * The scratch state is static and shared, so update is not reentrant and must not be called
	 * from two threads at once.
	 */
	private final static OrientationHelper orientation = new OrientationHelper();
	private final static RigidTransform poseStore = new RigidTransform();
	private final static Vector3 tempOrientation = new Vector3();
	private final static Vector3 scaledOrientation = new Vector3();
	/** The scaling frame's rotation alone: a relative pose is turned into the frame, not moved. */
	private final static RigidTransform frameRotation = new RigidTransform();
	
	/**
	 * Scales the pose obtained from referencePose and trackedPose within the frame given by
	 * scalingFrame and composes the result with robotStart into scaledTarget.
	 *
	 * @param scalingVector factors for x, y, z followed by factors for the three orientation components
	 * @param referencePose first input pose
	 * @param trackedPose second input pose
	 * @param robotStart pose composed with the scaled result
	 * @param scalingFrame frame in which the scaling is applied
	 * @param scaledTarget receives the result
	 */
	public static void update(final int[] scalingVector,
							  final RigidTransform referencePose,
							  final RigidTransform trackedPose,
							  final RigidTransform robotStart,
							  final RigidTransform scalingFrame,
							  final RigidTransform scaledTarget) {
		// The relative pose between the two inputs goes into poseStore.
		RigidTransform.relative(referencePose, trackedPose, poseStore);
		
		/* Keep the orientation as a vector
		 */
		orientation.matrixToVector(poseStore.rotation.matrix, tempOrientation);
		
		/* Express the pose in the scaling frame */
		frameRotation.set(scalingFrame);
		frameRotation.translation.set(0.0, 0.0, 0.0);
		frameRotation.invert();
		RigidTransform.multiply(frameRotation, poseStore, poseStore);
		frameRotation.invert();
		
		/* Apply scaling */
		scaledOrientation.set(tempOrientation.x() * scalingVector[3],
							  tempOrientation.y() * scalingVector[4], 
							  tempOrientation.z() * scalingVector[5]);
					
		// Each factor is an integer; for example, factors {1, 0, 1} zero out the Y translation.
		poseStore.position.set(poseStore.getX() * scalingVector[0],
								poseStore.getY() * scalingVector[1], 
								poseStore.getZ() * scalingVector[2]);
		
		/* Transform back out of the scaling frame */
		RigidTransform.multiply(frameRotation, poseStore, poseStore);

		/* Set the scaled orientation */
		OrientationHelper.vectorToMatrix(scaledOrientation, poseStore.rotation.matrix);
		
		/* Compose the result */
		RigidTransform.compose(robotStart, poseStore, scaledTarget);
	}
}
