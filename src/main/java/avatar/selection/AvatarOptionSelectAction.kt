package avatar.selection

import br.com.quavofen.newwizme.domain.AvatarOption

/**
 * Passes the bound avatar option to the callback when invoked.
 */
class AvatarOptionSelectAction(
    private val callback: (AvatarOption) -> Unit,
    private val option: AvatarOption,
) : () -> Unit {
    /**
     * Every call passes the same option fixed at construction, with no deduplication.
     */
    override fun invoke() = callback(option)
}
