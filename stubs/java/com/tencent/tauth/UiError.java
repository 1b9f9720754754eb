// Stand-in for the QQ open SDK (com.tencent.tauth.UiError): an error report; the stand-in
// Tencent never makes one.
package com.tencent.tauth;

public class UiError {
	public String errorMessage;
}
