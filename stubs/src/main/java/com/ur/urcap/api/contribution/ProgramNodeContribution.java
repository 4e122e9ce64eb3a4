// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.domain.script.ScriptWriter;

public interface ProgramNodeContribution {
    void openView();

    void closeView();

    String getTitle();

    boolean isDefined();

    void generateScript(ScriptWriter writer);
}
