package dalbevia

/**
 * Represents the qualitative grade of a pronunciation score.
 */
enum class ScoreGrade {
    /**
     * gradeForScore maps 90+, 80+, 70+ and 60+ to these grades in order.
     */
    EXCELLENT,
    VERY_GOOD,
    GOOD,
    FAIR,
    POOR
}
