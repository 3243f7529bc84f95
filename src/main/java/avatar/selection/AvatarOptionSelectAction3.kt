package avatar.selection

import br.com.quavofen.newwizme.domain.AvatarOption

/**
 * Passes the bound avatar option to the callback when invoked.
 */
class AvatarOptionSelectAction3(
    private val callback: (AvatarOption) -> Unit,
    private val option: AvatarOption,
) : () -> Unit {
    /**
     * Each invocation synchronously reruns the callback with the option given at construction.
     */
    override fun invoke() = callback(option)
}
