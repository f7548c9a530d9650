package nl.pelvevel.typewriter.app

import javafx.beans.property.Property
import javafx.scene.text.Font
import nl.pelvevel.typewriter.api.Assignment
import nl.pelvevel.typewriter.api.Document
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.User
import tornadofx.booleanBinding

/**
 * JavaFx helpers
 */
fun Property<User>.teaches(user:User) = booleanBinding {it?.teaches(user) ?: false}
/**
 * The binding recomputes only when the property is set to another user; the group is fixed when
 * the binding is made, and changes inside the same user object are not observed. With no user set,
 * the result is false.
 */
fun Property<User>.teaches(group:String) = booleanBinding {it?.teaches(group) ?: false}
/**
 * False while no user is set, so bound controls start out hidden or disabled.
 */
fun Property<User>.isAdmin() = booleanBinding {it?.isAdmin() ?: false}
fun Property<User>.isEmployee() = booleanBinding {it?.isEmployee() ?: false}
fun Property<User>.isTeacher() = booleanBinding {it?.isTeacher() ?: false}
/**
 * The assignment is matched by id, so another instance with the same id also counts as done.
 */
fun Property<User>.assignmentDone(assignment:Assignment) = booleanBinding {it?.assignmentDone(assignment) ?: false}
fun Property<User>.documentDone(document:Document) = booleanBinding {it?.documentDone(document) ?: false}

/**
 * Helper functions
 */

/** Check if this user teaches the given user */
fun User.teaches(user:User) = teaches(user.principal.group)

/** Check if this user teaches the given group */
fun User.teaches(group:String) = principal.role==Role.Admin || principal.teaches.contains(group)

/** Check if this user is an administrator */
fun User.isAdmin() = principal.role==Role.Admin

/** Check if this user is an employee or administrator */
fun User.isEmployee() = isAdmin() || principal.role==Role.Employee

/** Check if this user is a teacher, employee or administrator */
fun User.isTeacher() = isEmployee() || principal.role==Role.Teacher

/** Get user font */
val User.font: Font get() = Font.font(settings.fontFamily,settings.fontSize.toDouble())

/** Get user's last assignment result, which is the result with the highest date */
val User.lastAssignmentResult get() = assignmentResults.maxByOrNull{it.dateTime}

/** Get user's last grade, which is certificate grade or the grade with the highest date */
val User.lastGrade get() = User.getCertificateGrade(this) ?: grades.maxByOrNull{it.dateTime}

/** Check if this user has done the given assignment */
fun User.assignmentDone(assignment:Assignment) = assignmentResults.any{it.assignment()?.id == assignment.id}

/** Check if this user has done the given document */
fun User.documentDone(document:Document) = documentResults.any{it.document()?.id == document.id}
