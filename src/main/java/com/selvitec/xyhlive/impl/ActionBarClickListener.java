/*
 * Lets a bar view notify its owner when either side is tapped.
 */
package com.selvitec.xyhlive.impl;

public interface ActionBarClickListener {
	/**左side的点击事件*/
	public void onLeftClick();
	/**右side的点击事件*/
	public void onRightClick();
}
