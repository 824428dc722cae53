package com.beltetia.mobile.instant.service.api.auth;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Session calls of the verification server, read as plain text (StringConverterFactory). Both are
 * sent with the session cookie once a sessionId is set:
 * <ul>
 *   <li>{@code GET /api/auth/logout} ends the session;</li>
 *   <li>{@code GET /api/auth/testConnection} checks it; a 401 reply means it has ended.</li>
 * </ul>
 */
public interface AuthService {
    @GET("/api/auth/logout")
    Call<String> logout();

    @GET("/api/auth/testConnection")
    Call<String> testConnection();
}
