package avatar.selection

import br.com.quavofen.newwizme.domain.AvatarOption

/**
 * Passes the bound avatar option to the callback when invoked.
 */
class AvatarOptionSelectAction2(
    private val callback: (AvatarOption) -> Unit,
    private val option: AvatarOption,
) : () -> Unit {
    /**
     * Usable wherever a no-argument handler is expected, since the option is bound beforehand.
     */
    override fun invoke() = callback(option)
}
