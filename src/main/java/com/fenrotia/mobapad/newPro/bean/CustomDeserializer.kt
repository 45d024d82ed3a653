/*
 * Turns a JSON object into a BeanDemo for Gson, giving each missing or JSON-null field a default:
 * 0 for isFresh and typeInt, 1 for status, and an empty string for message, model and action.
 */
package com.fenrotia.mobapad.newPro.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class CustomDeserializer : JsonDeserializer<BeanDemo> {
	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext
	): BeanDemo {
		// asJsonObject throws when the root is an array or primitive, so such input fails instead
		// of taking defaults.
		val jsonObject = json.asJsonObject
		
		return BeanDemo(
			isFresh = if (jsonObject["isFresh"] == null || jsonObject["isFresh"].isJsonNull) 0 else jsonObject["isFresh"].asInt,
			typeInt = if (jsonObject["typeInt"] == null || jsonObject["typeInt"].isJsonNull) 0 else jsonObject["typeInt"].asInt,
			status = if (jsonObject["status"] == null || jsonObject["status"].isJsonNull) 1 else jsonObject["status"].asInt,
			message = if (jsonObject["message"] == null || jsonObject["message"].isJsonNull) "" else jsonObject["message"].asString,
			model = if (jsonObject["model"] == null || jsonObject["model"].isJsonNull) "" else jsonObject["model"].asString,
			action = if (jsonObject["action"] == null || jsonObject["action"].isJsonNull) "" else jsonObject["action"].asString,
			data = when {
				
				!jsonObject.has("data") -> null
				
				jsonObject["data"] == null || jsonObject["data"].isJsonNull -> null
				
				// Only an object is kept; an array or primitive under data falls to else and
				// becomes null.
				jsonObject["data"].isJsonObject -> jsonObject.getAsJsonObject("data")
				
				else -> null
			}
		)
		
	}
}
