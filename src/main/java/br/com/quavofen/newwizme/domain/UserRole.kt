/*
 * Lists the user roles, each paired with its string id.
 */
package br.com.quavofen.newwizme.domain

enum class UserRole(val id: String) {
    ADMIN("admin"),
    DEFAULT("default")
}
