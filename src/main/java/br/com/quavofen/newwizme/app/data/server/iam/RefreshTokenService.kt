package br.com.quavofen.newwizme.app.data.server.iam

import br.com.quavofen.newwizme.app.data.server.iam.model.LoginResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.RefreshTokenRequest
import `in`.a0_2
import kn.a_2
import kn.o_2

interface RefreshTokenService {

    @o_2("token/refresh")
    suspend fun refreshToken(@a_2 request: RefreshTokenRequest): a0_2<LoginResponse>
}
