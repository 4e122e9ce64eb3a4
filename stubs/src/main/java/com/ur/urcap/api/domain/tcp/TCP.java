// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.tcp;

import com.ur.urcap.api.domain.value.Pose;

public interface TCP {
    String getDisplayName();

    Pose getOffset();
}
