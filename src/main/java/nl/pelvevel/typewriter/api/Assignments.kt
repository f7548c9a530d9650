/*
 * Builds the fixed catalogue of typing assignments once and exposes it as a single sorted set. The
 * object is itself the set. Its init block runs each group helper in turn, and each helper adds
 * hard-coded Assignment entries of one AssignmentType. Iteration order comes from the comparator,
 * by type and then by id, not from the order of the add calls. Entries with the same type and id
 * count as one element, and only the first one added is kept.
 */
package nl.pelvevel.typewriter.api

import java.util.TreeSet

/**
 * Elements compare first by type, using that property's own ordering, and then by id as a String.
 * String comparison goes character by character, so 'a3098' sorts before 'a31010' because the
 * fourth characters are '0' and '1', whatever the numbers suggest. The title text never takes
 * part. Two entries with equal type and id but different titles are therefore one element, and the
 * later add returns false. Lookups through contains or remove likewise match on type and id only.
 */
object Assignments: TreeSet<Assignment>(compareBy(Assignment::type, Assignment::id)) {

    /**
     * Kotlin runs this block on first access to the object, after the TreeSet constructor has
     * installed the comparator, so each add already sorts. The helpers below only call the
     * inherited add. If one of them read a property of this object declared after this block, it
     * would see that property before its initializer ran.
     */
    init {
        strings()
        accuracy()
        speed()
        // textbookBasic, textbookAccuracy and textbookSpeed all add AssignmentType.Textbook
        // entries. In iteration they merge into one run ordered by id, not three blocks in call
        // order.
        textbookBasic()
        textbookAccuracy()
        textbookSpeed()
        english()
        extra()

        // The single Test entry is added after every group. Its place in iteration still depends
        // only on where AssignmentType.Test falls in the type ordering, and the id 'test' only
        // breaks ties inside that type.
        add(Assignment("test", "Test", AssignmentType.Test))
    }

    /**
     * Adds 14 Strings entries, which iterate by id rather than as written. Taking the first string
     * as the id, the order runs alle, allehoofdletters, basis, basis10hoofdletters, basis8,
     * basis8hoofdletters, basisboven, and so on, with basisrij10 last. 'basis' comes first because
     * a prefix sorts before any longer string. 'basis10hoofdletters' precedes 'basis8' because '1'
     * is less than '8', and digits sort ahead of lowercase letters.
     */
    private fun strings() {
        add(Assignment("basis8", "Basisrij 8 toetsen", AssignmentType.Strings))
        add(Assignment("basis8hoofdletters", "Basisrij 8 toetsen met hoofdletters", AssignmentType.Strings))
        add(Assignment("basisrij10","Basisrij 10 toetsen", AssignmentType.Strings))
        add(Assignment("basis10hoofdletters", "Basisrij 10 toetsen met hoofdletters", AssignmentType.Strings))
        add(Assignment("basis", "Basisrij", AssignmentType.Strings))
        add(Assignment("basishoofdletters", "Basisrij met hoofdletters", AssignmentType.Strings))
        add(Assignment("basisboven", "Basisrij + Bovenrij", AssignmentType.Strings))
        add(Assignment("basisbovenhoofdletters", "Basisrij + Bovenrij met hoofdletters", AssignmentType.Strings))
        add(Assignment("basisonder", "Basisrij + Onderrij", AssignmentType.Strings))
        add(Assignment("basisonderhoofdletters", "Basisrij + Onderrij met hoofdletters", AssignmentType.Strings))
        add(Assignment("basiscijfer", "Basisrij + Cijferrij", AssignmentType.Strings))
        add(Assignment("basiscijferhoofdletters", "Basisrij + Cijferrij met hoofdletters", AssignmentType.Strings))
        add(Assignment("alle", "Alle tekens", AssignmentType.Strings))
        add(Assignment("allehoofdletters", "Alle tekens met hoofdletters", AssignmentType.Strings))
    }

