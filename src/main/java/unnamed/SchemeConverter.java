/*
 * Converts a syllable with a trailing tone character from one romanization scheme to another. It
 * finds the source-scheme element whose text equals the syllable, reads the sibling element named
 * after the target scheme, and appends the tone character again.
 */
package unnamed;

import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.ParseException;

public final class SchemeConverter {

    public static String convert(String entry, RomanizationScheme source, RomanizationScheme target) {
        String text = ToneSuffixUtil.getSyllable(entry);
        String toneNumber = ToneSuffixUtil.getToneChar(entry);
        String resultText = null;
        try {
            // For example, "zhong1" from HANYU gives the query //Hanyu[text()='zhong'], and the
            // tone "1" is kept aside.
            String xpathExpr = new StringBuffer().append("//").append(
                    source.getName()).append("[text()='").append(text).append(
                    "']").toString();
            Element sourceTextNode = FallbackDocumentHolder.instance.document.xpathSelectElement(xpathExpr);
            // No matching element returns null; a ParseException is printed and also ends with
            // null.
            if (sourceTextNode != null) {
                String result = sourceTextNode.xpathSelectString(new StringBuffer().append("../").append(
                        target.getName()).append("/text()").toString());
                resultText = new StringBuffer().append(result).append(
                        toneNumber).toString();
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return resultText;
    }
}
