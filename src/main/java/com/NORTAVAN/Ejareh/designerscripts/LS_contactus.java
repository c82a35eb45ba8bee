/*
 * Sizes and places the contact screen's views from the width and height after automatic scaling: a
 * full-screen root, a header bar, a list area under it, and a lower text-entry area holding the
 * message field and send button. Only pnlbacklist's top is derived from another view; the rest are
 * fixed fractions of width and height.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_contactus {
	
	
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		
		views.get("contactus").vw.setWidth((int)(1.0 * width));
		views.get("contactus").vw.setHeight((int)(1.0 * height));
		views.get("contactus").vw.setLeft((int)(0.0 * width));
		views.get("contactus").vw.setTop((int)(0.0 * height));

		
		views.get("pnlcountactus").vw.setLeft(0);
		views.get("pnlcountactus").vw.setTop(0);
		views.get("pnlcountactus").vw.setWidth((int)(1.0 * width));
		views.get("pnlcountactus").vw.setHeight((int)(0.0675 * height));
		
		views.get("lvlcountactus").vw.setWidth((int)(0.5 * width));
		views.get("lvlcountactus").vw.setLeft((int)(0.5 * width - views.get("lvlcountactus").vw.getWidth() / 2));
		views.get("lvlcountactus").vw.setTop(0);
		views.get("lvlcountactus").vw.setHeight((int)(0.0675 * height));
		
		
		views.get("pnlbacklist").vw.setWidth((int)(1.0 * width));
		views.get("pnlbacklist").vw.setHeight((int)(0.6 * height));
		views.get("pnlbacklist").vw.setLeft((int)(0.0 * width));
		// Follows the header's bottom edge, 0 + 129 at height 1920, then runs for 0.6 × height =
		// 1152.
		views.get("pnlbacklist").vw.setTop(views.get("pnlcountactus").vw.getTop()+views.get("pnlcountactus").vw.getHeight());
		
		
		views.get("pnlbackedttext").vw.setWidth((int)(1.0 * width));
		views.get("pnlbackedttext").vw.setHeight((int)(0.4 * height));
		views.get("pnlbackedttext").vw.setLeft((int)(0.0 * width));
		// Uses a fixed top of 0.61 × height, which is 1171 at 1920 high, instead of deriving it
		// from pnlbacklist's bottom.
		views.get("pnlbackedttext").vw.setTop((int)(0.61 * height));
		
		views.get("edtcantact").vw.setWidth((int)(0.9 * width));
		views.get("edtcantact").vw.setHeight((int)(0.25 * height));
		views.get("edtcantact").vw.setLeft((int)(0.05 * width));
		views.get("edtcantact").vw.setTop((int)(0.05 * height));
		
		
		views.get("btnsend").vw.setWidth((int)(0.4 * width));
		views.get("btnsend").vw.setHeight((int)(0.07 * height));
		views.get("btnsend").vw.setLeft((int)(0.05 * width));
		views.get("btnsend").vw.setTop((int)(0.3 * height));
		
		views.get("cantactlist").vw.setWidth((int)(1.0 * width));
		views.get("cantactlist").vw.setHeight((int)(0.5325 * height));
		views.get("cantactlist").vw.setLeft((int)(0.0 * width));
		views.get("cantactlist").vw.setTop((int)(0.0 * height));
		
		
		
		// A small icon sized separately on each axis. At 1080 × 1920 it is 47 × 43, since 0.044 ×
		// 1080 = 47.5 and 0.0225 × 1920 = 43.2.
		views.get("imgcuback").vw.setWidth((int)(0.044000000000000004 * width));
		views.get("imgcuback").vw.setHeight((int)(0.0225 * height));
		views.get("imgcuback").vw.setLeft((int)(0.048 * width));
		views.get("imgcuback").vw.setTop((int)(0.023 * height));
		
		views.get("imgcum").vw.setWidth((int)(0.05 * width));
		// Height follows the width just set, at a 1.5 ratio: 0.05 × 1080 = 54 wide gives 54 / 1.5
		// = 36 high.
		views.get("imgcum").vw.setHeight((int)(views.get("imgcum").vw.getWidth() / 1.5));
		views.get("imgcum").vw.setLeft((int)(0.9 * width));
		views.get("imgcum").vw.setTop((int)(0.023 * height));

	}
}
