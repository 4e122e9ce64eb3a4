// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.contribution.installation;

import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;

public interface InstallationAPIProvider {
    InstallationAPI getInstallationAPI();

    SystemAPI getSystemAPI();
}
