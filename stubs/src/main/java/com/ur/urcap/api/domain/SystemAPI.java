// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.system.SoftwareVersion;
import com.ur.urcap.api.domain.system.SystemSettings;

public interface SystemAPI {
    SoftwareVersion getSoftwareVersion();

    SystemSettings getSystemSettings();
}
