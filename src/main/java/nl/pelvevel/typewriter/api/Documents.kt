/*
 * Holds a fixed catalogue of Document entries as a singleton sorted set. The init block fills it
 * once, on first access to the object, by calling one private helper per DocumentType, and each
 * helper adds sixteen entries whose names start with a two-digit position. The set is ordered by
 * type, then name, then id, so iteration yields documents grouped by type and, within a type, in
 * prefix order, whatever order they were added in. The object is itself a TreeSet, so callers can
 * still add or remove entries.
 */
package nl.pelvevel.typewriter.api

import java.util.TreeSet

/**
 * The comparator alone decides equality here: a document counts as a duplicate only when its type,
 * name and id all compare equal, and add then keeps the first one and returns false. Names compare
 * as plain strings, so "09; Alles over de Engelse grasparkiet" sorts before "10; Leeg" because '0'
 * precedes '1'. A prefix such as 100 would land between 09 and 10.
 */
object Documents : TreeSet<Document>(compareBy(Document::type, Document::name, Document::id))
{
	/**
	 * The TreeSet constructor has already set the comparator when this block runs, so each add is
	 * placed in sorted order, and reordering these four calls leaves iteration order unchanged.
	 */
	init
	{
		report()
		letter()
		memo()
		email()
	}

	/**
	 * Prefixes 01 to 16 fix the display order within the Report group.
	 */
	private fun report()
	{
		add(Document("twitter", "01; Twitter", DocumentType.Report))
		add(Document("whatsapp", "02; WhatsApp", DocumentType.Report))
		add(Document("roodisdekleurvan", "03; Rood is de kleur van...", DocumentType.Report))
		add(Document("devijfwarmstezonvakanties", "04; De vijf warmste zonvakanties", DocumentType.Report))
		add(Document("kinderrechten", "05; Kinderrechten", DocumentType.Report))
		add(Document("bouwenaanveiligheid", "06; Bouwen voor veiligheid", DocumentType.Report))
		add(Document("wranglotvoorhuisdier", "07; Wrang lot voor huisdier", DocumentType.Report))
		add(Document("schaatspretinfriesland", "08; Schaatspret in Friesland", DocumentType.Report))
		add(Document("grasparkieten", "09; Alles over de Engelse grasparkiet", DocumentType.Report))
		add(Document("rleeg1", "10; Leeg", DocumentType.Report))
		add(Document("rtoets1", "11; Toets 1", DocumentType.Report))
		add(Document("rtoets2", "12; Toets 2", DocumentType.Report))
		add(Document("rtoets3", "13; Toets 3", DocumentType.Report))
		add(Document("rproefexamen", "14; Proefexamen", DocumentType.Report))
		add(Document("rexamen1", "15; Examen", DocumentType.Report))
		add(Document("rexamen2", "16; Herexamen", DocumentType.Report))
	}

	/**
	 * Numbering restarts at 01 for each type, because the set sorts by type before it compares
	 * names.
	 */
	private fun letter()
	{
		add(Document("computer", "01; C. Omputer", DocumentType.Letter))
		add(Document("knrm", "02; KNRM", DocumentType.Letter))
		add(Document("lottejansen", "03; Lotte Jansen", DocumentType.Letter))
		add(Document("veiligverkeer", "04; Veilig Verkeer Nederland", DocumentType.Letter))
		add(Document("specialebrief", "05; Speciale brief", DocumentType.Letter))
		add(Document("reisbureausnelleverbindingen", "06; Reisbureau Snelle verbindingen", DocumentType.Letter))
		add(Document("briefindeling", "07; Brief indeling", DocumentType.Letter))
		add(Document("autoisstuk", "08; Auto is stuk", DocumentType.Letter))
		add(Document("verkeersexamen", "09; Verkeersexamen", DocumentType.Letter))
		add(Document("verhuizen", "10; Verhuizen", DocumentType.Letter))
		add(Document("lleeg1", "11; Leeg", DocumentType.Letter))
		add(Document("ltoets2", "12; Toets 2", DocumentType.Letter))
		add(Document("ltoets3", "13; Toets 3", DocumentType.Letter))
		add(Document("lproefexamen", "14; Proefexamen", DocumentType.Letter))
		add(Document("lexamen1", "15; Examen", DocumentType.Letter))
		add(Document("lexamen2", "16; Herexamen", DocumentType.Letter))
	}

	private fun memo()
	{
		add(Document("frisdrankautomaat", "01; Frisdrank automaat", DocumentType.Memo))
		add(Document("kennisnet", "02; Kennisnet", DocumentType.Memo))
		add(Document("feestopschool", "03; Feest op school", DocumentType.Memo))
		add(Document("stilteindeschool", "04; Stilte in de school", DocumentType.Memo))
		add(Document("verslagvergadering", "05; Verslag vergadering", DocumentType.Memo))
		add(Document("verzamelen", "06; Verzamelen", DocumentType.Memo))
		add(Document("mleeg1", "07; Leeg 1", DocumentType.Memo))
		add(Document("mleeg2", "08; Leeg 2", DocumentType.Memo))
		add(Document("mleeg3", "09; Leeg 3", DocumentType.Memo))
		add(Document("mleeg4", "10; Leeg 4", DocumentType.Memo))
		add(Document("mtoets1", "11; Toets 1", DocumentType.Memo))
		add(Document("mtoets2", "12; Toets 2", DocumentType.Memo))
		add(Document("mtoets3", "13; Toets 3", DocumentType.Memo))
		add(Document("mproefexamen", "14; Proefexamen", DocumentType.Memo))
		add(Document("mexamen1", "15; Examen", DocumentType.Memo))
		add(Document("mexamen2", "16; Herexamen", DocumentType.Memo))
	}

	/**
	 * Several names repeat Memo names, such as "02; Kennisnet", and both stay in the set because
	 * the type differs.
	 */
	private fun email()
	{
		add(Document("drankenautomaat", "01; Drankenautomaat", DocumentType.Email))
		add(Document("ekennisnet", "02; Kennisnet", DocumentType.Email))
		add(Document("efeestopschool", "03; Feest op school", DocumentType.Email))
		add(Document("estilteindeschool", "04; Stilte in de school", DocumentType.Email))
		add(Document("verslagbespreking", "05; Verslag bespreking", DocumentType.Email))
		add(Document("everzamelen", "06; Verzamelen", DocumentType.Email))
		add(Document("eleeg1", "07; Leeg 1", DocumentType.Email))
		add(Document("eleeg2", "08; Leeg 2", DocumentType.Email))
		add(Document("eleeg3", "09; Leeg 3", DocumentType.Email))
		add(Document("eleeg4", "10; Leeg 4", DocumentType.Email))
		add(Document("etoets1", "11; Toets 1", DocumentType.Email))
		add(Document("etoets2", "12; Toets 2", DocumentType.Email))
		add(Document("etoets3", "13; Toets 3", DocumentType.Email))
		add(Document("eproefexamen", "14; Proefexamen", DocumentType.Email))
		add(Document("eexamen1", "15; Examen", DocumentType.Email))
		add(Document("eexamen2", "16; Herexamen", DocumentType.Email))
	}
}
