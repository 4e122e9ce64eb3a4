// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;

public interface ViewAPIProvider {
    SystemAPI getSystemAPI();

    UserInterfaceAPI getUserInterfaceAPI();
}
