/*
 * Gson deserializer that reads a JSON value as a long and wraps it in ObservableLong.
 */
package cn.com.daltator.lib_common.di.net

import androidx.databinding.ObservableLong
import cn.com.daltator.lib_common.util.log.loge
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * @desc: 将Json数值反序列化为ObservableLong
 */
class ObservableFileLongAdapter : JsonDeserializer<ObservableLong?> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ObservableLong? {
        // Any conversion failure, such as non-numeric text or an object, is logged and yields null
        // instead of aborting the whole parse.
        return try {
            ObservableLong(json.asLong)
        } catch (e: Exception) {
            e.printStackTrace()
            loge(e.message)
            null
        }
    }

}
