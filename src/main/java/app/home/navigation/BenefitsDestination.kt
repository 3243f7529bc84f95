/*
 * Lists three benefits destinations; SetBenefitsStateAction only ever sets Benefits.
 */
package app.home.navigation

enum class BenefitsDestination{
  Benefits,BenefitsOnWizard,None
}
