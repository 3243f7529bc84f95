/*
 * Lists supported file types with ids; GIF is the only one.
 */
package br.com.quavofen.newwizme.domain

enum class FileType(val id: String){
    GIF("gif");

}
