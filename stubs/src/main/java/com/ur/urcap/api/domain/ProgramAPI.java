// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.feature.FeatureModel;
import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

public interface ProgramAPI {
    <T> T getInstallationNode(Class<T> installationNodeType);

    TCPModel getTCPModel();

    UndoRedoManager getUndoRedoManager();

    FeatureModel getFeatureModel();
}
