package app.offline

import app.data.repository.DataSources

class GetFeatureUseCase(private val featureRepository: DataSources)
