/*
 * Looks up the Gwoyeu spelling for a Hanyu syllable with a trailing tone digit. It finds the Hanyu
 * element with the syllable's text, then reads the sibling Gwoyeu element whose name carries the
 * tone as a Roman-numeral suffix.
 */
package unnamed;

import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.ParseException;

public final class ToneTextLookup {

    /**
     * Tones 1 to 5 map to indexes 0 to 4, so "ma3" reads the sibling named Gwoyeu_III.
     */
    private static String[] toneSuffixes = { "_I", "_II", "_III", "_IV", "_V" };

    public static String lookupToneVariant(String entry) {
        String text = ToneSuffixUtil.getSyllable(entry);
        String toneNumber = ToneSuffixUtil.getToneChar(entry);
        String resultText = null;
        try {
            String xpathExpr = new StringBuffer().append("//").append(
                    RomanizationScheme.HANYU.getName()).append("[text()='")
                    .append(text).append("']").toString();
            Element hanyuNode = DocumentHolder.instance.document.xpathSelectElement(xpathExpr);
            if (hanyuNode != null) {
                // Only ParseException is caught. A non-digit tone throws NumberFormatException,
                // and a tone of 0 or above 5 goes out of the array's bounds.
                resultText = hanyuNode.xpathSelectString(new StringBuffer().append("../").append(RomanizationScheme.GWOYEU.getName()).append(toneSuffixes[Integer.parseInt(toneNumber) - 1]).append("/text()")
                        .toString());
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return resultText;
    }
}
