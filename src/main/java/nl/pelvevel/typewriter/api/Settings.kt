/*
 * Holds a user's typing settings as a serializable record, and its companion rewrites settings
 * JSON written in older shapes into the current field layout. upcast first replaces a courseType
 * string with a documentMode array, then calls itself again so that a dyslexia flag on the same
 * object becomes a standards name. Objects with neither key pass through unchanged.
 */
package nl.pelvevel.typewriter.api

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class Settings(
    @Serializable(with = LocalDateIso8601Serializer::class)
    val startDate: LocalDate,
    val standards: Standards,
    val documentMode: Set<DocumentType>,
    val typeMode: TypeMode,
    val fontFamily: String,
    val fontSize: Int
) {

    companion object {

        /**
         * Matches the set that the WordProcessingCertificate course type upcasts to.
         */
        val defaultDocumentMode = setOf(DocumentType.Report, DocumentType.Email, DocumentType.Letter)

        fun upcast(json: JsonElement): JsonElement {
            if (json !is JsonObject) return json
            // older settings store a courseType instead of the documentMode set
            return if (json.containsKey("courseType")) {
                // The key is known to be present, so the !! holds. A non-primitive value makes
                // jsonPrimitive throw, and a JSON null yields the text null, which falls through
                // to the empty set.
                val courseType = json["courseType"]!!.jsonPrimitive.content
                // For example, TypingCertificate becomes the array [Report, Email], and any
                // unknown name gives an empty array.
                val documentModes = when (courseType) {
                    "WordProcessingCertificate" -> setOf(
                        DocumentType.Report,
                        DocumentType.Email,
                        DocumentType.Letter
                    )

                    "TypingCertificateLetter" -> setOf(
                        DocumentType.Report,
                        DocumentType.Letter
                    )

                    "TypingCertificate" -> setOf(
                        DocumentType.Report,
                        DocumentType.Email
                    )

                    else -> emptySet<DocumentType>()
                }
                // The new documentMode replaces any already present, because the right-hand map
                // wins in the plus. A dyslexia flag beside it is upcast next.
                upcast(JsonObject(
                    (json + mapOf("documentMode" to JsonArray(documentModes.map {
                        JsonPrimitive(
                            it.name
                        )
                    }))).filterKeys { it != "courseType" },
                ))
                // older settings store a dyslexia flag instead of the standards enum
            } else if (json.containsKey("dyslexia")) {
                // Only a value reading true selects Dyslexia; a null or any other primitive
                // selects Normal.
                val dyslexia = json["dyslexia"]?.jsonPrimitive?.booleanOrNull
                JsonObject(
                    (json + mapOf("standards" to JsonPrimitive((if (dyslexia == true) Standards.Dyslexia else Standards.Normal).name)))
                        .filterKeys { it != "dyslexia" },
                )
            } else json
        }
    }

}
