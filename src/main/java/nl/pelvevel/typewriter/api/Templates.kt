/*
 * Builds one shared, always-sorted collection of ready-made message texts for a typing course, so
 * every template is available as soon as the singleton is first touched. The object is itself a
 * TreeSet, and it is filled once from its init block by a single private method that adds each
 * entry in turn. Order and uniqueness come from the comparator alone: entries compare first by
 * type, then by subject. Each body is a raw string trimmed at both ends and handed to
 * TextContent.ofPlain. The brace tokens such as {cursist} and the dotted gaps are kept as literal
 * text, and nothing in this file replaces them.
 */
package nl.pelvevel.typewriter.api

import java.util.TreeSet

/**
 * The comparator decides both the iteration order and what counts as a duplicate. Two templates
 * with equal type and equal subject are treated as the same element, even when their content
 * differs, so a second add returns false and keeps the first one. Subjects compare as plain
 * Strings, case-sensitive and by character code. Digits therefore come before uppercase letters:
 * "1e …" sorts ahead of "Compliment!", and "Goed aan" sorts ahead of "Goed gewerkt!" because 'a' <
 * 'w'. The set stays mutable after init, so any later add or remove elsewhere changes what every
 * user of Templates sees.
 */
object Templates : TreeSet<Template>(compareBy({ it.type }, { it.subject })) {
  // Runs once, when the object is first accessed. It runs after the TreeSet constructor has
  // installed the comparator, so the add calls below are already sorted correctly.
  init {
    // This is the only place templates are added in this file. Without this call the set would
    // start out empty.
    messages()
  }

