/*
 * Holds an AuthRepository and a WizardDataBase together as one value.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.database.WizardDataBase

class DataSources(
    val dataSource: AuthRepository,
    val database: WizardDataBase
)
