/*
 * Caches the name and rotation of each plane feature in the program's feature model, and loads a
 * cached rotation into a RigidTransform by plane name. apply reads only this cache, so a plane
 * added after the last refreshPlanes is not found.
 */
package unnamed;

import com.ur.urcap.api.domain.feature.FeaturePlane;
import com.ur.urcap.api.domain.value.simple.Angle;

import java.util.Iterator;
import java.util.Vector;

public final class PlaneRegistry {
	public final Vector planes = new Vector();
	
	public final void refreshPlanes() {
		planes.clear();
		
		Iterator iter = PluginUtils.getProgramAPI().getFeatureModel().getGeomFeatures(FeaturePlane.class).iterator();
		
		while (iter.hasNext()) {
			final FeaturePlane plane = (FeaturePlane) iter.next();
			final PlanePose entry = new PlanePose();
			entry.name = plane.getName();
			entry.rotation = plane.getPose().getRotation();
			planes.add(entry);
		}
	}
	
	/**
	 * Returns true for the first exact name match, after zeroing the translation and setting the
	 * rotation angles in radians. With no match the transform is left unchanged and the result is
	 * false.
	 */
	public final boolean apply(String planeName, RigidTransform outputTransform) {
		for (int i = 0; i < planes.size(); i++) {
			final PlanePose entry = (PlanePose) planes.get(i);
			if (entry.name.equals(planeName)) {
				outputTransform.setTranslation(0.0, 0.0, 0.0);
				outputTransform.rotation.setAngles(entry.rotation.getRX(Angle.Unit.RAD), entry.rotation.getRY(Angle.Unit.RAD), entry.rotation.getRZ(Angle.Unit.RAD));
				return true;
			}
		}
		
		return false;
	}
}
