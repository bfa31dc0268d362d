package pw.mirivia.text;

/**
 * Turns Arabic text into the presentation forms a plain left-to-right font can draw: every letter
 * takes its isolated, final, initial or medial form from the letters it joins, lam followed by
 * alef becomes one ligature, and the result is reversed into display order.
 */
public final class TextShaper {
    /**
     * Built once; the form table is filled in the constructor and never changed afterwards.
     */
    private static final TextShaper INSTANCE = new TextShaper();

    /**
     * Number of presentation forms of each letter from U+0621 to U+064A (0 for the code points
     * between ghain and feh). One form never joins, two forms join only the letter before, four
     * join on both sides. The forms lie one after another from U+FE80 in this order.
     */
    private static final String FORM_COUNTS = "122224242444442222444444440000004444444224";
    private static final char FIRST_LETTER = '\u0621';
    private static final char TATWEEL = '\u0640';
    private static final char LAM = '\u0644';

    /**
     * Entry i is the isolated form of the letter FIRST_LETTER + i, or 0 where the table gives no
     * forms.
     */
    private final char[] isolatedForm = new char[FORM_COUNTS.length()];

    private TextShaper() {
        char form = '\uFE80';
        for (int i = 0; i < FORM_COUNTS.length(); i++) {
            int count = FORM_COUNTS.charAt(i) - '0';
            if (count > 0) {
                isolatedForm[i] = form;
                // Blocks lie back to back: counts 1, 2, 2 start at U+FE80, U+FE81 and U+FE83.
                form += count;
            }
        }
    }

    public static TextShaper getInstance() {
        return INSTANCE;
    }

    /**
     * @param text Arabic text in logical (typing) order
     * @return the shaped text in display order, to be drawn left to right
     */
    public String shape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            int count = formCount(c);
            // Non-Arabic characters, marks and the gap letters pass through unchanged.
            if (count == 0) {
                out.append(c);
                continue;
            }
            int prev = neighbour(text, i, -1);
            int next = neighbour(text, i, 1);
            // Only a four-form letter reaches forward, so a letter after a two-form letter always
            // starts a new joined run.
            boolean joinsPrev = count > 1 && prev >= 0 && joinsForward(text.charAt(prev));
            // Lam and a following alef, even with marks between, become one ligature that can join
            // backwards but never forwards.
            if (c == LAM && next >= 0 && lamAlef(text.charAt(next)) != 0) {
                // The marks between lam and alef are dropped with the alef's own form.
                out.append((char) (lamAlef(text.charAt(next)) + (joinsPrev ? 1 : 0)));
                // Jumps to the alef so it is not shaped again on its own.
                i = next;
                continue;
            }
            // Tatweel has no forms of its own and is kept as is, though formCount reports 4 so its
            // neighbours join through it.
            if (c == TATWEEL) {
                out.append(c);
                continue;
            }
            // Joining forward needs both sides: this letter has four forms and the next has at
            // least two.
            boolean joinsNext = count == 4 && next >= 0 && formCount(text.charAt(next)) > 1;
            int offset;
            if (joinsPrev && joinsNext) {
                offset = 3;
            } else if (joinsNext) {
                offset = 2;
            } else if (joinsPrev) {
                offset = 1;
            } else {
                offset = 0;
            }
            // Offsets follow the block order: 0 isolated, 1 final, 2 initial, 3 medial.
            out.append((char) (isolatedForm[c - FIRST_LETTER] + offset));
        }
        // The whole string is reversed, Latin runs and digits included; StringBuilder.reverse
        // keeps surrogate pairs in order.
        return out.reverse().toString();
    }

    /** @return 0 for a character that is not a joining letter, else its number of forms (tatweel: 4) */
    private int formCount(char c) {
        if (c == TATWEEL) {
            return 4;
        }
        int index = c - FIRST_LETTER;
        // Characters below U+0621 give a negative index and fall out here too.
        if (index < 0 || index >= FORM_COUNTS.length()) {
            return 0;
        }
        return FORM_COUNTS.charAt(index) - '0';
    }

    private boolean joinsForward(char c) {
        return formCount(c) == 4;
    }

    /** Harakat and other marks sit on a letter and do not break its joining. */
    private static boolean isMark(char c) {
        return (c >= '\u064B' && c <= '\u065F') || c == '\u0670';
    }

    /** @return the index of the nearest character that is not a mark, or -1 */
    private static int neighbour(String text, int from, int step) {
        // Walks away from from by step, skipping marks, until either end of the text.
        for (int i = from + step; i >= 0 && i < text.length(); i += step) {
            if (!isMark(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /** @return the isolated lam-alef ligature for an alef after lam (the final form follows it), or 0 */
    private static char lamAlef(char alef) {
        switch (alef) {
            case '\u0622':
                return '\uFEF5';
            case '\u0623':
                return '\uFEF7';
            case '\u0625':
                return '\uFEF9';
            case '\u0627':
                return '\uFEFB';
            default:
                return 0;
        }
    }
}
