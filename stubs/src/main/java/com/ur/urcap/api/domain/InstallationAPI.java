// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;

public interface InstallationAPI {
    TCPModel getTCPModel();

    ValueFactoryProvider getValueFactoryProvider();
}
