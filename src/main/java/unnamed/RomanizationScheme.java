/*
 * Fixed set of romanization scheme constants. Each name is used as an XML element name in the
 * XPath queries of SchemeConverter and ToneTextLookup, so it must match the element names in the
 * loaded document; GWOYEU is package-private.
 */
package unnamed;

public final class RomanizationScheme {

    public static final RomanizationScheme HANYU = new RomanizationScheme("Hanyu");

    public static final RomanizationScheme WADE = new RomanizationScheme("Wade");

    public static final RomanizationScheme MPSII = new RomanizationScheme("MPSII");

    public static final RomanizationScheme YALE = new RomanizationScheme("Yale");

    public static final RomanizationScheme TONGYONG = new RomanizationScheme("Tongyong");

    static final RomanizationScheme GWOYEU = new RomanizationScheme("Gwoyeu");

    protected String name;

    private RomanizationScheme(String name) {
        this.name = name;
    }

    final String getName() {
        return this.name;
    }
}
