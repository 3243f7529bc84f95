package app.offline

import app.data.repository.DataSources

class ScopedContentSource(private val dataSource: DataSources)
