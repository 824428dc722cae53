package app.network;

import android.content.Context;

import com.beltetia.mobile.instant.service.api.configuration.ConfigurationService;

/**
 * Provides the configuration service and the path of the configuration to fetch with it.
 */
public interface ConfigurationServiceProvider {
    /**
     * @return the path of the configuration, which depends on whether a session is set.
     */
    String getConfigurationPath();

    /**
     * Creates a configuration service instance.
     *
     * @param context the context to use.
     * @return an instance of the ConfigurationService.
     */
    ConfigurationService createConfigurationService(Context context);
}
