package nl.pelvevel.typewriter.app.admin.form.validator

/**
 * Checks the form of one e-mail address: a local part, an @ and a domain with a dot.
 */
class EmailValidator private constructor() {
    private val pattern = Regex("""[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9-]+(\.[A-Za-z0-9-]+)*\.[A-Za-z]{2,}""")

    fun isValid(email: String?): Boolean = email != null && pattern.matches(email)

    companion object {
        private val instance = EmailValidator()

        fun getInstance() = instance
    }
}