    /**
     * Adds 34 Accuracy entries whose ids have five, six or seven characters. Here the written
     * order already matches the string order. 'a3019' precedes 'a30191' because it is a prefix of
     * it, and 'a30191' precedes 'a3027' because the fourth characters are '1' and '2'. A new id
     * lands by the same character comparison, so 'a3100' would sort after 'a3098' but before
     * 'a31010'.
     */
    private fun accuracy() {
        add(Assignment("a3019", "A3019", AssignmentType.Accuracy))
        add(Assignment("a30191", "A30191", AssignmentType.Accuracy))
        add(Assignment("a3027", "A3027", AssignmentType.Accuracy))
        add(Assignment("a30271", "A30271", AssignmentType.Accuracy))
        add(Assignment("a3039", "A3039", AssignmentType.Accuracy))
        add(Assignment("a30391", "A30391", AssignmentType.Accuracy))
        add(Assignment("a3045", "A3045", AssignmentType.Accuracy))
        add(Assignment("a30451", "A30451", AssignmentType.Accuracy))
        add(Assignment("a3056", "A3056", AssignmentType.Accuracy))
        add(Assignment("a30561", "A30561", AssignmentType.Accuracy))
        add(Assignment("a3065", "A3065", AssignmentType.Accuracy))
        add(Assignment("a30651", "A30651", AssignmentType.Accuracy))
        add(Assignment("a3074", "A3074", AssignmentType.Accuracy))
        add(Assignment("a3087", "A3087", AssignmentType.Accuracy))
        add(Assignment("a30871", "A30871", AssignmentType.Accuracy))
        add(Assignment("a3098", "A3098", AssignmentType.Accuracy))
        add(Assignment("a30981", "A30981", AssignmentType.Accuracy))
        add(Assignment("a30982", "A30982", AssignmentType.Accuracy))
        add(Assignment("a30983", "A30983", AssignmentType.Accuracy))
        add(Assignment("a31010", "A31010", AssignmentType.Accuracy))
        add(Assignment("a310101", "A310101", AssignmentType.Accuracy))
        add(Assignment("a31113", "A31113", AssignmentType.Accuracy))
        add(Assignment("a311131", "A311131", AssignmentType.Accuracy))
        add(Assignment("a311132", "A311132", AssignmentType.Accuracy))
        add(Assignment("a3128", "A3128", AssignmentType.Accuracy))
        add(Assignment("a31281", "A31281", AssignmentType.Accuracy))
        add(Assignment("a31282", "A31282", AssignmentType.Accuracy))
        add(Assignment("a3139", "A3139", AssignmentType.Accuracy))
        add(Assignment("a31391", "A31391", AssignmentType.Accuracy))
        add(Assignment("a3145", "A3145", AssignmentType.Accuracy))
        add(Assignment("a31451", "A31451", AssignmentType.Accuracy))
        add(Assignment("a31452", "A31452", AssignmentType.Accuracy))
        add(Assignment("a3158", "A3158", AssignmentType.Accuracy))
        add(Assignment("a31581", "A31581", AssignmentType.Accuracy))
    }

    /**
     * Adds 15 Speed entries, eva001 to eva015. The three-digit zero padding makes string order
     * equal numeric order; without it, eva10 would sort before eva2.
     */
    private fun speed() {
        add(Assignment("eva001", "Eva001", AssignmentType.Speed))
        add(Assignment("eva002", "Eva002", AssignmentType.Speed))
        add(Assignment("eva003", "Eva003", AssignmentType.Speed))
        add(Assignment("eva004", "Eva004", AssignmentType.Speed))
        add(Assignment("eva005", "Eva005", AssignmentType.Speed))
        add(Assignment("eva006", "Eva006", AssignmentType.Speed))
        add(Assignment("eva007", "Eva007", AssignmentType.Speed))
        add(Assignment("eva008", "Eva008", AssignmentType.Speed))
        add(Assignment("eva009", "Eva009", AssignmentType.Speed))
        add(Assignment("eva010", "Eva010", AssignmentType.Speed))
        add(Assignment("eva011", "Eva011", AssignmentType.Speed))
        add(Assignment("eva012", "Eva012", AssignmentType.Speed))
        add(Assignment("eva013", "Eva013", AssignmentType.Speed))
        add(Assignment("eva014", "Eva014", AssignmentType.Speed))
        add(Assignment("eva015", "Eva015", AssignmentType.Speed))
    }

