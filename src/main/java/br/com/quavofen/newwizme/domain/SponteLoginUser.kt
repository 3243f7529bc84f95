/*
 * Holds a username and password; empty() builds one with both as empty strings.
 */
package br.com.quavofen.newwizme.domain

class SponteLoginUser (
    val username: String,
    val password: String
){
    companion object {
        fun empty(): SponteLoginUser {
            return SponteLoginUser("","")
        }
    }
}
