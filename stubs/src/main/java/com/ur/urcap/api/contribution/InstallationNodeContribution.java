// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.domain.script.ScriptWriter;

public interface InstallationNodeContribution {
    void openView();

    void closeView();

    void generateScript(ScriptWriter writer);
}
