package pw.mirivia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pw.mirivia.text.TextShaper;

/** Rules of written types that need no window: Arabic shaping for the chat. */
public class WrittenTypesTest {

    /**
     * Every case goes through the one shared shaper instance, as the chat does.
     */
    private static String shape(String text) {
        return TextShaper.getInstance().shape(text);
    }

    @Test
    public void arabicLettersTakeTheirJoiningFormsInDisplayOrder() {
        // beh teh yeh... : beh initial, yeh medial, teh final, reversed for left-to-right drawing
        assertEquals("\uFE96\uFEF4\uFE91", shape("\u0628\u064A\u062A"));
        // dal, alef, reh never join the next letter: all isolated
        assertEquals("\uFEAD\uFE8D\uFEA9", shape("\u062F\u0627\u0631"));
        // a lone letter is isolated; a hamza never joins
        assertEquals("\uFE8F", shape("\u0628"));
        // The hamza neither joins nor lets beh join it, so both stay isolated and only their order
        // is reversed.
        assertEquals("\uFE80\uFE8F", shape("\u0628\u0621"));
        // a mark between two letters does not break their joining and stays in place
        assertEquals("\uFE96\u064E\uFE91", shape("\u0628\u064E\u062A"));
        // letters after ghain start the second run of forms: feh, qaf, kaf, yeh
        assertEquals("\uFEF2\uFEDC\uFED8\uFED3", shape("\u0641\u0642\u0643\u064A"));
        // characters outside the Arabic letters pass through
        assertEquals("1 \uFE8F", shape("\u0628 1"));
    }

    @Test
    public void lamFollowedByAlefBecomesOneLigature() {
        // Each alef variant has its own lam-alef ligature; standing alone, each takes its isolated
        // form.
        assertEquals("\uFEFB", shape("\u0644\u0627"));
        assertEquals("\uFEF5", shape("\u0644\u0622"));
        assertEquals("\uFEF7", shape("\u0644\u0623"));
        assertEquals("\uFEF9", shape("\u0644\u0625"));
        // salam: seen initial, lam-alef in its final form after a joining letter, meem isolated
        assertEquals("\uFEE1\uFEFC\uFEB3", shape("\u0633\u0644\u0627\u0645"));
        // lam before another letter keeps its own form
        assertEquals("\uFEEA\uFEDF", shape("\u0644\u0647"));
    }
}
