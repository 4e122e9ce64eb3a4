// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.contribution;

import java.net.URL;

public interface DaemonService {
    void init(DaemonContribution daemonContribution);

    URL getExecutable();
}
