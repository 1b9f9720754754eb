/*
 * Holds one shared SpartaDocument, built when this class is first used, which ToneTextLookup
 * queries.
 */
package unnamed;

final class DocumentHolder {
    
    static final SpartaDocument instance = new SpartaDocument((byte) 0);
}
