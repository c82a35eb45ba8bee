/*
 * Places the home screen's header, its menu icon and logo, and two equal panels directly under the
 * header, after automatic scaling. The logo is positioned relative to the menu icon, so the icon
 * is placed first.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_home {
	
	
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		views.get("hederhome").vw.setWidth((int)(1.0 * width));
		views.get("hederhome").vw.setHeight((int)(0.0675 * height));

		views.get("menuhome").vw.setWidth((int)(0.05 * width));
		views.get("menuhome").vw.setHeight((int)(views.get("menuhome").vw.getWidth() / 1.5));
		views.get("menuhome").vw.setLeft((int)(0.9 * width));
		views.get("menuhome").vw.setTop((int)(0.02 * height));


		views.get("logo").vw.setWidth((int)(0.1 * width));
		views.get("logo").vw.setHeight((int)(views.get("logo").vw.getWidth() / 2.0));
		// Sits 0.03 × width left of the menu icon: 972 − 32.4 − 108 = 831.6, truncated to 831 at
		// width 1080. Its top is based on width: 0.02 × 1080 = 21.
		views.get("logo").vw.setLeft((int)(views.get("menuhome").vw.getLeft()-(0.03 * width)-views.get("logo").vw.getWidth()));
		views.get("logo").vw.setTop((int)(0.02 * width));

		
		views.get("slidertouch").vw.setWidth((int)(1.0 * width));
		views.get("slidertouch").vw.setHeight((int)(0.26 * height));
		// Top is the header's bottom edge. The header's top is never set here, so it keeps its
		// scaled value.
		views.get("slidertouch").vw.setTop((int)(views.get("hederhome").vw.getTop()+views.get("hederhome").vw.getHeight()));
		

		views.get("pnlfake").vw.setWidth((int)(1.0 * width));
		views.get("pnlfake").vw.setHeight((int)(0.26 * height));
		// pnlfake gets the same width, height and top as slidertouch, so it covers the same area.
		views.get("pnlfake").vw.setTop((int)(views.get("hederhome").vw.getTop()+views.get("hederhome").vw.getHeight()));
		
	}
}
