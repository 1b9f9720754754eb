/*
 * Builds a multipart upload by hand. getHeaders appends each usable param as a text field to the
 * shared bodyBuilder and computes Content-Length from that text, the file parts and the closing
 * line. getBody then writes bodyBuilder, each file part with its headers and content, and the
 * closing delimiter. getBody depends on the fields getHeaders appended, so getHeaders must run
 * first, and each call to it appends the fields again.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calnoto.weibo.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MultipartUploadRequest extends StringRequest
{
    /**
     * Prefixed with "--", this gives the same delimiter text as the literal strings used in
     * getBody and in the end-boundary size.
     */
    final static String MULTIPART_BOUNDARY = "---------------------------7da2137580612";
    /**
     * Supplied by the caller and filled by getHeaders with the text fields; getBody writes it
     * ahead of the file parts.
     */
    final StringBuilder bodyBuilder;
    /**
     * Must not be null; an empty array sends only the text fields and the closing line.
     */
    final MultipartFormPart[] parts;
    /**
     * May be null or empty. Entries with a null key or value are skipped, and keys and values must
     * be Strings.
     */
    final Map params;

    public MultipartUploadRequest(String paramString, Response.Listener paramListener, Response.ErrorListener paramErrorListener, MultipartFormPart[] paramArrayOfMultipartFormPart, Map paramMap, StringBuilder paramStringBuilder)
    {
        super(1, paramString, paramListener, paramErrorListener);
        this.parts = paramArrayOfMultipartFormPart;
        this.params = paramMap;
        this.bodyBuilder = paramStringBuilder;
    }

    public final Map getHeaders()
    {
        HashMap localHashMap = new HashMap();
        MultipartFormPart[] arrayOfMultipartFormPart = this.parts;
        int i = arrayOfMultipartFormPart.length;
        int j = 0;
        // j accumulates the size of every file part: its header lines plus its content
        for (int k = 0; k < i; k++)
        {
            MultipartFormPart localMultipartFormPart = arrayOfMultipartFormPart[k];
            StringBuilder localStringBuilder1 = new StringBuilder().append("--").append(MULTIPART_BOUNDARY).append("\r\n");
            String str1 = "Content-Disposition: form-data; name=\"" + localMultipartFormPart.name + "\"; filename=\"" + localMultipartFormPart.fileName + "\"\r\n";
            String str2 = "Content-Type: " + localMultipartFormPart.contentType + "\r\n\r\n";
            String str3 = "\r\n";
            // Header text is counted in chars, so the total matches the bytes getBody writes only
            // while name, fileName and contentType encode at one byte per char. The trailing CRLF
            // counted here is the one getBody writes after each part's content.
            int m = j + localStringBuilder1.append(str1).append(str2).append(str3).length();
            // File parts add file.length() as read at this moment; in-memory parts add
            // data.length.
            if (localMultipartFormPart.file != null)
                j = (int)(m + localMultipartFormPart.file.length());
            else
                j = localMultipartFormPart.data.length + m;
        }
        try
        {
            if ((this.params != null) && (!this.params.isEmpty()))
            {
                Iterator localIterator = this.params.entrySet().iterator();
                while (localIterator.hasNext())
                {
                    Map.Entry localEntry = (Map.Entry)localIterator.next();
                    if ((localEntry.getKey() != null) && (localEntry.getValue() != null))
                    {
                        this.bodyBuilder.append("--");
                        this.bodyBuilder.append(MULTIPART_BOUNDARY);
                        this.bodyBuilder.append("\r\n");
                        // Keys and values are URL-encoded with getParamsEncoding, so a space
                        // becomes + and a&b becomes a%26b.
                        this.bodyBuilder.append("Content-Disposition: form-data; name=\"" + URLEncoder.encode((String)localEntry.getKey(), getParamsEncoding()) + "\"\r\n\r\n");
                        this.bodyBuilder.append(URLEncoder.encode((String)localEntry.getValue(), getParamsEncoding()));
                        this.bodyBuilder.append("\r\n");
                    }
                }
            }
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), localUnsupportedEncodingException);
        }
        // Size of the closing line, which is the delimiter, then "--", then CRLF: 46 bytes.
        int endBoundary = "-----------------------------7da2137580612--\r\n".getBytes().length;
        int body = this.bodyBuilder.toString().getBytes().length;
        // For example, 200 bytes of fields, one part of 100 header chars and 1000 content bytes,
        // and 46 for the close give 1346.
        int totalLength = body + j + endBoundary;
        localHashMap.put("Accept-Language", "zh-CN");
        localHashMap.put("Content-Length", String.valueOf(totalLength));
        localHashMap.put("Connection", "Keep-Alive");
        return localHashMap;
    }

    public final byte[] getBody()
    {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        String str3 = "\r\n";
        FileInputStream localFileInputStream = null;
        try
        {
            // The param fields come first, exactly as getHeaders appended them; if getHeaders has
            // not run, this is whatever the caller put in bodyBuilder.
            localByteArrayOutputStream.write(this.bodyBuilder.toString().getBytes());
            MultipartFormPart[] arrayOfMultipartFormPart = parts;
            int k = arrayOfMultipartFormPart.length;
            for (int m = 0; m < k; m++)
            {
                MultipartFormPart part = arrayOfMultipartFormPart[m];
                String head = "Content-Disposition: form-data; name=\"" + part.name + "\"; filename=\"" + part.fileName + "\"\r\n";
                String content = "Content-Type: " + part.contentType + "\r\n\r\n";
                // Same text as "--" plus MULTIPART_BOUNDARY and CRLF, written out in full.
                String boundary = "-----------------------------7da2137580612\r\n";
                localByteArrayOutputStream.write((boundary + head + content).getBytes());
                if (part.file != null)
                {
                    // Files are copied in 1024-byte reads until read returns -1, so the whole file
                    // ends up in memory.
                    byte[] arrayOfByte = new byte[1024];
                    localFileInputStream = new FileInputStream(part.file);
                    while (true)
                    {
                        int n = localFileInputStream.read(arrayOfByte, 0, arrayOfByte.length);
                        if (n == -1)
                            break;
                        localByteArrayOutputStream.write(arrayOfByte, 0, n);
                    }
                }
                else
                {
                    localByteArrayOutputStream.write(part.data);
                }
                // CRLF that closes each part's content before the next delimiter.
                localByteArrayOutputStream.write(str3.getBytes());
            }
            localByteArrayOutputStream.write("-----------------------------7da2137580612--\r\n".getBytes());
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
            LogUtil.e("uploadRequest error:" + localIOException);
        }
        finally
        {
            if (localFileInputStream != null)
            {
                try
                {
                    localFileInputStream.close();
                }
                catch (IOException localIOException1)
                {
                    localIOException1.printStackTrace();
                }
            }
        }
        return localByteArrayOutputStream.toByteArray();
    }

    public final String getBodyContentType()
    {
        // The same boundary as MULTIPART_BOUNDARY; the header carries it without the leading "--".
        return "multipart/form-data; boundary=---------------------------7da2137580612";
    }
}
