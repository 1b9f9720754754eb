// Stand-in for the Renren SDK (com.renn.rennsdk.AccessToken): the signed-in token, plain data.
package com.renn.rennsdk;

public class AccessToken {
	public String accessToken;
}
