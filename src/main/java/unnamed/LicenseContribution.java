/*
 * Drives the license tab. Static helpers query and change the license that the device registry's
 * license client holds under one fixed name. openView shows the card for the current state and
 * starts a LicensePoller that keeps refreshing it. The poller thread's name is the stop signal,
 * "RUN" on open and "STOP" on close, and both this class and the poller write the licensed and
 * activated fields.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

import javax.swing.JTextField;

import org.apache.xmlrpc.XmlRpcException;

public final class LicenseContribution implements InstallationNodeContribution
{
    
    /* Constructor */
    
    public LicenseContribution( final LicenseView view ) { this.view = view; }
    

    /* Lifecycle methods */
    
    @Override public final void openView() {
        licensed = isLicensed();
        activated = isActivated();
        view.showCard( licensed, activated );
        // Each open starts a new thread and overwrites this field, so closeView can only rename
        // the most recent one.
        thread = new Thread( new LicensePoller( this ) );
        thread.setName( "RUN" );
        thread.start();
    }

    /**
     * Only renames the thread; the poller notices on its next check, up to about 500 ms later. It
     * relies on openView having set thread.
     */
    @Override public final void closeView() { thread.setName( "STOP" ); }

    @Override public final void generateScript( final ScriptWriter writer ) {}
    
    /* Non-lifecycle methods */
    
    static boolean hasLicenseKey() {
        LicenseClient licence = DeviceRegistry.getInstance().licenseClient;
        return licence.exists( "Mimic_License" );
    }
    
    public static boolean isActivated() {
        LicenseClient licence = DeviceRegistry.getInstance().licenseClient;
        boolean out = licence.isValidLicense();
        return out;
    }

    public static boolean isLicensed() {
        LicenseClient licence = DeviceRegistry.getInstance().licenseClient;
        return licence.isValidUsb();
    }
    
    /**
     * Tries a TCP connection to port 80 with a 100 ms timeout. Any IOException, including a
     * timeout or an unknown host, counts as unreachable, and try-with-resources closes the socket
     * either way.
     */
    public static boolean canReachActivationServer() {
        try ( Socket socket = new Socket() ) {
            socket.connect( new InetSocketAddress( "www.activate.example", 80 ), 100 );
            return true;
        } catch ( final IOException exception ) {
            return false;
        }
    }

    public static boolean activate( final String key ) {
        LicenseClient licence = DeviceRegistry.getInstance().licenseClient;
        return licence.registerKey( "Mimic_License", key );
    }
    
    /**
     * XML-RPC errors are printed to standard error and not passed on; the method returns normally
     * either way.
     */
    static void removeLicense() {
        LicenseClient licence = DeviceRegistry.getInstance().licenseClient;
        ArrayList<Object> params = new ArrayList<>();
        params.add( "Mimic_License" );
        try {
            licence.client.execute( "removeLicense", params );
        } catch ( final XmlRpcException exception ) {
            exception.printStackTrace();
        }
    }
    
    /**
     * Opens the platform keyboard seeded with the field's text; ActivationKeyCallback then stores
     * the key and shows its QR code.
     */
    final void showKeyEntry( final JTextField field ) {
        final KeyboardInputFactory input = PluginUtils.getUserInterfaceAPI().getUserInteraction().getKeyboardInputFactory();
        final KeyboardTextInput dialog = input.createStringKeyboardInput();
        dialog.setInitialValue( field.getText() );
        dialog.show( field, new ActivationKeyCallback( this, field ) );
    }

    public static void showQrCode() {
        LicenseClient licence = DeviceRegistry.getInstance().licenseClient;
        ArrayList<Object> params = new ArrayList<>();
        params.add( "Mimic_License" );
        try {
            licence.client.execute( "makeLicenseQrCode", params );
        } catch ( final XmlRpcException exception ) {
            System.err.println( "Illegal call to Daemon server" );
            exception.printStackTrace();
        }
    }

    static boolean storeLicenseKey( final String key ) {
        LicenseClient licence = DeviceRegistry.getInstance().licenseClient;
        return licence.addLicense( "Mimic_License", key );
    }

    /* Fields */
    
    final LicenseView view;
    boolean licensed;
    boolean activated;
    Thread thread;

}
