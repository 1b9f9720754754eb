/*
 * Pairs a province string with a list of node strings: getNode1 returns the province, and
 * setNodes2 stores the given list reference as is.
 */
package com.calnoto.weibo.bean;

import java.util.List;

public class AssetBean {
	private String province;

	private List<String> nodes;

	public String getNode1() {
		return this.province;
	}

	public List<String> getNodes2() {
		return this.nodes;
	}

	public void setNodes2(List nodes) {
		this.nodes = nodes;
	}

	public void setProvince(String _Name) {
		this.province = _Name;
	}
}
