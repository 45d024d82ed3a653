/*
 * Builds the request signature: toFieldMap turns the request's data into sorted name/value text,
 * and generateSign joins those pairs with the timestamp and hashes the result. Callers pass the
 * output of one into the other, so the signed values match the JSON text that is sent.
 */
package com.fenrotia.mobapad.newPro.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.security.MessageDigest
import java.util.TreeMap

/**
 * Request signature of the cloud API. The sign is worked out from the request's own fields only:
 * the data fields as they are sent (JSON names and values, sorted by name) and the timestamp are
 * joined as "k1=v1&k2=v2&timestamp=t", and the sign is the SHA-256 of that text in lower-case hex.
 */
object UtilsApiSignOld {
    /**
     * This plain Gson omits null fields, which is why they are missing from the map too.
     */
    private val gson = Gson()

    /**
     * The fields of a request's data as they appear in its JSON, sorted by name; nested values keep
     * their JSON text. Null fields are left out, as they are in the JSON.
     */
    fun toFieldMap(data: Any?): Map<String, String> {
        val fields = TreeMap<String, String>()
        if (data == null) return fields
        // The data must serialise to a JSON object; for a primitive or an array, asJsonObject
        // throws IllegalStateException.
        for ((name, value) in gson.toJsonTree(data).asJsonObject.entrySet()) {
            fields[name] = valueText(value)
        }
        return fields
    }

    fun generateSign(fields: Map<String, String>, timestamp: Int): String {
        // Sorting is by String order, which puts upper case before lower case. Example: fields
        // {b="2", a="1"} and timestamp 100 give "a=1&b=2&timestamp=100".
        val text = (fields.toSortedMap().map { (name, value) -> "$name=$value" } + "timestamp=$timestamp")
            .joinToString("&")
        // Each of the 32 digest bytes becomes two lower-case hex digits, giving 64 characters.
        return MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    private fun valueText(value: JsonElement): String =
        if (value.isJsonPrimitive) value.asString else value.toString()
}
