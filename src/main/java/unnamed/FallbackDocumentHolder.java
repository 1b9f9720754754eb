/*
 * Holds one shared SpartaDocumentLoader, built on first use, whose document SchemeConverter
 * queries.
 */
package unnamed;

final class FallbackDocumentHolder {
    
    static final SpartaDocumentLoader instance = new SpartaDocumentLoader((byte) 0);
}
