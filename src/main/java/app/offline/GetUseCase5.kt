package app.offline

class GetUseCase5(private val useCase: DiagnosisProvider)
