/*
 * Turns JSON array text into lists of Asset or String through one shared Gson instance; Gson
 * returns null for null or empty input and does not enforce Kotlin nullability.
 */
package app.content.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ContentJsonParser {

    @JvmField val gson = Gson()

    fun toListOfAssets(json: String?): List<Asset>? {
        val type = object : TypeToken<List<Asset>>() {}.type
        return gson.fromJson<List<Asset>?>(json, type)
    }

    fun toListOfStrings(json: String?): List<String>? {
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson<List<String>?>(json, type)
    }
}
