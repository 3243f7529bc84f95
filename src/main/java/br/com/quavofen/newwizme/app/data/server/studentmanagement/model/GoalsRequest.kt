package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

/**
 * Representa o corpo da requisição para atualizar as metas do usuário.
 *
 * @property studyDays Objeto contendo o status de seleção para cada dia da semana.
 * @property studyMinutesPerWeek O número total de minutos de estudo planejados para a semana.
 */
data class GoalsRequest(
    val studyDays: StudyDaysApi,
    val studyMinutesPerWeek: Int
)
