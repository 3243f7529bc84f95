/*
 * Lists how a match was sourced, each constant carrying its lowercase string id.
 */
package br.com.quavofen.newwizme.domain

enum class MatchSource(val id: String) {
    RANDOM_USER("random_user"),
    FRIEND_USER("friend_user");
}
