/*
 * Drives avatar selection. Init launches fetchAvatars with this view model, and the methods then
 * rewrite uiState by copying each avatar group. Picking an enabled option selects it by id across
 * all groups, and Continue is enabled only when that pick differs from previousAvatarId. Picking a
 * locked option instead sets an enoughBadges flag from the remaining badge count. pickAvatar
 * stores a pending id and asks for a redeem confirmation.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.account.avatar

import app.avatar.AvatarsState
import app.avatar.fetchAvatars
import app.offline.AchievementsHolder
import app.offline.BattleRepositoryHolder
import app.offline.ProfileUpdater
import app.offline.RepositoryUseCase
import app.offline.UpdateAvatarUseCase
import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.AvatarItem
import br.com.quavofen.newwizme.domain.AvatarOption
import br.com.quavofen.newwizme.domain.AvatarType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class AvatarsViewModel(
    internal val avatarRepository: UpdateAvatarUseCase,
    internal val itemRepository: BattleRepositoryHolder,
    internal val optionRepository: AchievementsHolder,
    internal val profileRepository: RepositoryUseCase,
    internal val settingsRepository: ProfileUpdater,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {
    /**
     * Baseline that toggleOption compares the current pick against; while it is null, any
     * selection counts as a change.
     */
    internal var previousAvatarId: String? = null
    /**
     * Set only by pickAvatar here, together with the confirmation request.
     */
    internal var pendingAvatarId: String? = null
    internal var currentAvatarId: String? = null
    internal var hasChanged: Boolean = false

    internal val uiState =
        MutableStateFlow(
            AvatarsState(),
        )

    init {
        // fetchAvatars receives the view model itself, which gives it access to the internal
        // repositories and uiState.
        launch { fetchAvatars(this@AvatarsViewModel) }
    }

    // Marks the available options in place; classic faces are always available.
    internal fun applyEnabledOptions(
        avatars: List<AvatarItem>,
        enabledAvatarIds: List<String>,
    ): List<AvatarItem> {
        for (item in avatars) {
            if (item.type == AvatarType.CLASSIC_FACES) {
                for (options in item.avatarOptions) {
                    options.isEnabled = true
                }
                continue
            }
            for (options in item.avatarOptions) {
                // Each check scans the whole list, so an empty list disables every option outside
                // the classic faces group.
                options.isEnabled = options.id in enabledAvatarIds
            }
        }
        return avatars
    }

    fun toggleOption(
        option: AvatarOption,
        avatarItem: AvatarItem,
    ) {
        if (option.isEnabled) {
            val options =
                uiState.value.avatars?.map {
                    // Every option in every group is rewritten, so only the option whose id matches
                    // the picked one is selected, across all groups; what is unlocked stays so.
                    it.copy(avatarOptions = it.avatarOptions.map { options ->
                        options.copy(isSelected = options.id == option.id)
                    })
                }
            currentAvatarId = option.id
            // For example, a previous id of a with a pick of a gives false, and a pick of b gives
            // true; a null previous id always gives true.
            val changed = previousAvatarId != currentAvatarId

            uiState.value =
                uiState.value.copy(
                    avatars = options,
                    continueButtonState = ContinueButtonState(
                        enable = changed,
                    )
                )
        } else {
            val badges = uiState.value.remainingBadges
            // If avatars is null, the map is skipped and null is written back.
            val options =
                uiState.value.avatars?.map {
                    if (it.type == avatarItem.type) {
                        it.copy(avatarOptions = it.avatarOptions.map { options ->
                            if (options.id == option.id) {
                                // Exactly four remaining badges gives true and three gives false.
                                // The other options in this group are reset to null, while options
                                // in other groups keep any flag they already had.
                                options.copy(enoughBadges = badges >= 4)
                            } else {
                                options.copy(enoughBadges = null)
                            }
                        })
                    } else {
                        it
                    }
                }
            uiState.value =
                uiState.value.copy(
                    avatars = options,
                )
        }
    }

    /**
     * Clears enoughBadges on the one matching option only; selection, enabled state and every
     * other option's flag stay as they are.
     */
    fun resetOption(
        option: AvatarOption,
        avatarItem: AvatarItem,
    ) {
        val options =
            uiState.value.avatars?.map {
                if (it.type == avatarItem.type) {
                    it.copy(avatarOptions = it.avatarOptions.map { options ->
                        if (options.id == option.id) {
                            options.copy(enoughBadges = null)
                        } else {
                            options
                        }
                    })
                } else {
                    it
                }
            }
        uiState.value =
            uiState.value.copy(
                avatars = options,
            )
    }

    fun pickAvatar(option: AvatarOption) {
        pendingAvatarId = option.id
        // Only records the id and raises the confirmation; selection state and the Continue button
        // are left unchanged.
        uiState.value = uiState.value.copy(showRedeemConfirmation = true)
    }
}
