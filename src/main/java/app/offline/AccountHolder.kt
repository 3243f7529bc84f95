/*
 * Holds one AccountRepository reference as a public property, adding no behavior.
 */
package app.offline

class AccountHolder(val accountRepository: AccountRepository)
