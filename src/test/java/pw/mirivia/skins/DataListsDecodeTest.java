/*
 * Checks the static text parsers of NickSkinUpdater against short inline samples. The toString
 * comparisons also fix the order of the results, which follows the input.
 */
package pw.mirivia.skins;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Decoding of the skin data lists (nicksidsmobile.txt, sticker_management.txt, the .js nick lists, sticker_sets.txt). */
public class DataListsDecodeTest {
    @Test
    public void nameNumberLinesGiveNamesByNumberAndNumbersByName() {
        String lines = "Ann:12\nBob:7\n";
        // Each "name:number" line yields one entry in both maps, keyed the opposite way, in line
        // order.
        assertEquals("{12=Ann, 7=Bob}", NickSkinUpdater.parseIdNameMap(lines).toString());
        assertEquals("{Ann=12, Bob=7}", NickSkinUpdater.parseNameIdMap(lines).toString());
        // the stand-in's list when nothing is owned
        assertEquals(0, NickSkinUpdater.parseIdNameMap("\n").size);
    }

    @Test
    public void quotedNamesSkipEmptyOnes() {
        // Empty quoted entries are dropped rather than kept as empty names.
        assertEquals("[Ann, Bob]", NickSkinUpdater.parseQuotedStrings("var a=['Ann','','Bob'];").toString());
        assertEquals(0, NickSkinUpdater.parseQuotedStrings("var a=[];").size);
    }

    @Test
    public void numbersAreAllDigitRunsOrOnlyThoseBeforeASemicolon() {
        // Any non-digit separates numbers, so "1,22 x3" gives 1, 22 and 3. The semicolon variant
        // drops the final 3 because no semicolon follows it.
        assertEquals("[1, 22, 3]", NickSkinUpdater.parseInts("1,22 x3").toString());
        assertEquals("[1, 22]", NickSkinUpdater.parseSemicolonTerminatedInts("1;22;3").toString());
    }
}
