// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.feature;

import java.util.Collection;

public interface FeatureModel {
    <T> Collection<T> getGeomFeatures(Class<T> featureType);
}
