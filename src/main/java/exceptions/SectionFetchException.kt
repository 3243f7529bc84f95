package exceptions

/**
 * The sections of a learning resource could not be read; SectionsViewModel shows the empty state.
 */
class SectionFetchException : Exception("The sections could not be loaded")
