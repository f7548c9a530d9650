/*
 * Lists the certificate and diploma types and picks one for a grade: determine counts positive
 * document grades and checks Grade.metRequirements against the standards, while the helpers sort
 * types into certificaat or diploma groups.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class CertificateType {
    BewijsVanDeelname,
    CertificaatToetsenbordvaardigheid,
    CertificaatComputertypen,
    CertificaatTekstverwerking,
    DiplomaToetsenbordvaardigheid,
    DiplomaComputertypen,
    DiplomaTekstverwerking;

    fun isCertificaat() = listOf(CertificaatToetsenbordvaardigheid, CertificaatComputertypen, CertificaatTekstverwerking).contains(this)
    fun isDiploma() = listOf(DiplomaToetsenbordvaardigheid, DiplomaComputertypen, DiplomaTekstverwerking).contains(this)

    companion object {
        // A null grade yields BewijsVanDeelname; otherwise meeting requirements selects the
        // diploma branch, and the document count only decides the level.
        fun determine(grade: Grade?, standards: Standards): CertificateType {
            if (grade == null) return BewijsVanDeelname
            val metRequirements = Grade.metRequirements(grade, standards)
            val report = grade.report?.let { Grade.takeIfPositiveGrade(it) }
            val letter = grade.letter?.let { Grade.takeIfPositiveGrade(it) }
            val memo = grade.memo?.let { Grade.takeIfPositiveGrade(it) }
            // Counts how many of report, letter and memo are present and pass takeIfPositiveGrade;
            // a positive report and memo without letter give 2.
            val correctDocumentGrades = listOfNotNull(report, letter, memo).size
            // The Tekstverwerking level additionally requires a positive letter grade
            return when {
                metRequirements && correctDocumentGrades >= 3 && letter != null -> DiplomaTekstverwerking
                metRequirements && correctDocumentGrades >= 2 -> DiplomaComputertypen
                metRequirements -> DiplomaToetsenbordvaardigheid
                correctDocumentGrades >= 3 && letter != null -> CertificaatTekstverwerking
                correctDocumentGrades >= 2 -> CertificaatComputertypen
                else -> CertificaatToetsenbordvaardigheid
            }
        }
    }
}
