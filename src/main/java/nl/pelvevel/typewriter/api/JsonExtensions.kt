/*
 * Configures the shared kotlinx.serialization `Json` instance and adds helpers for turning loosely
 * typed data into typed values. The `json` value registers every `Command` and `UserEvent`
 * subclass, so values declared as those base types can be written and read back as their concrete
 * subclass. `toJsonElement` recursively turns plain Kotlin maps, lists and scalars into a
 * `JsonElement` tree. `decodeFromMap` feeds that tree to a `Json` decoder to build a typed object.
 * `JsonPrimitive.string` reads a primitive and rejects anything that is not a JSON string.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer

import nl.pelvevel.typewriter.api.commands.Command
import nl.pelvevel.typewriter.api.commands.CreateUser
import nl.pelvevel.typewriter.api.commands.DeleteUser
import nl.pelvevel.typewriter.api.commands.ReadMessage
import nl.pelvevel.typewriter.api.commands.RestoreUser
import nl.pelvevel.typewriter.api.commands.SaveAssignmentResult
import nl.pelvevel.typewriter.api.commands.SaveDocumentResult
import nl.pelvevel.typewriter.api.commands.SaveNote
import nl.pelvevel.typewriter.api.commands.SetChatEnabled
import nl.pelvevel.typewriter.api.commands.SetExamEnabled
import nl.pelvevel.typewriter.api.commands.SetJobEnabled
import nl.pelvevel.typewriter.api.commands.SetMeetEnabled
import nl.pelvevel.typewriter.api.commands.SetReminderEnabled
import nl.pelvevel.typewriter.api.commands.UpdateFont
import nl.pelvevel.typewriter.api.commands.UpdateUser
import nl.pelvevel.typewriter.api.events.AssignmentResultSaved
import nl.pelvevel.typewriter.api.events.BirthDateUpdated
import nl.pelvevel.typewriter.api.events.CertificateUpdated
import nl.pelvevel.typewriter.api.events.ClassroomUpdated
import nl.pelvevel.typewriter.api.events.CredentialsUpdated
import nl.pelvevel.typewriter.api.events.DocumentModeUpdated
import nl.pelvevel.typewriter.api.events.DocumentResultSaved
import nl.pelvevel.typewriter.api.events.EmailUpdated
import nl.pelvevel.typewriter.api.events.FontUpdated
import nl.pelvevel.typewriter.api.events.FullNameUpdated
import nl.pelvevel.typewriter.api.events.GradeReceived
import nl.pelvevel.typewriter.api.events.GroupUpdated
import nl.pelvevel.typewriter.api.events.LicenseUpdated
import nl.pelvevel.typewriter.api.events.LocationUpdated
import nl.pelvevel.typewriter.api.events.MessageMailStatusUpdated
import nl.pelvevel.typewriter.api.events.MessageRead
import nl.pelvevel.typewriter.api.events.MessageReceived
import nl.pelvevel.typewriter.api.events.NoteDeleted
import nl.pelvevel.typewriter.api.events.NoteSaved
import nl.pelvevel.typewriter.api.events.PhoneNumberUpdated
import nl.pelvevel.typewriter.api.events.PhotoAllowedUpdated
import nl.pelvevel.typewriter.api.events.RoleUpdated
import nl.pelvevel.typewriter.api.events.StandardsUpdated
import nl.pelvevel.typewriter.api.events.StartDateUpdated
import nl.pelvevel.typewriter.api.events.TeachesUpdated
import nl.pelvevel.typewriter.api.events.TypeModeUpdated
import nl.pelvevel.typewriter.api.events.UserCreated
import nl.pelvevel.typewriter.api.events.UserDeleted
import nl.pelvevel.typewriter.api.events.UserEvent
import nl.pelvevel.typewriter.api.events.UserRestored

/**
 * `encodeDefaults` writes properties even when they hold their default value. `ignoreUnknownKeys`
 * makes decoding skip input fields that have no matching property instead of failing.
 */
