/*
 * Enumerates three alpha settings: unchanged, translucent or opaque.
 */
package app.image.transform

enum class AlphaMode { UNCHANGED, TRANSLUCENT, OPAQUE }