    /**
     * Adds 13 Textbook entries. They share their type with the two helpers after this one, so by
     * id all accuratesse entries iterate first, then these basis entries, then the snelheid ones,
     * even though this helper runs first. Because type is compared before id, an id here that
     * matched a Strings id would still be a separate element.
     */
    private fun textbookBasic() {
        add(Assignment("basis01", "Basis oefening 01", AssignmentType.Textbook))
        add(Assignment("basis02", "Basis oefening 02", AssignmentType.Textbook))
        add(Assignment("basis03", "Basis oefening 03", AssignmentType.Textbook))
        add(Assignment("basis04", "Basis oefening 04", AssignmentType.Textbook))
        add(Assignment("basis05", "Basis oefening 05", AssignmentType.Textbook))
        add(Assignment("basis06", "Basis oefening 06", AssignmentType.Textbook))
        add(Assignment("basis07", "Basis oefening 07", AssignmentType.Textbook))
        add(Assignment("basis08", "Basis oefening 08", AssignmentType.Textbook))
        add(Assignment("basis09", "Basis oefening 09", AssignmentType.Textbook))
        add(Assignment("basis10", "Basis oefening 10", AssignmentType.Textbook))
        add(Assignment("basis11", "Basis oefening 11", AssignmentType.Textbook))
        add(Assignment("basis12", "Basis oefening 12", AssignmentType.Textbook))
        add(Assignment("basis13", "Basis oefening 13", AssignmentType.Textbook))
    }

    /**
     * Adds 20 Textbook entries, accuratesse01 to accuratesse20. Two-digit padding keeps them in
     * numeric order. Their leading 'a' places them ahead of the basis and snelheid entries of the
     * same type.
     */
    private fun textbookAccuracy() {
        add(Assignment("accuratesse01", "Accuratesse oefening 01", AssignmentType.Textbook))
        add(Assignment("accuratesse02", "Accuratesse oefening 02", AssignmentType.Textbook))
        add(Assignment("accuratesse03", "Accuratesse oefening 03", AssignmentType.Textbook))
        add(Assignment("accuratesse04", "Accuratesse oefening 04", AssignmentType.Textbook))
        add(Assignment("accuratesse05", "Accuratesse oefening 05", AssignmentType.Textbook))
        add(Assignment("accuratesse06", "Accuratesse oefening 06", AssignmentType.Textbook))
        add(Assignment("accuratesse07", "Accuratesse oefening 07", AssignmentType.Textbook))
        add(Assignment("accuratesse08", "Accuratesse oefening 08", AssignmentType.Textbook))
        add(Assignment("accuratesse09", "Accuratesse oefening 09", AssignmentType.Textbook))
        add(Assignment("accuratesse10", "Accuratesse oefening 10", AssignmentType.Textbook))
        add(Assignment("accuratesse11", "Accuratesse oefening 11", AssignmentType.Textbook))
        add(Assignment("accuratesse12", "Accuratesse oefening 12", AssignmentType.Textbook))
        add(Assignment("accuratesse13", "Accuratesse oefening 13", AssignmentType.Textbook))
        add(Assignment("accuratesse14", "Accuratesse oefening 14", AssignmentType.Textbook))
        add(Assignment("accuratesse15", "Accuratesse oefening 15", AssignmentType.Textbook))
        add(Assignment("accuratesse16", "Accuratesse oefening 16", AssignmentType.Textbook))
        add(Assignment("accuratesse17", "Accuratesse oefening 17", AssignmentType.Textbook))
        add(Assignment("accuratesse18", "Accuratesse oefening 18", AssignmentType.Textbook))
        add(Assignment("accuratesse19", "Accuratesse oefening 19", AssignmentType.Textbook))
        add(Assignment("accuratesse20", "Accuratesse oefening 20", AssignmentType.Textbook))
    }

