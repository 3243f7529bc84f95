package app.offline

class LanguagesUseCase(
    private val languagesRepository: LanguageRepository
)
