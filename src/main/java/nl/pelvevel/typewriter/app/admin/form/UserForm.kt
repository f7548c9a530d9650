/*
 * Shows an editing window for one user, built either from an existing user or, for a new user,
 * from only a group name, and turns the edits into change events. The window's content comes from
 * up to three form layouts, each handed this fragment so it can read the shared model and call the
 * save methods. Each save method compares one part of the model with the original user, which is
 * null for a new user, and sends one event through the admin controller for each part that
 * differs. Against a null original every compared value counts as changed unless it is null
 * itself.
 */
package nl.pelvevel.typewriter.app.admin.form

import java.util.UUID

import javafx.application.Platform

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus

import nl.pelvevel.typewriter.api.Certificate
import nl.pelvevel.typewriter.api.License
import nl.pelvevel.typewriter.api.Profile
import nl.pelvevel.typewriter.api.Settings
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.events.BirthDateUpdated
import nl.pelvevel.typewriter.api.events.CertificateUpdated
import nl.pelvevel.typewriter.api.events.ClassroomUpdated
import nl.pelvevel.typewriter.api.events.CredentialsUpdated
import nl.pelvevel.typewriter.api.events.DocumentModeUpdated
import nl.pelvevel.typewriter.api.events.EmailUpdated
import nl.pelvevel.typewriter.api.events.FontUpdated
import nl.pelvevel.typewriter.api.events.FullNameUpdated
import nl.pelvevel.typewriter.api.events.GroupUpdated
import nl.pelvevel.typewriter.api.events.LicenseUpdated
import nl.pelvevel.typewriter.api.events.LocationUpdated
import nl.pelvevel.typewriter.api.events.PhoneNumberUpdated
import nl.pelvevel.typewriter.api.events.PhotoAllowedUpdated
import nl.pelvevel.typewriter.api.events.RoleUpdated
import nl.pelvevel.typewriter.api.events.StandardsUpdated
import nl.pelvevel.typewriter.api.events.StartDateUpdated
import nl.pelvevel.typewriter.api.events.TypeModeUpdated
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.controller.UserController
import nl.pelvevel.typewriter.app.model.UserModel

import tornadofx.Fragment
import tornadofx.form
import tornadofx.hbox

/**
 * Holds the model that all layouts edit and the original user, which the save methods diff
 * against.
 */
class UserForm private constructor(internal val user: UserModel) : Fragment() {
    internal val userController: UserController by inject()
    internal val adminController: AdminController by inject()

    init {
        titleProperty.bind(user.username)
        // Runs after the constructor, so the layouts below already exist when it runs, and it
        // marks errors without moving focus when the window opens.
        Platform.runLater { user.validate(focusFirstError = false) }
    }

    override val root = hbox {
        form(op = UserFormLayout(this@UserForm))
        form(op = UserFormDetailsLayout(this@UserForm))
        // Notes can be kept only for a user that already exists.
        if (user.input != null) {
            form(op = UserFormNotes(this@UserForm))
        }
    }

    /**
     * Edits an existing user, whose data becomes the model's input.
     */
    constructor(user: User) : this(UserModel(user))
    /**
     * Starts a new user in the given group, so the model has no input.
     */
    constructor(group: String) : this(UserModel(group))

    /**
     * A new user is created in one call; an existing one gets only the events for fields that
     * changed.
     */
    internal fun savePrincipal() {
        if (user.input == null) {
            adminController.create(
                user.id, user.username.value, user.password.value, user.role.value, user.group.value
            )
        } else {
            // Username and password travel in one event, so a change to either resends both.
            if (
                user.input!!.principal.username != user.username.value
                || user.input!!.password != user.password.value
            ) {
                adminController.update(user.id, CredentialsUpdated(
                    user.username.value, user.password.value
                ))
            }
            if (user.input!!.principal.group != user.group.value) {
                adminController.update(user.id, GroupUpdated(user.group.value))
            }
            if (user.input!!.principal.role != user.role.value) {
                adminController.update(user.id, RoleUpdated(user.role.value))
            }
        }
    }

    /**
     * Derives the license from the start date: it starts at midnight UTC on that date and ends
     * exactly 24 weeks (168 days) later at the same time.
     */
    internal fun saveLicense() {
        val old = user.input?.license
        val current = user.settings.toItem()

        val new = License(
            user.id,
            "BA&T",
            user.username.valueSafe!!,
            current.startDate.atStartOfDayIn(TimeZone.UTC),
            current.startDate.atStartOfDayIn(TimeZone.UTC).plus(24, DateTimeUnit.WEEK, TimeZone.UTC)
        )

        // With no original license, old is null and the license is always sent.
        if (old != new) {
            adminController.update(user.id, LicenseUpdated(new))
        }
    }

    /**
     * Each setting is compared on its own, so saving an unchanged form sends nothing for an
     * existing user.
     */
    internal fun saveSettings() {
        val old = user.input?.settings
        val new = user.settings.toItem()

        if (old?.startDate != new.startDate) {
            adminController.update(user.id, StartDateUpdated(new.startDate))
        }
        if (old?.standards != new.standards) {
            adminController.update(user.id, StandardsUpdated(new.standards))
        }
        if (old?.documentMode != new.documentMode) {
            adminController.update(user.id, DocumentModeUpdated(new.documentMode))
        }
        if (old?.typeMode != new.typeMode) {
            adminController.update(user.id, TypeModeUpdated(new.typeMode))
        }
        // When old is null the first test is already true, so the second, which reads old
        // directly, is never reached.
        if (old?.fontFamily != new.fontFamily || old.fontSize != new.fontSize) {
            adminController.update(user.id, FontUpdated(new.fontFamily, new.fontSize))
        }
    }

    /**
     * Address, postal code and city are sent together as one location event when any of them
     * changes.
     */
    internal fun saveProfile() {
        val old = user.input?.profile
        val new = user.profile.toItem()

        if (old?.fullName != new.fullName) {
            adminController.update(user.id, FullNameUpdated(new.fullName))
        }
        if (old?.email != new.email) {
            adminController.update(user.id, EmailUpdated(new.email))
        }
        if (old?.birthDate != new.birthDate) {
            adminController.update(user.id, BirthDateUpdated(new.birthDate))
        }
        if (
            old?.address != new.address || old.postalCode != new.postalCode || old.city != new.city
        ) {
            adminController.update(user.id, LocationUpdated(
                new.address, new.postalCode, new.city
            ))
        }
        if (old?.phoneNumber != new.phoneNumber) {
            adminController.update(user.id, PhoneNumberUpdated(new.phoneNumber))
        }
        if (old?.classroom != new.classroom) {
            adminController.update(user.id, ClassroomUpdated(new.classroom))
        }
        if (old?.photoAllowed != new.photoAllowed) {
            adminController.update(user.id, PhotoAllowedUpdated(new.photoAllowed))
        }
    }

    /**
     * Compares the whole certificate, so any changed field resends all of it.
     */
    internal fun saveCertificate() {
        val old = user.input?.certificate
        val new = user.certificate.toItem()

        if (old != new) {
            adminController.update(user.id, CertificateUpdated(new))
        }
    }
}
