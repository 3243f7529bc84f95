/*
 * Converts the avatar catalog response into a domain Avatar. Each response item becomes an
 * AvatarItem, and its type id is resolved against AvatarType. Each option is flagged as selected
 * by comparing its asset URL with the URL passed in, and the public method calls the private
 * option mapper once per item.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.AvatarAssetsResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.AvatarResponse
import br.com.quavofen.newwizme.domain.Avatar
import br.com.quavofen.newwizme.domain.AvatarItem
import br.com.quavofen.newwizme.domain.AvatarOption
import br.com.quavofen.newwizme.domain.AvatarType

object AvatarDataMapper {

    /**
     * Selection uses exact URL equality, so several options can be flagged if their assets share
     * the selected URL, and none are flagged if no asset matches.
     */
    private fun avatarAssetsResponseToAvatarOptions(urlAvatarSelected: String, assets: List<AvatarAssetsResponse>): List<AvatarOption> {
        return assets.map {
            AvatarOption(
                id = it.id,
                urlBackground = it.url,
                isSelected = urlAvatarSelected == it.url
            )
        }
    }

    fun avatarResponseToAvatarEntity(urlAvatarSelected: String, avatarResponse: AvatarResponse): Avatar {
        return Avatar(
            avatarItems = avatarResponse.data.map { item ->
                AvatarItem(
                    id = item.id,
                    name = item.name,
                    type = AvatarType.values().firstOrNull {
                        // A type id that matches no AvatarType falls back to UNKNOWN instead of
                        // failing the mapping.
                        it.id == item.type
                    } ?: AvatarType.UNKNOWN,
                    avatarOptions = avatarAssetsResponseToAvatarOptions(
                        urlAvatarSelected = urlAvatarSelected,
                        assets = item.assets
                    ),
                    cost = item.cost
                )
            }
        )
    }
}
