package dalbevia

/**
 * Represents visual feedback level for a pronunciation score.
 */
enum class ScoreLevel {
    /**
     * These thresholds match selectStringByScore and selectLongByScore and must stay in step.
     */
    SUCCESS,   // >= 80
    WARNING,   // >= 70, < 80
    ERROR      // < 70
}
