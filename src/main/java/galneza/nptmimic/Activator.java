package galneza.nptmimic;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import java.io.File;
import java.io.IOException;

import galneza.nptmimic.installationnode.InstallationService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import unnamed.SignalSet;
import unnamed.TeachNodeService;
import unnamed.ServoController;
import unnamed.MimicFiles;
import unnamed.PlaybackNodeService;
import unnamed.TrackingNodeService;
import unnamed.TuneNodeService;
import unnamed.UtilityServer;
import unnamed.UtilityWebServer;
import unnamed.ConfigFile;
import unnamed.Trajectory;
import unnamed.TeachFileFilter;
import unnamed.RpcDaemonService;

/**
 * Starts the XML-RPC listener and registers the plugin's program and installation services; any
 * failure while building the RPC daemon or the listener aborts startup with a RuntimeException.
 */
public final class Activator implements BundleActivator  {
	
	private final SignalSet signals = new SignalSet();
	private UtilityWebServer listener;
	
	@Override
	public final void start(final BundleContext context) {
		final RpcDaemonService rpcService;
		try {
			final ConfigFile config = new ConfigFile();
			rpcService = new RpcDaemonService(config);
			UtilityServer utilityServerService = new UtilityServer(config.getUtilityServerPort());
			// Requests under the "Mimic" handler name are served by ServoController.
			utilityServerService.handlerMapping.addHandler("Mimic", ServoController.class);
			utilityServerService.listener.mappingHolder.handlerMapping = utilityServerService.handlerMapping;
			UtilityWebServer webServer = utilityServerService.listener;
			this.listener = webServer;
			// The web server is opened before its thread starts, so the thread runs against an open
			// listener.
			webServer.open();
			// Start the listener thread only once.
			if (webServer.thread == null) {
				webServer.thread = new Thread(webServer, "XML-RPC Weblistener");
				webServer.thread.start();
			}
		}
		catch (final Exception e) {
			throw new RuntimeException("Unable to start Mimic URCap", e);
		}

		// Directories are created before the cached files are validated, so the program directory
		// can exist by the time it is read.
		MimicFiles.ensureDirectories();
		// An unreadable teach file throws here, before any service is registered, so the plugin
		// registers nothing.
		validateCachedFiles();
		
		// -------------------------------  Program Contribution Services  -------------------------------
		context.registerService(
			SwingProgramNodeService.class, 
			new TrackingNodeService(), 
			null);
		
		context.registerService(
			SwingProgramNodeService.class, 
			new PlaybackNodeService(this.signals),
			null);

		context.registerService(
			SwingProgramNodeService.class, 
			new TuneNodeService(this.signals),
			null);

		context.registerService(
			SwingProgramNodeService.class, 
			new TeachNodeService(),
			null);
		// The same rpcService instance is registered as the daemon and handed to the installation
		// service, so both share one daemon.
		context.registerService(
				DaemonService.class,
				rpcService,
				null);

		// ----------------------------------------------------------------------------------------------
		
		// ------------------------------  Installation Contribution Services  --------------------------
		context.registerService(
			SwingInstallationNodeService.class, 
			new InstallationService(rpcService),
			null);
		
		// ----------------------------------------------------------------------------------------------		
	}
	
	/** Load all files saved on the controller and make sure that their
	 *  data structure is valid. */
	private static void validateCachedFiles() {
		// Mimic program directory.
		final File mimicProgramDir = new File(MimicFiles.getProgramDir());

		// Directory doesn't yet exist, so nothing to do.
		if (!mimicProgramDir.exists()) return;

		// listFiles returns null on an I/O error; the loop bound below treats that as zero files.
		final File[] dirContents = mimicProgramDir.listFiles(new TeachFileFilter());

		// One Trajectory instance is reused to validate every file.
		final Trajectory tempPointSet = new Trajectory();

		// Make sure all the listed files can be read and are
		// valid references.
		for (int i = 0; i < (dirContents == null ? 0 : dirContents.length); i++) {
			try {
				tempPointSet.load(dirContents[i].getPath());
			} catch (final IOException e) {
				// The first invalid file stops validation and fails the whole start.
				throw new RuntimeException(e);
			}
		}
	}
	
	@Override
	public final void stop(final BundleContext context) {
		// The utility server's port is released, so a restart can bind it again.
		if (this.listener != null) {
			this.listener.close();
		}
	}
}
