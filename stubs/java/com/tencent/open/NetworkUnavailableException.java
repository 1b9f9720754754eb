// Stand-in for the QQ open SDK (com.tencent.open.NetworkUnavailableException); never thrown by
// the stand-in.
package com.tencent.open;

public class NetworkUnavailableException extends Exception {
}
