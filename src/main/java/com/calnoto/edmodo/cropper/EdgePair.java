/*
 * Plain mutable holder of two Edge constants; callers may reassign either field at any time.
 */
package com.calnoto.edmodo.cropper;

/**
 * 一起调整的两条边：primary跟随手指，secondary随之调整(任一可为null)
 */
public class EdgePair {
	public Edge primary;
	public Edge secondary;

	public EdgePair(Edge primary, Edge secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
}
