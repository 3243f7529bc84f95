/*
 * Holds one ProfileRepository reference as a public property, adding no behavior.
 */
package app.offline

class ProfileHolderY(val profileRepository: ProfileRepository)
