/*
 * Applies only the library's automatic scaling, at rate 0.3, to every view of this layout; no view
 * is placed explicitly.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_addcatgorylay {
	
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

	}
}
