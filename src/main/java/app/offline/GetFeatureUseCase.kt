/*
 * Holds a DataSources instance publicly under the name featureRepository.
 */
package app.offline

import app.data.repository.DataSources

class GetFeatureUseCase(val featureRepository: DataSources)
