/*
 * Splits an entry into its syllable and its last character, the tone; for example "ma3" gives "ma"
 * and "3". An empty entry throws StringIndexOutOfBoundsException.
 */
package unnamed;

final class ToneSuffixUtil {

    static String getToneChar(String entry) {
        return entry.substring(entry.length() - 1);
    }

    static String getSyllable(String entry) {
        return entry.substring(0, entry.length() - 1);
    }
}
