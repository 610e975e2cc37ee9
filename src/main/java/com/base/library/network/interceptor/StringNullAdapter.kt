/*
 * Gson adapter for String fields that turns JSON null, and the literal text "null", into an empty
 * string on read. On write, it passes null through as JSON null.
 */
package com.base.library.network.interceptor

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringNullAdapter: TypeAdapter<String>() {

    /**
     * A Kotlin null is written as JSON null; it is not turned into "". Reading and writing are
     * therefore not symmetric.
     */
    override fun write(jsonWriter: JsonWriter, s: String?) {
        if (s == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.value(s)
        }
    }

    override fun read(reader: JsonReader): String {
        // The null token must be consumed with nextNull, or the reader would stay on it and the
        // next read would fail.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ""
        }
        // nextString also accepts numeric tokens and returns them as text, so 12 is read as "12".
        val jsonStr = reader.nextString()
        return if (jsonStr == "null") {
            ""
        } else {
            jsonStr
        }
    }
}
