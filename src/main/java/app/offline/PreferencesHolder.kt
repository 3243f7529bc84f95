/*
 * Holds one DataSources reference as a public property, adding no behavior.
 */
package app.offline

import app.data.repository.DataSources

class PreferencesHolder(val preferences: DataSources)
