package app.offline

import app.data.repository.DataSources
import br.com.quavofen.newwizme.domain.User

class GetFeatureUseCase4(private val featureRepository: DataSources) {

    /**
     * The IAM data source sends the three values, in this order, as the sign-up request's email,
     * password and password confirmation.
     */
    suspend operator fun invoke(email: String, password: String, confirmPassword: String): User =
        featureRepository.dataSource.signUp(email, password, confirmPassword)
}
