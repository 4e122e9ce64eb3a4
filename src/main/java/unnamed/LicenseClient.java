/*
 * Wraps one configured XML-RPC client and offers five remote calls, each answered as a boolean.
 * The two validity checks send a challenge from a TokenGenerator and report the result of
 * verifying the server's string reply against it. The other three forward their string arguments
 * and read the reply as a Boolean. Each method catches XmlRpcException and PoseException, prints
 * the stack trace and returns false, so false means either a negative answer or a failed call.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayList;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

/**
 * XMLRPC client to speak to the DaemonService server.
 */
public final class LicenseClient {
  
  //XML RPC client to communicate with the server
  public final XmlRpcClient client; 

  /**
   * Construct an XMLRPC client with the appropriate settings and
   * operate with the found URL.
   * @param serverUrl the URL for the XML Rpc client.
   */
  public LicenseClient(URL serverUrl) {
    // Configure this client
    XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
    config.setConnectionTimeout(1000); // Set timeout to one second
    // Extensions let client and server exchange value types beyond the base XML-RPC specification.
    config.setEnabledForExtensions(true);
    config.setServerURL(serverUrl);

    // Initialize the client
    this.client = new XmlRpcClient();
    client.setConfig(config);
  }

    public final boolean isValidUsb() {
      ArrayList<String> params = new ArrayList<>();

      try {
        // The same generator instance both issues the challenge and checks the reply, so each call
        // pairs one challenge with its own answer.
        TokenGenerator token = new TokenGenerator(943596);
        params.add(token.getChallenge());
        return token.verifyResponse(asString(this.client.execute("isValidUSB", params)));
      }
      
      catch (XmlRpcException err) {
        err.printStackTrace();
      } 
      
      catch (PoseException e) {
        e.printStackTrace();
      }

      return false; //Failed somewhere.
    }


  public final boolean isValidLicense() {
    ArrayList<String> params = new ArrayList<>();

    try {
      TokenGenerator token = new TokenGenerator(145323);
      params.add(token.getChallenge());
      return token.verifyResponse(asString(this.client.execute("isValidLicense", params)));
    }

    catch (XmlRpcException err) {
      err.printStackTrace();
    } 

    catch (PoseException e) {
      e.printStackTrace();
    }

    return false; //Failed somewhere.
  }

  /**
   * Both strings go to the server in this order, as two positional parameters.
   */
  public final boolean addLicense(String verificationData, String digitalSignature) {
    ArrayList<String> params = new ArrayList<>();
    params.add(verificationData);
    params.add(digitalSignature);

      try {
        return asBoolean(this.client.execute("addLicense", params));
      }
      
      catch (XmlRpcException err) {
        err.printStackTrace();
      } 
      
      catch (PoseException e) {
        e.printStackTrace();
      }

      return false; //Failed somewhere.
  }

  public final boolean exists(String licenseInput) {
    ArrayList<String> params = new ArrayList<>();
    params.add(licenseInput);

    try {
      // The server method called is "autoActivateLicense", with the input as its only parameter.
      return asBoolean(this.client.execute("autoActivateLicense", params));
    }

    catch (XmlRpcException err) {
      System.err.println("Illegal call to Daemon server");
      err.printStackTrace();
    } 
    
    catch (PoseException e) {
      System.out.println("Unknown response from Daemon server");
      e.printStackTrace();
    }

    return false; //Failed somewhere.
  }

  public final boolean registerKey(String verificationData, String digitalSignature) {
    ArrayList<String> params = new ArrayList<>();
    params.add(verificationData);
    params.add(digitalSignature);

      try {
        // The remote name is "manualActivateLicense", and the parameters keep the same order as in
        // addLicense.
        return asBoolean(this.client.execute("manualActivateLicense", params));
      }
      
      catch (XmlRpcException err) {
        err.printStackTrace();
      } 
      
      catch (PoseException e) {
        e.printStackTrace();
      }

      return false; //Failed somewhere.
  }



  /**
   * A reply that is not a String, including null, raises PoseException, which each caller turns
   * into false.
   */
  private static String asString(Object o) throws PoseException {
    if (o instanceof String)
      return (String) o;
    else
      throw new PoseException();
  }

  /**
   * Only a Boolean reply is unboxed; any other reply or null raises PoseException, so callers
   * return false.
   */
  private static boolean asBoolean(Object o) throws PoseException {
    if (o instanceof Boolean)
      return (Boolean) o;
    else
      throw new PoseException();
  }
}