    /**
     * Adds 19 Textbook entries, snelheid01 to snelheid19, which come last among Textbook entries
     * because 's' follows 'a' and 'b'. An entry numbered 100, written snelheid100, would sort
     * between snelheid10 and snelheid11, since two-digit padding keeps numeric order only up to
     * 99.
     */
    private fun textbookSpeed() {
        add(Assignment("snelheid01", "Snelheidsoefening 01", AssignmentType.Textbook))
        add(Assignment("snelheid02", "Snelheidsoefening 02", AssignmentType.Textbook))
        add(Assignment("snelheid03", "Snelheidsoefening 03", AssignmentType.Textbook))
        add(Assignment("snelheid04", "Snelheidsoefening 04", AssignmentType.Textbook))
        add(Assignment("snelheid05", "Snelheidsoefening 05", AssignmentType.Textbook))
        add(Assignment("snelheid06", "Snelheidsoefening 06", AssignmentType.Textbook))
        add(Assignment("snelheid07", "Snelheidsoefening 07", AssignmentType.Textbook))
        add(Assignment("snelheid08", "Snelheidsoefening 08", AssignmentType.Textbook))
        add(Assignment("snelheid09", "Snelheidsoefening 09", AssignmentType.Textbook))
        add(Assignment("snelheid10", "Snelheidsoefening 10", AssignmentType.Textbook))
        add(Assignment("snelheid11", "Snelheidsoefening 11", AssignmentType.Textbook))
        add(Assignment("snelheid12", "Snelheidsoefening 12", AssignmentType.Textbook))
        add(Assignment("snelheid13", "Snelheidsoefening 13", AssignmentType.Textbook))
        add(Assignment("snelheid14", "Snelheidsoefening 14", AssignmentType.Textbook))
        add(Assignment("snelheid15", "Snelheidsoefening 15", AssignmentType.Textbook))
        add(Assignment("snelheid16", "Snelheidsoefening 16", AssignmentType.Textbook))
        add(Assignment("snelheid17", "Snelheidsoefening 17", AssignmentType.Textbook))
        add(Assignment("snelheid18", "Snelheidsoefening 18", AssignmentType.Textbook))
        add(Assignment("snelheid19", "Snelheidsoefening 19", AssignmentType.Textbook))
    }

    /**
     * Adds 12 English entries, eng001 to eng012, padded to three digits so they iterate in numeric
     * order.
     */
    private fun english() {
        add(Assignment("eng001", "Eng001", AssignmentType.English))
        add(Assignment("eng002", "Eng002", AssignmentType.English))
        add(Assignment("eng003", "Eng003", AssignmentType.English))
        add(Assignment("eng004", "Eng004", AssignmentType.English))
        add(Assignment("eng005", "Eng005", AssignmentType.English))
        add(Assignment("eng006", "Eng006", AssignmentType.English))
        add(Assignment("eng007", "Eng007", AssignmentType.English))
        add(Assignment("eng008", "Eng008", AssignmentType.English))
        add(Assignment("eng009", "Eng009", AssignmentType.English))
        add(Assignment("eng010", "Eng010", AssignmentType.English))
        add(Assignment("eng011", "Eng011", AssignmentType.English))
        add(Assignment("eng012", "Eng012", AssignmentType.English))
    }

