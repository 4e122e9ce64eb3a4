/*
 * Action listener on a TcpSelector. It stores the chosen TCP name under "toolName" with undo. When
 * notifyTcp is set, it also sends a set_tcp command with that TCP's offset to the controller
 * through ControllerSocket.
 */
package unnamed;

import com.ur.urcap.api.domain.tcp.TCP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TcpSelectionListener implements ActionListener {
    private TcpSelector tcpSelector;

    TcpSelectionListener(TcpSelector selector) {
        this.tcpSelector = selector;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        String selectedName;
        if(tcpSelector.dataModel!= null) {
            selectedName = ((TcpSelector)event.getSource()).getSelectedItem().toString();
            // The active-robot-TCP entry is stored as an empty name.
            if(selectedName.equals(Labels.activeRobotTcpText())) {
                selectedName = "";
            }

            // Recording only when the name differs keeps refreshes that reselect the stored name
            // from adding undo entries.
            if(!selectedName.equals(tcpSelector.dataModel.get("toolName", "")))
                ToolUtils.setWithUndo(tcpSelector.provider, tcpSelector.dataModel, "toolName", selectedName);
        }

        if(tcpSelector.notifyTcp && tcpSelector.getSelectedItem() != null && !tcpSelector.getSelectedItem().equals(Labels.activeRobotTcpText())) {
            // Matches by display name; only the first match sends a command, and the 100 ms pause
            // follows the send.
            TCP[] tcps = (TCP[])PluginUtils.getInstallationAPI().getTCPModel().getTCPs().toArray(new TCP[0]);

            for (TCP tcp : tcps) {
                if (tcp.getDisplayName().equals(tcpSelector.getSelectedItem())) {
                    ControllerSocket socket = new ControllerSocket();
                    socket.sendCommand("set_tcp(" + tcp.getOffset().toString() + ")");
                    try {
                        Thread.sleep(100L);
                        return;
                    } catch (InterruptedException ex) {
                        // Restore interrupted state...
                        Thread.currentThread().interrupt();
                    }
                    return;
                }
            }
        }
    }

}
