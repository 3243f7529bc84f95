/*
 * Declares an interface extending UserAction, plus a singleton object implementing it.
 */
package app.common

import br.com.quavofen.newwizme.app.common.UserAction

interface ConstantHolder : UserAction {
    object Instance : ConstantHolder

}
