// Stand-in for the Renren SDK (com.renn.rennsdk.param.PutStatusParam): the parameters of a status
// update; the stand-in RennService answers every request as done.
package com.renn.rennsdk.param;

import com.renn.rennsdk.RennParam;

public class PutStatusParam extends RennParam {
	private String content;

	public void setContent(String content) {
		this.content = content;
	}
}
