// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.contribution;

import java.net.URL;

public interface DaemonContribution {
    void installResource(URL resource);

    void start();
}
