/*
 * Posts a multipart upload to the relative path performance, suspending until the reply becomes a
 * score result.
 */
package br.com.quavofen.newwizme.app.data.server.ora

import br.com.quavofen.newwizme.app.data.server.ora.model.FileUploadResponseOra

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OraService {
    /**
     * The file part supplies its own name, referenceText and vendor become named parts, and tenant
     * is sent as a header.
     */
    @Multipart
    @POST("performance")
    suspend fun uploadPerformance(
        @Header("tenant") tenant: String,
        @Part file: MultipartBody.Part,
        @Part("referenceText") referenceText: RequestBody,
        @Part("vendor") vendor: RequestBody
    ): FileUploadResponseOra
}
