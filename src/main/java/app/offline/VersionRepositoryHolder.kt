/*
 * Holds one VersionRepository reference as a public property, adding no behavior.
 */
package app.offline

class VersionRepositoryHolder(val repository: VersionRepository)
