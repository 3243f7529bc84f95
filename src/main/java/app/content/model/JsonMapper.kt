/*
 * Holds one Gson instance per JsonMapper, exposed as a plain Java field.
 */
package app.content.model

import com.google.gson.Gson

class JsonMapper {
    @JvmField val gson = Gson()
}
