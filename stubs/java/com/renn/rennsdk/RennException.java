// Stand-in for the Renren SDK (com.renn.rennsdk.RennException); never thrown by the stand-in.
package com.renn.rennsdk;

public class RennException extends Exception {
}
