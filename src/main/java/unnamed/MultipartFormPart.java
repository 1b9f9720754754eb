/*
 * One multipart file field, sent from file when that is set, otherwise from data.
 */
package unnamed;

import java.io.File;

public final class MultipartFormPart
{
    public String contentType;
    public byte[] data;
    File file;
    public String fileName;
    public String name;
}