    /**
     * Adds 118 Extra entries, extra001 to extra118. With three digits, string order matches
     * numeric order up to extra999. 'extra099' precedes 'extra100' because the sixth characters
     * are '0' and '1'. A four-digit id such as extra1000 would fall between extra100 and extra101.
     */
    private fun extra() {
        add(Assignment("extra001", "Extra001", AssignmentType.Extra))
        add(Assignment("extra002", "Extra002", AssignmentType.Extra))
        add(Assignment("extra003", "Extra003", AssignmentType.Extra))
        add(Assignment("extra004", "Extra004", AssignmentType.Extra))
        add(Assignment("extra005", "Extra005", AssignmentType.Extra))
        add(Assignment("extra006", "Extra006", AssignmentType.Extra))
        add(Assignment("extra007", "Extra007", AssignmentType.Extra))
        add(Assignment("extra008", "Extra008", AssignmentType.Extra))
        add(Assignment("extra009", "Extra009", AssignmentType.Extra))
        add(Assignment("extra010", "Extra010", AssignmentType.Extra))
        add(Assignment("extra011", "Extra011", AssignmentType.Extra))
        add(Assignment("extra012", "Extra012", AssignmentType.Extra))
        add(Assignment("extra013", "Extra013", AssignmentType.Extra))
        add(Assignment("extra014", "Extra014", AssignmentType.Extra))
        add(Assignment("extra015", "Extra015", AssignmentType.Extra))
        add(Assignment("extra016", "Extra016", AssignmentType.Extra))
        add(Assignment("extra017", "Extra017", AssignmentType.Extra))
        add(Assignment("extra018", "Extra018", AssignmentType.Extra))
        add(Assignment("extra019", "Extra019", AssignmentType.Extra))
        add(Assignment("extra020", "Extra020", AssignmentType.Extra))
        add(Assignment("extra021", "Extra021", AssignmentType.Extra))
        add(Assignment("extra022", "Extra022", AssignmentType.Extra))
        add(Assignment("extra023", "Extra023", AssignmentType.Extra))
        add(Assignment("extra024", "Extra024", AssignmentType.Extra))
        add(Assignment("extra025", "Extra025", AssignmentType.Extra))
        add(Assignment("extra026", "Extra026", AssignmentType.Extra))
        add(Assignment("extra027", "Extra027", AssignmentType.Extra))
        add(Assignment("extra028", "Extra028", AssignmentType.Extra))
        add(Assignment("extra029", "Extra029", AssignmentType.Extra))
        add(Assignment("extra030", "Extra030", AssignmentType.Extra))
        add(Assignment("extra031", "Extra031", AssignmentType.Extra))
        add(Assignment("extra032", "Extra032", AssignmentType.Extra))
        add(Assignment("extra033", "Extra033", AssignmentType.Extra))
        add(Assignment("extra034", "Extra034", AssignmentType.Extra))
        add(Assignment("extra035", "Extra035", AssignmentType.Extra))
        add(Assignment("extra036", "Extra036", AssignmentType.Extra))
        add(Assignment("extra037", "Extra037", AssignmentType.Extra))
        add(Assignment("extra038", "Extra038", AssignmentType.Extra))
        add(Assignment("extra039", "Extra039", AssignmentType.Extra))
        add(Assignment("extra040", "Extra040", AssignmentType.Extra))
        add(Assignment("extra041", "Extra041", AssignmentType.Extra))
        add(Assignment("extra042", "Extra042", AssignmentType.Extra))
        add(Assignment("extra043", "Extra043", AssignmentType.Extra))
        add(Assignment("extra044", "Extra044", AssignmentType.Extra))
        add(Assignment("extra045", "Extra045", AssignmentType.Extra))
        add(Assignment("extra046", "Extra046", AssignmentType.Extra))
        add(Assignment("extra047", "Extra047", AssignmentType.Extra))
        add(Assignment("extra048", "Extra048", AssignmentType.Extra))
        add(Assignment("extra049", "Extra049", AssignmentType.Extra))
        add(Assignment("extra050", "Extra050", AssignmentType.Extra))
        add(Assignment("extra051", "Extra051", AssignmentType.Extra))
        add(Assignment("extra052", "Extra052", AssignmentType.Extra))
        add(Assignment("extra053", "Extra053", AssignmentType.Extra))
        add(Assignment("extra054", "Extra054", AssignmentType.Extra))
        add(Assignment("extra055", "Extra055", AssignmentType.Extra))
        add(Assignment("extra056", "Extra056", AssignmentType.Extra))
        add(Assignment("extra057", "Extra057", AssignmentType.Extra))
        add(Assignment("extra058", "Extra058", AssignmentType.Extra))
        add(Assignment("extra059", "Extra059", AssignmentType.Extra))
        add(Assignment("extra060", "Extra060", AssignmentType.Extra))
        add(Assignment("extra061", "Extra061", AssignmentType.Extra))
        add(Assignment("extra062", "Extra062", AssignmentType.Extra))
        add(Assignment("extra063", "Extra063", AssignmentType.Extra))
        add(Assignment("extra064", "Extra064", AssignmentType.Extra))
        add(Assignment("extra065", "Extra065", AssignmentType.Extra))
        add(Assignment("extra066", "Extra066", AssignmentType.Extra))
        add(Assignment("extra067", "Extra067", AssignmentType.Extra))
        add(Assignment("extra068", "Extra068", AssignmentType.Extra))
        add(Assignment("extra069", "Extra069", AssignmentType.Extra))
        add(Assignment("extra070", "Extra070", AssignmentType.Extra))
        add(Assignment("extra071", "Extra071", AssignmentType.Extra))
        add(Assignment("extra072", "Extra072", AssignmentType.Extra))
        add(Assignment("extra073", "Extra073", AssignmentType.Extra))
        add(Assignment("extra074", "Extra074", AssignmentType.Extra))
        add(Assignment("extra075", "Extra075", AssignmentType.Extra))
        add(Assignment("extra076", "Extra076", AssignmentType.Extra))
        add(Assignment("extra077", "Extra077", AssignmentType.Extra))
        add(Assignment("extra078", "Extra078", AssignmentType.Extra))
        add(Assignment("extra079", "Extra079", AssignmentType.Extra))
        add(Assignment("extra080", "Extra080", AssignmentType.Extra))
        add(Assignment("extra081", "Extra081", AssignmentType.Extra))
        add(Assignment("extra082", "Extra082", AssignmentType.Extra))
        add(Assignment("extra083", "Extra083", AssignmentType.Extra))
        add(Assignment("extra084", "Extra084", AssignmentType.Extra))
        add(Assignment("extra085", "Extra085", AssignmentType.Extra))
        add(Assignment("extra086", "Extra086", AssignmentType.Extra))
        add(Assignment("extra087", "Extra087", AssignmentType.Extra))
        add(Assignment("extra088", "Extra088", AssignmentType.Extra))
        add(Assignment("extra089", "Extra089", AssignmentType.Extra))
        add(Assignment("extra090", "Extra090", AssignmentType.Extra))
        add(Assignment("extra091", "Extra091", AssignmentType.Extra))
        add(Assignment("extra092", "Extra092", AssignmentType.Extra))
        add(Assignment("extra093", "Extra093", AssignmentType.Extra))
        add(Assignment("extra094", "Extra094", AssignmentType.Extra))
        add(Assignment("extra095", "Extra095", AssignmentType.Extra))
        add(Assignment("extra096", "Extra096", AssignmentType.Extra))
        add(Assignment("extra097", "Extra097", AssignmentType.Extra))
        add(Assignment("extra098", "Extra098", AssignmentType.Extra))
        add(Assignment("extra099", "Extra099", AssignmentType.Extra))
        add(Assignment("extra100", "Extra100", AssignmentType.Extra))
        add(Assignment("extra101", "Extra101", AssignmentType.Extra))
        add(Assignment("extra102", "Extra102", AssignmentType.Extra))
        add(Assignment("extra103", "Extra103", AssignmentType.Extra))
        add(Assignment("extra104", "Extra104", AssignmentType.Extra))
        add(Assignment("extra105", "Extra105", AssignmentType.Extra))
        add(Assignment("extra106", "Extra106", AssignmentType.Extra))
        add(Assignment("extra107", "Extra107", AssignmentType.Extra))
        add(Assignment("extra108", "Extra108", AssignmentType.Extra))
        add(Assignment("extra109", "Extra109", AssignmentType.Extra))
        add(Assignment("extra110", "Extra110", AssignmentType.Extra))
        add(Assignment("extra111", "Extra111", AssignmentType.Extra))
        add(Assignment("extra112", "Extra112", AssignmentType.Extra))
        add(Assignment("extra113", "Extra113", AssignmentType.Extra))
        add(Assignment("extra114", "Extra114", AssignmentType.Extra))
        add(Assignment("extra115", "Extra115", AssignmentType.Extra))
        add(Assignment("extra116", "Extra116", AssignmentType.Extra))
        add(Assignment("extra117", "Extra117", AssignmentType.Extra))
        add(Assignment("extra118", "Extra118", AssignmentType.Extra))
    }

}
