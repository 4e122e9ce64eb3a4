package unnamed;

public final class TransmitterPoseFeature extends ReferenceFrame {

	/**
	 * Fixed transmitter pose: the first three values are position and the last three are rotation,
	 * with 90 degrees converted to radians on the last axis.
	 */
	private final double[] transmitterPose = { 40, -45, -25, 0, 0, Math.toRadians(90) };
	
	/** Database id, for a feature that has one instead of a virtual id. */
	public String dbId;

	public TransmitterPoseFeature() {
		super(ComponentType.TRANSMITTER);
	}

	public TransmitterPoseFeature(long virtualId) {
		super(virtualId, ComponentType.TRANSMITTER);
	}

	public TransmitterPoseFeature(String value) {
		super(ComponentType.TRANSMITTER);
		// Creates the feature with a given database id instead of a virtual id.
		this.dbId = value;
	}

	/** Expresses the coordinates relative to the fixed transmitter pose. */
	@Override 
	public void computeCoordinates() {
		// The base class fills coordinates before they are re-expressed here.
		super.computeCoordinates();
		
		final RigidTransform poseTransformer = RigidTransform.fromPose(transmitterPose);
		poseTransformer.invert();
		
		final RigidTransform originalTransformer = RigidTransform.fromPose(this.coordinates);

		// Using position-orientation as new coordinates.
		final RigidTransform result = new RigidTransform();
		// The original pose is multiplied on the right by the inverse of the transmitter pose.
		RigidTransform.multiply(originalTransformer, poseTransformer, result);
		result.writePose(this.coordinates);
		
		// Clear the position part.
		this.coordinates[0] = 0;
		this.coordinates[1] = 0;
		this.coordinates[2] = 0;
	}
}