val json = Json {
    prettyPrint = true
    encodeDefaults = true
    ignoreUnknownKeys = true
    // The polymorphic blocks let a property or value declared as `Command` or `UserEvent` carry
    // its concrete subclass, marked by a class discriminator. A subclass left out of these lists
    // cannot be encoded or decoded through its base type.
    serializersModule = SerializersModule {
        // Each command subclass appears here once, paired with its generated serializer.
        polymorphic(Command::class) {
            subclass(SetChatEnabled::class, SetChatEnabled.serializer())
            subclass(SetMeetEnabled::class, SetMeetEnabled.serializer())
            subclass(SetExamEnabled::class, SetExamEnabled.serializer())
            subclass(SetJobEnabled::class, SetJobEnabled.serializer())
            subclass(SetReminderEnabled::class, SetReminderEnabled.serializer())
            subclass(CreateUser::class, CreateUser.serializer())
            subclass(DeleteUser::class, DeleteUser.serializer())
            subclass(ReadMessage::class, ReadMessage.serializer())
            subclass(RestoreUser::class, RestoreUser.serializer())
            subclass(SaveAssignmentResult::class, SaveAssignmentResult.serializer())
            subclass(SaveDocumentResult::class, SaveDocumentResult.serializer())
            subclass(SaveNote::class, SaveNote.serializer())
            subclass(UpdateFont::class, UpdateFont.serializer())
            subclass(UpdateUser::class, UpdateUser.serializer())
        }
        // The order of registration does not matter; `StandardsUpdated` sitting out of
        // alphabetical order has no effect.
        polymorphic(UserEvent::class) {
            subclass(AssignmentResultSaved::class, AssignmentResultSaved.serializer())
            subclass(BirthDateUpdated::class, BirthDateUpdated.serializer())
            subclass(CertificateUpdated::class, CertificateUpdated.serializer())
            subclass(ClassroomUpdated::class, ClassroomUpdated.serializer())
            subclass(CredentialsUpdated::class, CredentialsUpdated.serializer())
            subclass(DocumentModeUpdated::class, DocumentModeUpdated.serializer())
            subclass(DocumentResultSaved::class, DocumentResultSaved.serializer())
            subclass(StandardsUpdated::class, StandardsUpdated.serializer())
            subclass(EmailUpdated::class, EmailUpdated.serializer())
            subclass(FontUpdated::class, FontUpdated.serializer())
            subclass(FullNameUpdated::class, FullNameUpdated.serializer())
            subclass(GradeReceived::class, GradeReceived.serializer())
            subclass(GroupUpdated::class, GroupUpdated.serializer())
            subclass(LicenseUpdated::class, LicenseUpdated.serializer())
            subclass(LocationUpdated::class, LocationUpdated.serializer())
            subclass(MessageMailStatusUpdated::class, MessageMailStatusUpdated.serializer())
            subclass(MessageRead::class, MessageRead.serializer())
            subclass(MessageReceived::class, MessageReceived.serializer())
            subclass(NoteDeleted::class, NoteDeleted.serializer())
            subclass(NoteSaved::class, NoteSaved.serializer())
            subclass(PhoneNumberUpdated::class, PhoneNumberUpdated.serializer())
            subclass(PhotoAllowedUpdated::class, PhotoAllowedUpdated.serializer())
            subclass(RoleUpdated::class, RoleUpdated.serializer())
            subclass(StartDateUpdated::class, StartDateUpdated.serializer())
            subclass(TeachesUpdated::class, TeachesUpdated.serializer())
            subclass(TypeModeUpdated::class, TypeModeUpdated.serializer())
            subclass(UserCreated::class, UserCreated.serializer())
            subclass(UserDeleted::class, UserDeleted.serializer())
            subclass(UserRestored::class, UserRestored.serializer())
        }
    }
}
/**
 * `JsonNull`, numbers and booleans are also `JsonPrimitive`s, but their `isString` is false, so
 * they take the throwing branch.
 */
val JsonPrimitive.string: String
    get() {
        // The only real purpose of this extension is to raise an exception when entry is not a String
        return when {
            // For example, a primitive built from "5" returns "5", while one built from the number
            // 5 throws even though its content is the same text.
            isString -> content
            else -> throw IllegalArgumentException("$this does not represent a String")
        }
    }
/**
 * `T` is reified so its serializer can be found at runtime without passing it explicitly. This
 * makes the function inline.
 */
inline fun <reified T> Json.decodeFromMap(map: Map<*, *>): T {
    // This local `json` shadows the top-level `json`. Decoding uses the receiver `Json` and its
    // module, which need not be the shared instance.
    val json = toJsonElement(map)
    // The serializer is looked up through the receiver's `serializersModule`, so any contextual
    // and polymorphic registrations in that module apply. Keys or values that do not fit `T` make
    // the decode throw.
    return decodeFromJsonElement(serializersModule.serializer(), json)
}
/**
 * `JsonElement` is checked first because `JsonObject` is itself a `Map` and `JsonArray` is itself
 * a `List`. Existing JSON trees pass through unchanged rather than being rebuilt. Map keys are
 * made strings with `toString()`, so a key of 1 becomes "1". Two keys with the same text collapse
 * into one, and the later entry wins. Any other type, such as a `Set` or a `Char`, reaches the
 * `else` branch and throws.
 */
fun toJsonElement(obj: Any?): JsonElement = when (obj) {
    is JsonElement -> obj
    is List<*> -> JsonArray(obj.map { toJsonElement(it) })
    is Map<*, *> -> JsonObject(obj.mapKeys { it.key.toString() }.mapValues { toJsonElement(it.value) })
    is Boolean -> JsonPrimitive(obj)
    is Number -> JsonPrimitive(obj)
    is String -> JsonPrimitive(obj)
    // A null value at any depth, including a null map value or list element, becomes `JsonNull`.
    null -> JsonNull
    else -> throw IllegalArgumentException("Unsupported type: ${obj::class.java}")
}
