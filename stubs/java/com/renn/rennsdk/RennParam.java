// Stand-in for the Renren SDK (com.renn.rennsdk.RennParam): the base of request parameters.
package com.renn.rennsdk;

public abstract class RennParam {
}
