package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Handles creating and using sockets for sending messages to URControl
 * over TCP/IP
 */
@SuppressWarnings("AccessStaticViaInstance")
public final class ControllerSocket {
    /**
     * The field is static, so every construction overwrites the port shared by all instances.
     */
    private static int port = 29999;
    private Socket socket = new Socket();

    /**
     * Each new instance switches the shared port to 30001.
     */
    public ControllerSocket() { this.port = 30001; }

    /**
     * Send a specific command as a string to URControl
     * @param command Commands must adhere to the URScript programming language
     */
    public final void sendCommand(String command) {
        String message = command + "\n"; // add terminating line break
        // The probe opens and closes its own connection, so a message costs two separate
        // connections.
        if (isServerReachable()){ // Send the message
            try {
                // Only sends. The socket is closed right after writing and no reply is read.
                socket = new Socket(InetAddress.getByName("127.0.0.1"), port);
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(message.getBytes("UTF-8"));
                } finally {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Check if URControl is reachable through the socket
     * @return True if the server is reachable
     */
    private boolean isServerReachable(){
        try{
            // The constructor throws if the connect fails, so failures reach the catch. The
            // isConnected check is true whenever it is reached.
            socket = new Socket(InetAddress.getByName("127.0.0.1"), port);
            if (socket.isConnected()){
                socket.close();
                return true;
            }
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
