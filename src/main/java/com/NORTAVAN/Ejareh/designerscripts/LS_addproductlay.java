/*
 * Scales every view of this layout through the library's automatic scaling at rate 0.3, with no
 * explicit placement afterwards.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_addproductlay {
	
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		
	}
}
