/*
 * Exposes a DataSources instance as the public featureRepository property.
 */
package app.offline

import app.data.repository.DataSources

class GetFeatureUseCase3(val featureRepository: DataSources)
