/*
 * Keeps a DataSources reference in a private property and declares no other members.
 */
package app.offline

import app.data.repository.DataSources

class ContentRepositoryHolder(private val dataSource: DataSources)
