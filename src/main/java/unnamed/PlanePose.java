package unnamed;

import com.ur.urcap.api.domain.value.Rotation;

/**
 * Stores a named plane rotation extracted from the feature model.
 */
public final class PlanePose {
	public String name;
	public Rotation rotation;
}
