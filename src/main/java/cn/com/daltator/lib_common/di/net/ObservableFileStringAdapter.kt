/*
 * Gson deserializer that wraps a JSON value's string form in ObservableField. NetModule registers
 * it for every ObservableField type.
 */
package cn.com.daltator.lib_common.di.net

import androidx.databinding.ObservableField
import cn.com.daltator.lib_common.util.log.loge
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ObservableFileStringAdapter : JsonDeserializer<ObservableField<String>?> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ObservableField<String>? {
        return try {
            // Numbers and booleans come back as their text. An object makes asString throw, which
            // is logged and becomes null.
            val data = json.asString
            if (data != null) ObservableField(data) else null
        } catch (e: java.lang.Exception) {
            loge(e.message)
            null
        }
    }

}
