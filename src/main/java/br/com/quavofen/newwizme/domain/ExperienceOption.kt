/*
 * Offers two ready-made experience choices, each pairing a string resource with an integer icon
 * code.
 */
package br.com.quavofen.newwizme.domain

import br.com.quavofen.newwizme.R

data class ExperienceOption(val textId: Int, val iconCode: Int){
    companion object {
        /**
         * Both factories return new instances, differing only in text resource and code.
         */
        fun createGood(): ExperienceOption {
            return ExperienceOption(textId = R.string.i_liked, iconCode = 0x1F44D)
        }

        fun createNotGood(): ExperienceOption {
            return ExperienceOption(textId = R.string.i_did_not_like, iconCode = 0x1F44E)
        }
    }
}
