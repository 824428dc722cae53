package app.network;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.base.ConnectivityInterceptor;
import app.base.LazyValue;
import app.base.StringConverterFactory;

import com.beltetia.mobile.instant.service.api.auth.AuthService;
import com.beltetia.mobile.instant.service.api.configuration.ConfigurationService;
import com.beltetia.mobile.instant.service.api.document.DocumentService;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ServiceFactory creates Retrofit-services for various endpoints.
 */
public final class ServiceFactory implements DocumentServiceProvider, ConfigurationServiceProvider {

    /**
     * Address of the verification server that every service is built on; tests point it at a
     * local server.
     */
    public static String baseUrl = "https://api.example";

    /**
     * Shared holder that supplies ServiceFactory instances through SessionManagerFactory; callers
     * go through COMPANION rather than the constructor.
     */
    public static final Companion COMPANION = new Companion(null);
    /**
     * Stays null until a caller assigns it, so a new factory reports isAvailable() false and
     * builds clients without the cookie interceptors.
     */
    public String sessionId;

    /**
     * Creates an OkHttpClient with or without a SessionCookieInterceptor and SetCookieInterceptor depending on whether
     * a sessionId has been set or not.
     */
    @NotNull
    public OkHttpClient buildOkHttpClient(@NotNull Context context) {
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.addInterceptor(new ConnectivityInterceptor(context));
        okhttpBuilder.addInterceptor(new AcceptLanguageInterceptor());
        OkHttpClient okHttpClient = okhttpBuilder.build();
        // With no sessionId the first result is returned; otherwise a second one is built from the
        // same builder after the session and set-cookie interceptors are added.
        if (sessionId != null) {
            okhttpBuilder.addInterceptor(new SessionCookieInterceptor(sessionId));
            okhttpBuilder.addInterceptor(new SetCookieInterceptor());
            okhttpBuilder.addInterceptor(new ConnectivityInterceptor(context));
            okhttpBuilder.addInterceptor(new AcceptLanguageInterceptor());
            okHttpClient = okhttpBuilder.build();
        }
        return okHttpClient;
    }

    /**
     * @return true if we have a sessionId, false otherwise
     */
    @Override
    public boolean isAvailable() {
        // Null and empty both count as having no sessionId.
        return !(sessionId == null || sessionId.length() == 0);
    }

    /**
     * @return the path of the Document Service, which depends on whether a sessionId is set.
     */
    @NotNull
    @Override
    public String getBaseUrl() {
        // For example, sessionId "s1" gives "/api/document/", while null or "" gives
        // "/api/client/document/".
        return isAvailable() ? "/api/document/" : "/api/client/document/";
    }

    /**
     * @return a Retrofit implementation of the Document Service interface.
     */
    @NotNull
    @Override
    public DocumentService createDocumentService(@NotNull Context context) {
        // Each call builds a fresh client and Retrofit instance, so a sessionId set later only
        // affects services created afterwards.
        return new Retrofit.Builder().baseUrl(baseUrl).client(buildOkHttpClient(context)).addConverterFactory(GsonConverterFactory.create()).build().create(DocumentService.class);
    }

    /**
     * @return a Retrofit implementation of the Auth Service interface.
     */
    @NotNull
    public AuthService createAuthService(@NotNull Context context) {
        // Unlike the document and configuration services, this one uses StringConverterFactory
        // instead of Gson.
        return new Retrofit.Builder().baseUrl(baseUrl).client(buildOkHttpClient(context)).addConverterFactory(new StringConverterFactory()).build().create(AuthService.class);
    }

    /**
     * Both arguments are ignored; sessionId starts unset.
     */
    public ServiceFactory(FragmentActivity activity, DefaultConstructorMarker marker) {
    }

    /**
     * Companion backed by the {@link SessionManagerFactory} constructor reference.
     */
    public static final class Companion extends LazyValue<ServiceFactory, FragmentActivity> {
        public Companion(DefaultConstructorMarker marker) {
            super(SessionManagerFactory.INSTANCE);
        }

    }

    /**
     * @return A path url for the ConfigurationService which depends on whether a sessionId is set.
     */
    @NotNull
    @Override
    public String getConfigurationPath() {
        if (!isAvailable()) {
            return "/api/client/configuration/configuration";
        } else {
            return "/api/configuration/configuration";
        }
    }

    @NotNull
    @Override
    public ConfigurationService createConfigurationService(@NotNull Context context) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(buildOkHttpClient(context)).addConverterFactory(GsonConverterFactory.create()).build().create(ConfigurationService.class);
    }

}
