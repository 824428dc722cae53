package com.beltetia.mobile.instant.service.api.document;

import app.form.result.Document;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Checks a document: {@code POST <url>} where url is the document path, the resource type and its
 * clientControlType, e.g. {@code /api/document/T?clientControlType=MOB_REF}. The body is the JSON
 * object {idKey: value}; the location is sent as the query parameters latitude and longitude, each
 * left out when null. The reply is a Document (also in the body of a 404 or an error reply).
 */
public interface DocumentService {
    @POST
    Call<Document> callByCardNumber(@Url String url, @Body Map<String, String> params,
                                    @Query("latitude") Double latitude, @Query("longitude") Double longitude);
}
