// Stand-in for the QQ open SDK (com.tencent.open.HttpStatusException); never thrown by the
// stand-in.
package com.tencent.open;

public class HttpStatusException extends Exception {
}