  // Adds 37 entries in total. Each entry is TemplateType.Message, so their mutual order depends on
  // the leading string alone. The call order happens to match the sorted order, but reordering the
  // calls would not change how the set iterates. Every body is a raw string, so backslashes are
  // not escapes. None of the bodies contains a dollar sign, so no Kotlin interpolation happens,
  // and tokens like {docentVoornaam} remain plain characters. trim() removes only the newline
  // right after the opening quotes and the one before the closing quotes; whitespace inside the
  // text is kept.
  private fun messages() {
    // 1e Tussentijdse toets
    add(Template("1e tussentijdse toets", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

We hebben al een aantal lessen gehad en zijn ook al een tijdje bezig met het maken van het document verslag.

De volgende les op ...... hebben jullie tijdens de les een klein tussentijds toets moment.
Deze toets telt nergens voor mee en is alleen om te kijken hoe het gaat en/of we je misschien nog ergens mee kunnen helpen.

Tijdens het toetsje maak je het volgende:
- Snelheidsoefening (wordt gekeken naar je % juist en aanslagen p/m)
- Indeling van het verslag (het gaat dan om de lege regels)

Hoe kun je de indeling leren?
Voor het leren van het verslag kan je bij de knop taken - bij het kopje leren het voorbeeld aanklikken en bekijken.
Het voorbeeld kan je ook vinden in je map.
In je takenlijst staat ook een uitleg video met daarin de uitleg van de indeling van het verslag, deze kun je ook bekijken.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // Uses the usual tokens: {cursist} in the greeting, and {docentAanhef} {docentVoornaam} in the
    // closing line. The two consecutive blank lines in the middle survive, because trim() only
    // strips the ends of the string. The body holds one literal "......" gap, which no code in
    // this file fills.
    add(Template("1e tussentijdse toets gehad - Rapportje van de toets", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag hebben jullie op school het eerste tussentijdse toetsje gehad.
Jullie hebben goed gewerkt, super!


Rapportje toets inleveren met handtekening
Tijdens de toets heb je een snelheidsoefening gemaakt en een verslag.
Op het rapportje staat wat je hebt gehaald bij het verslag en voor de snelheidsoefening (aanslagen p/m en % juist).
Het rapportje moet je op ...... inleveren met een handtekening van je ouder(s)/verzorger(s).


Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body of this entry is character-for-character the same as the one added at 169, but its
    // leading string is different. Both therefore stay in the set as separate entries, and editing
    // one does not change the other. The body also uses {startDag}, which does not appear in most
    // templates.
    add(Template("1e typeles (na schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag heb je je eerste type les gehad. Misschien vond je het spannend en misschien had je hier ook wel helemaal geen last van.

Wat heb je van ons mee naar huis gekregen:
- Een tas (deze mag je houden)
- Een lesmap (deze mag je ook houden)
- Een toetsenbord met doos (bewaar deze doos goed, want het toetsenbord + doos moet je met het examen weer inleveren)
Het toetsenbord en lesmap gebruik je tijdens de les, maar ook thuis om te oefenen en het maken van het huiswerk.

Wanneer heb je typeles?
In je lesmap zit een datumlijst, bekijk deze goed! Het kan zijn dat er na het versturen van de bevestigingsbrief er nog een datum is veranderd.

Wat neem je mee naar de typeles?
- Afgeplakt toetsenbord in de doos
- Blauwe lesmap
- Tas (in deze tas past zowel de map als toetsenbord met doos)

Hierbij nog even extra de link naar het typeprogramma: https://app.lesprogramma.example/

Inloggegevens
Je hebt een papiertje meegekregen hierop staan je inloggegevens.
Vanmiddag om 18.00 uur worden de inloggegevens ook nog even gemaild naar het e-mailadres wat bij ons bekend is (dat is hetzelfde e-mailadres waar dit bericht naar toe wordt gestuurd).

Oefenen voor het typen
Thuis kun je oefenen met de wekelijkse takenlijst (elke {startDag} is er bij de knop "Taken" een nieuwe takenlijst in het typeprogramma).
Heb je de oefeningen van de takenlijst gemaakt, dan kun je deze herhalen of oefeningen maken bij de knop: Oefeningen en dan kiezen voor "Accuratesse"

Belangrijk is dat je probeert 3x in de week zo'n 30 min te oefenen.
Door het oefenen, ga je steeds beter en sneller typen.

Filmpje zithouding en handenzetting
In je takenlijst staan uitleg filmpjes over de zithouding en het toetsenbord. Deze kun je thuis altijd bekijken.

Speciale tekens op het toetsenbord
Bij sommige oefeningen kom je de ; tegen, het kan zijn dat deze toets soms niet werkt, dit heeft te maken dat je dan per ongeluk met je vinger op de Shift+Crtl knop hebt gedrukt i.p.v. alleen op de Shift knop, waardoor alle tekens verkeerd gaan staan en dan krijg je geen ; maar een +.
Dit kun je oplossen door de Shift+Crtl toets 1x tegelijk in te drukken, dan staan alle tekens en toetsen weer goed.

Wat te doen bij een vraag?
Bij vragen laat het ons gerust weten, je kunt altijd vragen stellen tijdens de lessen, maar natuurlijk mag je aan je ouder(s)/verzorger(s) ook even vragen om een mail te sturen of even te bellen.


Veel type plezier!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body is the same as the one added at 217, under a different leading string, so both are
    // kept. {startDag} appears twice here, once in the list heading and once in the practice
    // paragraph.
    add(Template("1e typeles (onder schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag hebben jullie de eerste typeles gehad.

Het materiaal wat je meekrijgt naar huis voor het typen
- Afgeplakt toetsenbord (deze gebruik je altijd bij het oefenen voor het typen)
- Blauwe lesmap
- Tas (deze mag je houden)
Het afgeplakte toetsenbord en map is van school en deze moet je met het examen (t.z.t.) weer inleveren.

Wanneer heb je typeles?
In je lesmap zit een datumlijst, hierop staat wanneer je les hebt.

Wat neem je elke {startDag} mee naar de typeles?
- Afgeplakt toetsenbord in de doos
- Blauwe lesmap
- Tas (in deze tas past zowel de map als toetsenbord met doos)

Oefenen voor het typen
Je hebt een wekelijkse takenlijst, elke {startDag} heb je een nieuwe takenlijst (dit is je huiswerk voor het typen). Heb je de oefeningen van je takenlijst klaar? Dan kun je deze altijd nog een keer maken.
Lukt het niet om alle oefeningen af te krijgen, geeft dat natuurlijk niks. Het belangrijkste is om regelmatig te oefenen, zodat je goed leert typen.

Elke week heb je op school les, om goed te leren typen met 10 vingers en blind is het belangrijk om ook thuis te oefenen.
Probeer 3x in de week ongeveer 20/30 minuten per keer te oefenen.
Kun je thuis niet oefenen? Dan kun je met de juf op school overleggen of je daar kunt oefenen in je eigen tijd.

Filmpje zithouding en handenzetting
In je takenlijst staan uitleg filmpjes over de zithouding en het toetsenbord. Deze kun je thuis altijd bekijken.

Inloggegevens
Je hebt een papiertje meegekregen hierop staan je inloggegevens.
Vanmiddag om 18.00 uur worden de inloggegevens ook nog even gemaild naar het e-mailadres wat bij ons bekend is (dat is hetzelfde e-mailadres waar dit bericht naar toe wordt gestuurd).

Speciale tekens op het toetsenbord
Bij sommige oefeningen kom je de ; tegen, het kan zijn dat deze toets soms niet werkt, dit heeft te maken dat je dan per ongeluk met je vinger op de Shift+Crtl knop hebt gedrukt i.p.v. alleen op de Shift knop, waardoor alle tekens verkeerd gaan staan en dan krijg je geen ; maar een +.
Dit kun je oplossen door de Shift+Crtl toets 1x tegelijk in te drukken, dan staan alle tekens en toetsen weer goed.

Vragen?
Heb je vragen laat het dan gerust weten, we proberen je altijd te helpen. Je kunt de vraag in de klas stellen. Maar je ouder(s)/verzorger(s) mogen ons ook een berichtje sturen.

Tot volgende week en succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body includes a literal "00.00 - 00.00" time range and one "......" gap. The teacher
    // tokens are not at the end: a postscript paragraph follows them. Code that expects the
    // signature as the last line would not hold for this entry.
    add(Template("1e typeles gaat binnenkort van start (na schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

De eerste typeles gaat ...... van start! De tijd is van 00.00 - 00.00 uur.
Je hoeft naar deze les niet zoveel mee te nemen.
Omdat de typeles na schooltijd is mag je wat eten en drinken meenemen en kun je dit voor de les op eten en drinken.

Wat krijg je van ons mee naar huis:
- Een lesmap
- Een tas (hier kan je boek en toetsenbord met doos in)
- Een toetsenbord met doos (bewaar deze doos goed, want het toetsenbord + doos moet je met het examen weer inleveren)

Tot dan!

Groeten,
{docentAanhef} {docentVoornaam}

Ps: Beste ouder(s)/verzorger(s) bij de door u ontvangen brief met data en tijden is ook een factuur bijgevoegd.
Wilt u zorgen voor tijdige (deel) betaling(en).
De factuur kan in zijn geheel, maar ook in termijnen betaald worden. Zie hiervoor de factuur.
LET OP! Bij het overmaken van de factuur graag het factuurnummer vermelden!
""".trim())))
    // This is a duplicate body of the entry at 53. Only the leading string differs, and within the
    // Message type the two sort apart: "1e typeles (" comes before "1e typeles g" because '(' has
    // a lower code than 'g'.
    add(Template("1e typeles gehad (na schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag heb je je eerste type les gehad. Misschien vond je het spannend en misschien had je hier ook wel helemaal geen last van.

Wat heb je van ons mee naar huis gekregen:
- Een tas (deze mag je houden)
- Een lesmap (deze mag je ook houden)
- Een toetsenbord met doos (bewaar deze doos goed, want het toetsenbord + doos moet je met het examen weer inleveren)
Het toetsenbord en lesmap gebruik je tijdens de les, maar ook thuis om te oefenen en het maken van het huiswerk.

Wanneer heb je typeles?
In je lesmap zit een datumlijst, bekijk deze goed! Het kan zijn dat er na het versturen van de bevestigingsbrief er nog een datum is veranderd.

Wat neem je mee naar de typeles?
- Afgeplakt toetsenbord in de doos
- Blauwe lesmap
- Tas (in deze tas past zowel de map als toetsenbord met doos)

Hierbij nog even extra de link naar het typeprogramma: https://app.lesprogramma.example/

Inloggegevens
Je hebt een papiertje meegekregen hierop staan je inloggegevens.
Vanmiddag om 18.00 uur worden de inloggegevens ook nog even gemaild naar het e-mailadres wat bij ons bekend is (dat is hetzelfde e-mailadres waar dit bericht naar toe wordt gestuurd).

Oefenen voor het typen
Thuis kun je oefenen met de wekelijkse takenlijst (elke {startDag} is er bij de knop "Taken" een nieuwe takenlijst in het typeprogramma).
Heb je de oefeningen van de takenlijst gemaakt, dan kun je deze herhalen of oefeningen maken bij de knop: Oefeningen en dan kiezen voor "Accuratesse"

Belangrijk is dat je probeert 3x in de week zo'n 30 min te oefenen.
Door het oefenen, ga je steeds beter en sneller typen.

Filmpje zithouding en handenzetting
In je takenlijst staan uitleg filmpjes over de zithouding en het toetsenbord. Deze kun je thuis altijd bekijken.

Speciale tekens op het toetsenbord
Bij sommige oefeningen kom je de ; tegen, het kan zijn dat deze toets soms niet werkt, dit heeft te maken dat je dan per ongeluk met je vinger op de Shift+Crtl knop hebt gedrukt i.p.v. alleen op de Shift knop, waardoor alle tekens verkeerd gaan staan en dan krijg je geen ; maar een +.
Dit kun je oplossen door de Shift+Crtl toets 1x tegelijk in te drukken, dan staan alle tekens en toetsen weer goed.

Wat te doen bij een vraag?
Bij vragen laat het ons gerust weten, je kunt altijd vragen stellen tijdens de lessen, maar natuurlijk mag je aan je ouder(s)/verzorger(s) ook even vragen om een mail te sturen of even te bellen.


Veel type plezier!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // This is a duplicate body of the entry at 101. It sorts after the entry at 169 because "(na"
    // precedes "(onder" ('n' < 'o').
    add(Template("1e typeles gehad (onder schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag hebben jullie de eerste typeles gehad.

Het materiaal wat je meekrijgt naar huis voor het typen
- Afgeplakt toetsenbord (deze gebruik je altijd bij het oefenen voor het typen)
- Blauwe lesmap
- Tas (deze mag je houden)
Het afgeplakte toetsenbord en map is van school en deze moet je met het examen (t.z.t.) weer inleveren.

Wanneer heb je typeles?
In je lesmap zit een datumlijst, hierop staat wanneer je les hebt.

Wat neem je elke {startDag} mee naar de typeles?
- Afgeplakt toetsenbord in de doos
- Blauwe lesmap
- Tas (in deze tas past zowel de map als toetsenbord met doos)

Oefenen voor het typen
Je hebt een wekelijkse takenlijst, elke {startDag} heb je een nieuwe takenlijst (dit is je huiswerk voor het typen). Heb je de oefeningen van je takenlijst klaar? Dan kun je deze altijd nog een keer maken.
Lukt het niet om alle oefeningen af te krijgen, geeft dat natuurlijk niks. Het belangrijkste is om regelmatig te oefenen, zodat je goed leert typen.

Elke week heb je op school les, om goed te leren typen met 10 vingers en blind is het belangrijk om ook thuis te oefenen.
Probeer 3x in de week ongeveer 20/30 minuten per keer te oefenen.
Kun je thuis niet oefenen? Dan kun je met de juf op school overleggen of je daar kunt oefenen in je eigen tijd.

Filmpje zithouding en handenzetting
In je takenlijst staan uitleg filmpjes over de zithouding en het toetsenbord. Deze kun je thuis altijd bekijken.

Inloggegevens
Je hebt een papiertje meegekregen hierop staan je inloggegevens.
Vanmiddag om 18.00 uur worden de inloggegevens ook nog even gemaild naar het e-mailadres wat bij ons bekend is (dat is hetzelfde e-mailadres waar dit bericht naar toe wordt gestuurd).

Speciale tekens op het toetsenbord
Bij sommige oefeningen kom je de ; tegen, het kan zijn dat deze toets soms niet werkt, dit heeft te maken dat je dan per ongeluk met je vinger op de Shift+Crtl knop hebt gedrukt i.p.v. alleen op de Shift knop, waardoor alle tekens verkeerd gaan staan en dan krijg je geen ; maar een +.
Dit kun je oplossen door de Shift+Crtl toets 1x tegelijk in te drukken, dan staan alle tekens en toetsen weer goed.

Vragen?
Heb je vragen laat het dan gerust weten, we proberen je altijd te helpen. Je kunt de vraag in de klas stellen. Maar je ouder(s)/verzorger(s) mogen ons ook een berichtje sturen.

Tot volgende week en succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body carries three separate "......" gaps: the hand-in date, the last lesson date and
    // the first exam date. It sorts before the entry at 285 because "2e to" precedes "2e tu".
    add(Template("2e toets gehad - Rapportje van de toets - laatste gewone les (na schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag hebben jullie op school de tweede tussentijdse toets gehad.
Jullie hebben goed gewerkt, super!


Rapportje toets inleveren met handtekening
Tijdens de toets heb je een snelheidsoefening gemaakt, een verslag en een brief.
Op het rapportje staat wat je hebt gehaald bij de brief, verslag en voor de snelheidsoefening (aanslagen p/m en % juist).
Het rapportje moet je ...... weer inleveren met een handtekening van je ouder(s)/verzorger(s).


Laatste gewone les
Op ...... hebben jullie de laatste gewone les. De lessen daarna zijn examens. Informatie over het examen volgt t.z.t.
Het eerste examen moment is gepland op: ......

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body holds one "......" gap and two places where blank lines are doubled. The body lines
    // start at column zero. If they were ever indented to match the code, that indentation would
    // stay in the text, because only trim() is applied and not trimIndent().
    add(Template("2e tussentijdse toets (na schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

We hebben al een aantal lessen gehad en zijn ook al een tijdje bezig met het maken van de documenten verslag en brief.

De volgende les op ...... hebben jullie tijdens de les een klein tussentijds toets moment.
Deze toets telt nergens voor mee en is alleen om te kijken hoe het gaat en/of we je misschien nog ergens mee kunnen helpen.


Tijdens het toetsje maak je het volgende:
- Snelheidsoefening (wordt gekeken naar je % juist en aanslagen p/m)
- Indeling van het verslag (het gaat dan om de lege regels)
- Indeling van de brief (het gaat dan om de lege regels)


Hoe kun je de indeling leren?
Voor het leren van de indelingen kan je bij de knop taken - bij het kopje leren het voorbeeld aanklikken en bekijken.
Het voorbeeld kan je ook vinden in je map.
In je takenlijst staan ook filmpjes met daarin de uitleg van de indelingen, deze kun je ook bekijken.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The greeting is "Hallo," without {cursist}, so this body carries no learner token. It still
    // uses {startDag} and the two teacher tokens. The sentence split across two lines keeps its
    // line break exactly as written.
    add(Template("2e typeles gehad", TemplateType.Message, TextContent.ofPlain("""
Hallo,

Vandaag hebben jullie op school de tweede typeles gehad.

Thuis kun je oefenen met de wekelijkse takenlijst (elke {startDag} krijg je een nieuwe takenlijst).
Heb je de oefeningen van de takenlijst gemaakt, dan kun je deze herhalen of oefeningen maken bij
de knop: Oefeningen - Accuratesse (bovenin grijze balk).

Belangrijk is dat je probeert 3x in de week zo'n 30 min te oefenen.
Door het oefenen, ga je steeds beter en sneller typen.

Veel type plezier!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses only the standard greeting and closing tokens and has no gaps. "Compliment!"
    // is the first entry that starts with a letter, so in sorted order it follows all entries
    // beginning with a digit.
    add(Template("Compliment!", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Super om te zien dat je aan het oefenen bent geweest!

De oefeningen zien er goed uit, mooie % juist en ook je aanslagen p/m zien er goed uit. Keurig!
Ook ben je aan het oefenen geweest met het maken van het document. De indeling ziet er goed uit. Netjes gedaan.

Heb je alle oefeningen en documenten van je takenlijst klaar?
Dan kun je ook oefeningen maken bij: Accuratesse en Extra.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses only the standard tokens. It sorts between "Compliment!" and "Gemaakte
    // oefeningen" because of the plain String comparison on the leading string.
    add(Template("Denk nog een beetje aan je % juist", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Wat fijn om te zien dat je zo goed hebt geoefend! Ga zo door!
Probeer er bij het maken van een oefening nog een beetje op de % juist te letten.
Wanneer je 3x in de week 20-30 minuten blijft oefenen zul je zien dat dit vanzelf gaat.

Deze week ga je thuis aan de slag met je takenlijst. Heb je de takenlijst af?
Dan kun je altijd onder het kopje Oefeningen - Accuratesse nog wat oefenen!

Heel veel succes met oefenen en tot volgende week!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses only the standard tokens. "Gemaakte" sorts ahead of "Geslaagd!" because 'm' <
    // 's' at the third character.
    add(Template("Gemaakte oefeningen", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Wat goed dat je na de les ook thuis aan het oefenen bent geweest, super!

Je gemaakte oefeningen zien er keurig uit, goed gedaan!
Je haalt mooie % juist en aanslagen p/m.

Heb je alle oefeningen van je takenlijst klaar?
Dan mag je deze altijd nog een keer maken.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The result lines end right after their colon, with nothing following. That empty text is
    // stored as is, because trim() affects only the start and end of the whole string. No code in
    // this file supplies those values.
    add(Template("Geslaagd!", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

De uitslag van het (1e) examen is bekend. Je hebt goed je best gedaan, super!

De uitslag van het examen;
Aanslagen p/m:
% juist:
Verslag:
Brief:
E-mail:

Je hebt alle onderdelen goed afgerond en dat betekent dat je bent GESLAAGD!
Gefeliciteerd hoor, goed gedaan! Je mag trots zijn op wat je hebt gehaald.

Omdat je alle onderdelen goed gemaakt hebt, hoef je geen 2e examen te doen.
Je bent klaar en je hebt de typecursus afgerond.

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens, and its menu path uses a plain hyphen in "Oefeningen -
    // Accuratesse". The entries at 410 and 450 write the same path with an en dash, so a literal
    // search on one form will not find the other.
    add(Template("Goed aan het oefenen!", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Wat ben je ontzettend goed aan het oefenen, super!
Ook je resultaten zien er goed uit!

Thuis kun je oefenen met de oefeningen van je takenlijst of oefeningen maken bij de knoppen:
Oefeningen - Accuratesse (bovenin grijze balk).

Denk in het begin vooral aan het typen met 10 vingers en aan de juiste handenzetting.
Je hoeft in het begin nog niet snel te typen, de snelheid komt vanzelf wel.

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The closing word here is "Groetjes," rather than "Groeten,", and the menu path uses an en
    // dash. Among the three "Goed …" subjects, this one sorts in the middle: "Goed geo" precedes
    // "Goed gew" because 'o' < 'w'.
    add(Template("Goed geoefend bij de les", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Wat fijn dat je er vandaag was. Tijdens de les heb je ook goed je best gedaan.
Je gemaakte oefeningen zien er al goed uit, een mooie % juist. Knap hoor!
Ook je aanslagen per minuut zijn mooi aan het groeien.

Thuis kun je aan de slag met je takenlijst. Ben je klaar en heb je nog tijd over?
Dan kun je onder het kopje Oefeningen – Accuratesse nog extra oefenen.

Succes!

Groetjes,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens with the "Groetjes," closing. The parenthesised note about
    // the menu bar appears here as well as in several other bodies. Each copy is independent text,
    // so changing it means editing every occurrence.
    add(Template("Goed gewerkt!", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Deze week hebben we les gehad. Tijdens de les is er goed gewerkt, compliment daarvoor.

Thuis kun je aan de slag met je takenlijst. Heb je de takenlijst af?
Dan kun je altijd oefeningen maken bij Oefeningen - Accuratesse (bovenin grijze balk).

Heel veel succes met oefenen en tot de volgende keer.

Groetjes,
{docentAanhef} {docentVoornaam}
""".trim())))
    // This body has no tokens at all: no greeting with {cursist} and no teacher signature. Its
    // first line ends in a space before the newline. That space survives because trim() only
    // removes whitespace at the very start and end of the string.
    add(Template("Hoe de vingers plaatsen op het toetsenbord", TemplateType.Message, TextContent.ofPlain("""
Je hebt nog wat moeite om de vingers op de juiste manier op het toetsenbord te zetten (basis opstelling). 
Let erop dat je tijdens het maken van oefeningen je handen goed neerzet.
Beide wijsvingers op de F en de J. Op deze toetsen voel je een klein streepje staan.
Kijk ook goed naar de kleuren op het toetsenbord, elke vinger heeft een eigen kleur en de duimen zijn alleen voor de spatiebalk.

Het is belangrijk om nu de basis goed te leren, daar heb je tijdens cursus en ook daarna alleen maar plezier van.

In je takenlijst kan je ook nog een filmpje bekijken met uitleg hoe je je vingers neer moet zetten.

Heel veel succes!
""".trim())))
    // The greeting is "Hallo," without {cursist}, while the teacher tokens are kept. The menu path
    // uses an en dash, the same as the entry at 410.
    add(Template("Iets rustiger proberen te typen", TemplateType.Message, TextContent.ofPlain("""
Hallo,

Wat fijn om te zien dat je thuis hebt geoefend!
Bij de oefeningen laat je zien dat je al heel snel kunt typen, hierdoor gaan je % juist wat omlaag.
Wanneer je de volgende keer een oefening maakt mag je proberen om de oefening wat rustiger te typen, je zult zien dat je % juist dan omhoog gaan.

Thuis kun je aan de slag met de oefeningen uit je takenlijst. Ben je daarmee klaar?
Dan kun je altijd onder het kopje Oefeningen – Accuratesse nog wat extra oefenen.
Door te oefenen ga je namelijk steeds beter typen! Zet hem op.

Groetjes,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens only. "Je bent" sorts before "Je hebt" because 'b' < 'h'
    // at the fourth character.
    add(Template("Je bent goed bezig!", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Ik zie dat je al goed aan het oefenen bent geweest.
Je % juist zien er keurig uit en ook je aanslagen p/m zijn al netjes. Heel goed ga zo door!

Heel veel succes met oefenen.

Groetjes,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens. Its practice advice is written directly into the string,
    // so it is separate text from the similar wording in the entries at 488 and 790.
    add(Template("Je hebt al een paar dagen niet geoefend", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

We missen je al een paar dagen! Klopt het dat het een tijdje geleden is dat je voor het laatst geoefend hebt?
Je kunt natuurlijk druk bezig zijn met andere dingen of dat er misschien iets anders is waardoor je niet hebt kunnen oefenen.

Probeer als het kan en lukt 3 dagen in de week een halfuur per dag te oefenen, want hierdoor ga je steeds beter en sneller typen!

Heel veel succes met oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses only the standard tokens. It sorts between the two "Je …" entries and
    // "Testmail" because uppercase 'O' falls between 'J' and 'T'.
    add(Template("Oefenen voor het typen", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Het is al een paar dagen geleden dat je voor het laatste geoefend hebt.

Het kan natuurlijk, dat je niet hebt kunnen oefenen omdat er wat tussen is gekomen of dat je misschien niet hebt kunnen oefenen, dat geeft helemaal niks.
Belangrijk is dat je probeert om 3 dagen in de week een halfuur per dag probeert te oefenen.

Heel veel succes met oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // This is the only body that uses the single token {docent} instead of the {docentAanhef}
    // {docentVoornaam} pair, and it has no {cursist} greeting. A blank line separates the fixed
    // closing text from that token.
    add(Template("Testmail van het e-mail adres voor de typecursus", TemplateType.Message, TextContent.ofPlain("""
Geachte ouders,

U ontvangt deze mail van ons om te testen of de ingevulde email adressen juist zijn.
Dit mail adres wordt gebruikt voor de berichtjes aan u tijdens de typecursus van uw zoon of dochter.
Mocht u willen dat wij een ander mail adres gebruiken dan deze dan horen wij dat graag van u.

Vriendelijke groet,
Namens het team van Voorbeeld Typeschool

{docent}
""".trim())))
    // The body uses the standard tokens. "Thuis" sorts after "Testmail" because 'h' > 'e' at the
    // second character.
    add(Template("Thuis proberen te blijven oefenen", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Wat fijn dat je deze week een aantal oefeningen hebt gemaakt.
Om steeds beter te leren typen is het echt belangrijk om 3x in de week 20-30 minuten zelf te oefenen thuis zodat je steeds beter wordt. Probeer maar eens!

Ben je klaar met de takenlijst en heb je tijd over?
Ga dan naar het kopje Oefeningen en klik op Accuratesse. Deze oefeningen kun je dan maken.

Heel veel succes met oefenen en tot de volgende keer.

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body holds two "......" gaps, one for each exam date. The pipe, the percent signs and
    // the parentheses in the speed requirement are ordinary characters in a raw string and are
    // stored exactly as typed.
    add(Template("Uitleg 1e examen (onder schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag was de laatste gewone les! Dat betekent dat we de volgende les het 1e examen hebben.

Het 1e examen is op: ......
Het 2e examen is op: ......

Examen(s)
Tijdens het examen(s) ga je de volgende onderdelen maken;
- Indeling verslag,
- Indeling brief,
- Indeling e-mail,
- Snelheidsoefening (120 aanslagen p/m en 90% juist | dyslexie/spelling norm: 108 aanslagen p/m en 81% juist).

Uitslag examen
Tijdens het examen kunnen we gelijk zien of je de snelheidsoefening gehaald hebt.
Of je de documenten hebt gehaald weten we niet gelijk. We moeten even op deze uitslag wachten. Deze uitslag krijg je wat later, op de dag van het examen is bekend wanneer de uitslag komt, dit hoor je op dat moment.

Twee examens
Het kan zijn dat je niet alle onderdelen afkrijgt bij het 1e examen, dat geeft niet daar is ook het tweede examen voor en kun je deze dan maken.
Het is natuurlijk ook mogelijk dat je alles bij het 1e examen afkrijgt.

Voor de snelheid
Kun je de volgende oefeningen oefenen: Eva003 t/m Eva008 + herhalen (te vinden bij Snelheid).

Voor de documenten
Kun je de indelingen maken in het programma, de indeling en lege regels uit je hoofd leren en de uitleg filmpjes bekijken.

We begrijpen dat je een (beetje) zenuwachtig kunt zijn voor het examen. Je doet je best en meer dan je best kun je niet doen.

Heb je een vraag? Stel deze gerust tijdens het examen. Natuurlijk kunnen we niet op alle vragen antwoord geven, maar kunnen je wel zo goed mogelijk helpen.

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // Text like "22-12" in the list is ordinary literal text. The four "Uitleg …" entries sort by
    // the character after "Uitleg ": '1' first, then 'b', 'e' and 'v'.
    add(Template("Uitleg brief", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag hebben jullie ook uitleg gehad van het tweede document brief.
Deze staat ook in je takenlijst en hier kun je ook thuis mee oefenen.

Wat is er bij de brief belangrijk?
- De lege regels (denk aan de datum 22-12),
- De woorden Afzender en Geadresseerde typ je niet,
- De woonplaats bij afzender en geadresseerde typ je in HOOFDLETTERS,
- Na Met vriendelijke groet, heb je vier lege regels.


Tekst, voorbeelden en uitleg video
De tekst en voorbeelden vind je in je blauwe lesmap en kun je ook vinden in het typeprogramma.
De tekst staat net zoals het verslag niet in de juiste indeling.
Het is de bedoeling dat je de tekst overtypt en in de juiste indeling zet (zie hiervoor het voorbeeld).
Bekijk ook goed de uitleg video van de indeling, deze kun je vinden in je takenlijst.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens and has no gaps. It sorts between "Uitleg brief" and
    // "Uitleg verslag" because of the third word's first letter.
    add(Template("Uitleg e-mail", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag zijn we bezig geweest met het 3e en laatste document, de e-mail.

Thuis kun je aan de slag met de oefeningen en document(en) die in je takenlijst staan.

Net zoals bij de andere 2 documenten is het de bedoeling dat je de tekst overtypt en kijkt naar de juiste indeling.
De tekst en voorbeelden vind je in je blauwe lesmap en kun je ook vinden in het typeprogramma.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens. "Uitleg verslag" is the last of the "Uitleg" group, and
    // it precedes "Uitslag" because 'l' < 's' at the fourth character.
    add(Template("Uitleg verslag", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag hebben jullie op school typeles gehad.
Tijdens deze les zijn we met het eerste document; het verslag aan het oefenen geweest.

Naast de oefeningen die in je wekelijkse takenlijst staan.
Komen er ook vanzelf documenten bij je taken te staan. Vanaf takenlijst week 6 kom je het verslag tegen.

Uitleg video
In je takenlijst staat vanaf week 6 ook een uitleg video, deze blijft altijd zichtbaar en kun je altijd bekijken.
Tijdens de lessen op school leggen we de indeling ook uit.

Tekst en voorbeelden
De tekst en voorbeelden vind je in je blauwe lesmap en kun je ook vinden in het typeprogramma.
De tekst staat nog niet in de juiste indeling. Het is de bedoeling dat je de tekst overtypt en in de juiste indeling zet (zie hiervoor het voorbeeld).
Bekijk ook goed de uitleg video van de indeling, deze kun je vinden in je takenlijst.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The result labels end in empty colons, like the entry at 374, and the body holds one
    // "......" gap for the second exam date. "Uitslag 1e" sorts before "Uitslag 2e" because '1' <
    // '2'.
    add(Template("Uitslag 1e examen", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

De uitslag van het 1e examen is bekend. Je hebt goed je best gedaan, super!

De uitslag van het 1e examen;
Aanslagen p/m:
% juist:
Verslag:
Brief:
E-mail:

Dit heb je afgerond met het 1e examen:
- Snelheidsoefening (aanslagen p/m en % juist)
- Verslag
- Brief
- E-mail

Tijdens het 2e examen maak je het volgende:
- Verslag
- Brief
- E-mail
Het tweede examen is op: ......

Oefeningen voor de snelheid
Voor je aanslagen p/m en % juist kun je de volgende oefeningen maken + herhalen: Eva003 tot en met Eva008 (te vinden bij Snelheid).

Oefeningen voor de documenten
Je kunt bij de knop Documenten (bovenin grijze balk) een document kiezen en deze maken.
De teksten en voorbeelden kun je vinden in de blauwe lesmap en het typeprogramma.
Ook kun je in het programma de uitleg filmpjes bekijken.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body holds three "......" gaps: the dropped part, the diploma name and the reply
    // deadline. A postscript follows the teacher tokens, so the signature is not the final text,
    // the same as in the entry at 147.
    add(Template("Uitslag 2e examen", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

De uitslag van het 2e examen is bekend. Je hebt goed je best gedaan, super!

De uitslag van het 2e examen;
Aanslagen p/m:
% juist:
Verslag:
Brief:
E-mail:

Tijdens de beide examens heb je het volgende nog niet helemaal afgerond:
- Snelheidsoefening
- Verslag
- Brief
- E-mail

Je kunt kiezen uit de volgende mogelijkheden
1. Je laat de/het ...... vervallen en je bent dan geslaagd en ontvangt het mooie diploma: ......
2. Je gaat voor de herkansing. En probeert een hoger diploma te behalen.
Je maakt tijdens de herkansing alleen wat bij de beide examens nog niet helemaal lukte.
Wat je goed gemaakt hebt hoef je natuurlijk niet meer te maken.


We horen graag voor ...... waar de keuze naar uitgaat.
Kies je voor een herkansing, dan gaan we kijken en overleggen met school wanneer dit kan.
Natuurlijk hoor je dat zo snel mogelijk. Je kunt natuurlijk al wel oefenen voor de herkansing.

Groeten,
{docentAanhef} {docentVoornaam}


P.S. We ontvangen graag een reactie, zodat we weten waar de keuze naar uit gaat.
Ontvangen wij geen reactie dan gaan we ervan uit dat er geen herkansing wordt gedaan.
""".trim())))
    // The body uses the standard tokens only. "Vakantie gaat" sorts before "Vakantie weer" because
    // 'g' < 'w'.
    add(Template("Vakantie gaat binnenkort beginnen", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

De vakantie gaat bijna beginnen. Geniet van je vakantie!

In de vakantie hoef je natuurlijk niet te oefenen.
Maar kun je oefenen en wil je nog wat doen tijdens de vakantie dan is dat natuurlijk helemaal goed.
Je kunt bijvoorbeeld de opdrachten van je takenlijst maken.

Een hele fijne vakantie gewenst!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens. The doubled blank line before the "Takenlijst" heading is
    // kept, because trim() does not touch inner lines.
    add(Template("Vakantie weer voorbij", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vorige week was het vakantie. Wij hopen dat je een goede vakantie hebt gehad.

Misschien dat je in de vakantie hebt geoefend. Super hoor!
Heb je niet geoefend of bijvoorbeeld niet kunnen oefenen dan is dat natuurlijk helemaal niet erg.
Daar was het ook vakantie voor en is het natuurlijk niet verplicht om te oefenen.


Takenlijst
Thuis kun je met de oefeningen en document(en) van je takenlijst verder.
Denk bij het oefenen altijd aan een goede werkhouding en aan de juiste handenzetting. Zet je vingers goed op het toetsenbord.
Door het regelmatig oefenen gaat het typen ook steeds beter, makkelijker en uiteindelijk ook sneller.

Succes met het oefenen!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // This body shares its opening paragraphs with the entry at 751, but the two differ after the
    // gap for the result date, each in its own way. Each holds one "......" gap. "(na" sorts
    // before "(onder".
    add(Template("Vandaag heb je examen gedaan (na schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag heb je examen gedaan, misschien vond je het wel (heel) spannend en misschien had je hier ook wel helemaal geen last van.

Je weet nu al of je aanslagen p/m en je procenten juist hebt gehaald.
Lukte het vandaag met de snelheidsoefening nog niet, dan geeft dat helemaal niks, dat kan gebeuren en gaat het de volgende keer vast lukken!

Het wachten is dus nog even op de 3 documenten (verslag, brief en e-mail).
De uitslag hoor je op: ......
Je wordt dan aan het einde van de dag door ons gebeld.

Diploma/certificaat
Omdat je examen hebt gedaan, krijg je natuurlijk ook een officieel document.
Zodra iedereen de typecursus helemaal heeft afgerond gaan we met school overleggen hoe we de diploma's/certificaten gaan uitreiken.

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // See the entry at 732. This variant ends right after the result sentence, with the teacher
    // tokens and no diploma section.
    add(Template("Vandaag heb je examen gedaan (onder schooltijd)", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Vandaag heb je examen gedaan, misschien vond je het wel (heel) spannend en misschien had je hier ook wel helemaal geen last van.

Je weet nu al of je aanslagen p/m en je procenten juist hebt gehaald.
Lukte het vandaag met de snelheidsoefening nog niet, dan geeft dat helemaal niks, dat kan gebeuren en gaat het de volgende keer vast lukken!

Het wachten is dus nog even op de 3 documenten (verslag, brief en e-mail).
De uitslag hoor je op: ......
Je krijgt dan een berichtje met daarin de uitslag.

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // The body uses the standard tokens. "Verslag thuis" sorts before "Verslag ziet" because 't' <
    // 'z', and both sort after "Vandaag" because 'e' > 'a'.
    add(Template("Verslag thuis verder maken", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Tijdens de les hebben we een begin gemaakt met het verslag. Deze mag je thuis verder afmaken.
Denk hierbij aan de lege regels en het onderstrepen van de titels.
Ben je klaar met het verslag? Dan mag je deze controleren en inleveren. Daarna kun je aan de slag met de rest van je takenlijst. Daar staan ook nog een aantal oefeningen!

Zet hem op!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    add(Template("Verslag ziet er goed uit", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Wat fijn dat thuis hebt geoefend! Met de oefeningen zit je mooi op niveau.
Ook ben je bezig geweest met het maken van het verslag. Deze ziet er goed uit, complimenten!

Thuis mag je de rest van je takenlijst afmaken!
Succes en tot de volgende keer!

Groeten,
{docentAanhef} {docentVoornaam}
""".trim())))
    // This is the last entry in sorted order, since 'W' follows 'V'. Its closing is the fixed text
    // "Juf/meester" instead of the teacher tokens, so {cursist} is the only token in this body.
    add(Template("We missen je al een tijdje met oefenen", TemplateType.Message, TextContent.ofPlain("""
Hallo {cursist},

Het is een tijdje geleden dat je voor het laatst geoefend hebt.
Misschien is er iets tussen gekomen waardoor je niet hebt kunnen oefenen, dat kan gebeuren en geeft niks.

Probeer wel regelmatig te gaan oefenen, hierdoor ga je steeds sneller en beter typen.
Het is belangrijk dat je 5 dagen in de week een half uur per dag probeert te oefenen.

Heel veel succes!

Groeten,
Juf/meester
""".trim())))
  }
}
