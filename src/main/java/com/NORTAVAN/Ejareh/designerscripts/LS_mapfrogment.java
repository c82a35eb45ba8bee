/*
 * After automatic scaling at rate 0.3, stretches the single map view over the whole layout area,
 * from the origin to the full width and height passed in.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mapfrogment {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		views.get("mapfragment").vw.setLeft(0);
		views.get("mapfragment").vw.setTop(0);
		views.get("mapfragment").vw.setWidth((int)(width * 1.0));
		views.get("mapfragment").vw.setHeight((int)(height * 1.0));
	}
}
