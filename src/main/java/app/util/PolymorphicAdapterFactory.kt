package app.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson factory for a base type whose subtypes are told apart by a label in one JSON field: each
 * object is written with its subtype's fields plus the label, and read back as the subtype that its
 * label names. A subtype that holds the label field itself keeps its own value.
 */
class PolymorphicAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val typeField: String
) : TypeAdapterFactory {
    private val subtypesByLabel = LinkedHashMap<String, Class<out T>>()
    private val labelsBySubtype = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(subtype: Class<out T>, label: String) = apply {
        subtypesByLabel[label] = subtype
        labelsBySubtype[subtype] = label
    }

    fun withSubtype(subtype: Class<out T>, label: String) = registerSubtype(subtype, label)

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val delegates = subtypesByLabel.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }

        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<R>() {
            override fun write(out: JsonWriter, value: R) {
                val subtype = (value as Any).javaClass
                val label = labelsBySubtype[subtype]
                    ?: throw JsonParseException("${subtype.name} is no registered subtype of ${baseType.name}")
                val tree = (delegates.getValue(label) as TypeAdapter<R>).toJsonTree(value).asJsonObject
                if (!tree.has(typeField)) tree.addProperty(typeField, label)
                elementAdapter.write(out, tree)
            }

            override fun read(input: JsonReader): R {
                val tree = elementAdapter.read(input).asJsonObject
                val label = tree.get(typeField)?.asString
                    ?: throw JsonParseException("${baseType.name} without the field $typeField")
                val delegate = delegates[label]
                    ?: throw JsonParseException("${baseType.name} has no subtype labelled $label")
                return (delegate as TypeAdapter<R>).fromJsonTree(tree)
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, typeField: String) = PolymorphicAdapterFactory(baseType, typeField)
    }
}
