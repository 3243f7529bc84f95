/*
 * Declares two suspend Retrofit calls: one looks up students by email, the other fetches a
 * student's units and books by id. Both return the raw Response, so callers check the HTTP status
 * themselves.
 */
package br.com.quavofen.newwizme.app.data.server.sponte

import br.com.quavofen.newwizme.app.data.server.sponte.model.AlunoSponteBooksDataResponse
import br.com.quavofen.newwizme.app.data.server.sponte.model.AlunoSponteDataResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SponteAlunoIdService {
    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path in the base URL.
     */
    @GET("/api/Dados-Aluno/DadosAlunosUnidadesLivros")
    suspend fun fetchStudentBooks(@Query("alunoId") alunoId: String?): Response<AlunoSponteBooksDataResponse>

    @GET("api/Aluno/ObterPorUserEmail")
    suspend fun fetchStudentByEmail(@Query("email") email: String): Response<List<AlunoSponteDataResponse>>
}
