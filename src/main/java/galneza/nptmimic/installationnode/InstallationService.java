/*
 * Serves the installation page: it supplies the localized title, builds the view and builds the
 * contribution. createView and createInstallationNode both write shared static state on
 * PluginUtils (the view or installation provider, the screen theme and the settings model) that
 * other code reads later. createInstallationNode also registers the settings model and the RPC
 * daemon service with DeviceRegistry before returning a MimicScriptContribution bound to the view
 * and those settings.
 */
package galneza.nptmimic.installationnode;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

import unnamed.MimicScriptContribution;
import unnamed.DialogText;
import unnamed.InstallationNodeView;
import unnamed.AlternateTheme;
import unnamed.StandardTheme;
import unnamed.DeviceRegistry;
import unnamed.PluginUtils;
import unnamed.SettingsModel;
import unnamed.RpcDaemonService;

public final class InstallationService implements SwingInstallationNodeService {
	
	private final RpcDaemonService rpcService;
	
	/**
	 * This is the same service instance the activator registers as a daemon service, kept so that
	 * each created node can register it with DeviceRegistry.
	 */
	public InstallationService(RpcDaemonService rpcService) {
		this.rpcService = rpcService;
	}

	@Override
	public void configureContribution(final ContributionConfiguration configuration) {}

	@Override
	public String getTitle(Locale locale) {
		// The locale is set on DialogText before the title is read, so the title comes back in the
		// requested language.
		DialogText.setLocale(locale);
		return DialogText.getInstallationTitle();
	}
	
	@Override
	public InstallationNodeContribution createInstallationNode(final InstallationAPIProvider apiProvider,
			SwingInstallationNodeView view, final DataModel model, final CreationContext creationContext) {
		// The cast relies on the view being the one createView returned, which is always an
		// InstallationNodeView.
		final InstallationNodeView installationNodeView = ((InstallationNodeView) view);
		final SettingsModel settings = new SettingsModel(model, apiProvider.getInstallationAPI().getValueFactoryProvider());
		PluginUtils.installationProvider = apiProvider;
		// Major version 3 gets AlternateTheme and every other version gets StandardTheme;
		// createView makes the same choice.
		if (PluginUtils.getSoftwareMajorVersion() == 3) {
			PluginUtils.screenTheme = new AlternateTheme();
		}
		else {
			PluginUtils.screenTheme = new StandardTheme();
		}
		
		PluginUtils.settingsModel = settings;
		
		/* Register reference objects */
		DeviceRegistry.register(settings);
		DeviceRegistry.register(this.rpcService);
		
		return new MimicScriptContribution(installationNodeView, settings);
	}

	@Override
	public SwingInstallationNodeView createView(final ViewAPIProvider apiProvider) {
		PluginUtils.viewProvider = apiProvider;
		
		if (PluginUtils.getSoftwareMajorVersion() == 3) {
			PluginUtils.screenTheme = new AlternateTheme();
		}
		else {
			PluginUtils.screenTheme = new StandardTheme();
		}
		
		return new InstallationNodeView();
	}
}
