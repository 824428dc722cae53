package com.beltetia.mobile.instant.service.api.configuration;

import app.form.schema.FormSchema;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches the form schema (JSON) at the path given by the caller, e.g.
 * {@code GET /api/configuration/configuration} or {@code GET /api/client/configuration/configuration}.
 */
public interface ConfigurationService {
    @GET
    Call<FormSchema> call(@Url String path);
}
