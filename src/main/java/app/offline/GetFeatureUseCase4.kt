package app.offline

import app.data.repository.DataSources

class GetFeatureUseCase4(private val featureRepository: DataSources)
