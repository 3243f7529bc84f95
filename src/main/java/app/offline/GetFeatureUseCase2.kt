package app.offline

import app.data.repository.DataSources

class GetFeatureUseCase2(private val featureRepository: DataSources)
