/*
 * Turns a reply object with status, message and data into a RespBody, giving null for a missing or
 * null message and 0 for a missing or null status, and mapping an empty data array to null.
 */
package com.fenrotia.mobapad.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenrotia.mobapad.http.entity.RespBody;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 响应值解析
 */
public class ResponseDeserializer2  implements JsonDeserializer<RespBody> {


    @Override
    public RespBody deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement data = jsonObject.get("data");
        JsonElement message = jsonObject.get("message");
        JsonElement status = jsonObject.get("status");

        RespBody respBody = new RespBody();
        respBody.setMessage(message != null && !message.isJsonNull() ? message.getAsString() : null);
        respBody.setStatus(status != null && !status.isJsonNull() ? status.getAsInt() : 0);
        // Data is parsed as the first type argument, so the requested type must be parameterized,
        // such as RespBody<FirmwareInfo>. Example: {"status":1,"data":[]} gives status 1, message
        // null and data null.
        if (data != null && data.isJsonArray() && data.getAsJsonArray().size() == 0) {
            // 如果 data 是一个空数组，设置 data 为 null
            respBody.setData(null);
        } else {
            // 否则，正常解析 data
            respBody.setData(context.deserialize(data, ((ParameterizedType) type).getActualTypeArguments()[0]));
        }
        return respBody;
    }
}
