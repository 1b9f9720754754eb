// Stand-in for the Renren SDK (com.renn.rennsdk.RennResponse): the answer to a request; the
// stand-in's carries no data.
package com.renn.rennsdk;

public class RennResponse {
}
