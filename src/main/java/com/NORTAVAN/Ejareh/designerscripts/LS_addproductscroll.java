/*
 * Sizes and places the add-product screen's views from the passed width and height, after
 * automatic scaling. Views are set in dependency order: a view whose position is read from another
 * (scroll under the header, lbltext2 under lbltext, edtserchcat under lblselectdetale) comes after
 * that view's sizes are set, because each getter returns whatever was last set. Every view is
 * fetched by name from the shared map, so each name must be present, or the call on the null entry
 * throws. Fractions are computed as doubles and truncated to int.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_addproductscroll {
	
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Scaling runs first, and each explicit set below then overrides the scaled value for that
		// property. Properties left unset, such as heder's top, keep their scaled value.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// Full-width top bar. Its height of 0.0675 × height truncates, e.g. 1920 gives 129.6,
		// which becomes 129 pixels.
		views.get("headeraddproduct").vw.setWidth((int)(1.0 * width));
		views.get("headeraddproduct").vw.setHeight((int)(0.0675 * height));
		views.get("headeraddproduct").vw.setLeft(0);
		views.get("headeraddproduct").vw.setTop(0);
		
		views.get("scroll").vw.setWidth((int)(1.0 * width));
		// The scroll area fills what the header leaves. At 1920 high it is 1920 − 129 = 1791 tall
		// and starts at the header's bottom edge, 0 + 129.
		views.get("scroll").vw.setHeight((int)(1.0 * height - views.get("headeraddproduct").vw.getHeight()));
		views.get("scroll").vw.setLeft(0);
		views.get("scroll").vw.setTop(views.get("headeraddproduct").vw.getTop()+ views.get("headeraddproduct").vw.getHeight());

		
		
		// sabt takes the right 70% and btndeletproduct the left 30% of the bottom strip. At width
		// 1080, sabt is 756 wide at left 1080 − 756 = 324, and the delete button is 324 wide at
		// left 0, so the two meet exactly.
		views.get("sabt").vw.setWidth((int)(0.7 * width));
		views.get("sabt").vw.setHeight((int)(0.0675 * height));
		views.get("sabt").vw.setLeft((int)(1.0 * width - views.get("sabt").vw.getWidth()));
		views.get("sabt").vw.setTop((int)(1.0 * height - views.get("sabt").vw.getHeight()));

		
		
		
		
		views.get("btndeletproduct").vw.setWidth((int)(0.3 * width));
		views.get("btndeletproduct").vw.setHeight((int)(0.0675 * height));
		views.get("btndeletproduct").vw.setLeft((int)(0.0 * width));
		views.get("btndeletproduct").vw.setTop((int)(1.0 * height - views.get("btndeletproduct").vw.getHeight()));

		
		
		
		// Both full-screen panels take their top from 0.0 × width, which is always 0.
		views.get("pnladdproduct").vw.setLeft((int)(0.0 * width));
		views.get("pnladdproduct").vw.setTop((int)(0.0 * width));
		views.get("pnladdproduct").vw.setWidth((int)(1.0 * width));
		views.get("pnladdproduct").vw.setHeight((int)(1.0 * height));
		
		
		views.get("pnlselectcatlay").vw.setLeft((int)(0.0 * width));
		views.get("pnlselectcatlay").vw.setTop((int)(0.0 * width));
		views.get("pnlselectcatlay").vw.setWidth((int)(1.0 * width));
		views.get("pnlselectcatlay").vw.setHeight((int)(1.0 * height));
		
		
		views.get("heder").vw.setWidth((int)(1.0 * width));
		views.get("heder").vw.setHeight((int)(0.0675 * height));

		// panelcat's height removes the header share (0.0675) and the footer share (0.0625): 1920
		// − 129.6 − 120 = 1670.4, truncated to 1670. It is 90% wide with 5% margins and hangs from
		// heder's bottom, whose top comes from scaling.
		views.get("panelcat").vw.setWidth((int)(0.9 * width));
		views.get("panelcat").vw.setHeight((int)(1.0 * height  - ( 0.0675 * height) - ( 0.0625 * height)  ));
		views.get("panelcat").vw.setTop(views.get("heder").vw.getTop()+ views.get("heder").vw.getHeight());
		views.get("panelcat").vw.setLeft((int)(0.05 * width));
		
		
		views.get("pnladd").vw.setWidth((int)(0.85 * width));
		views.get("pnladd").vw.setHeight((int)(0.2 * height));
		views.get("pnladd").vw.setTop((int)(0.01 * height));
		views.get("pnladd").vw.setLeft((int)(0.025 * width));
		
		views.get("lbltext").vw.setWidth((int)(0.7 * width));
		// Height is a third of pnladd's height, e.g. 384 / 3 = 128 at 1920 high.
		views.get("lbltext").vw.setHeight((int)((views.get("pnladd").vw.getHeight()) / 3.0 ));
		// Right-aligns the label 0.05 × width inside pnladd's right edge. At width 1080: 27 + 918
		// − 54 − 756 = 135.
		views.get("lbltext").vw.setLeft((int)   ( (views.get("pnladd").vw.getLeft()) + (views.get("pnladd").vw.getWidth()) - (0.05 * width) - (views.get("lbltext").vw.getWidth())  ));
		views.get("lbltext").vw.setTop((int)(0.005 * height));
		
		
		views.get("lbltext2").vw.setWidth((int)(0.7 * width));
		views.get("lbltext2").vw.setHeight((int)((views.get("pnladd").vw.getHeight()) / 3.0 ));
		views.get("lbltext2").vw.setLeft((int)   ( (views.get("pnladd").vw.getLeft()) + (views.get("pnladd").vw.getWidth()) - (0.05 * width) - (views.get("lbltext2").vw.getWidth())  ));
		// lbltext2 sits directly under lbltext, so lbltext's top and height must already be set.
		views.get("lbltext2").vw.setTop(views.get("lbltext").vw.getTop()+ views.get("lbltext").vw.getHeight());

		
		views.get("btnselectcategory").vw.setWidth((int)(0.3 * width));
		views.get("btnselectcategory").vw.setHeight((int)((views.get("pnladd").vw.getHeight()) / 3.0  ));
		views.get("btnselectcategory").vw.setLeft(0);
		// The bottom edge lands at 0.2 × height, the same value used for pnladd's height: 384 −
		// 128 = 256 at 1920 high.
		views.get("btnselectcategory").vw.setTop((int)(0.2 * height - views.get("btnselectcategory").vw.getHeight()));
		
		
		
		views.get("pnlselectcat").vw.setWidth((int)(0.7 * width));
		views.get("pnlselectcat").vw.setHeight((int)(0.45 * height ));
		// Centres the panel horizontally. getWidth() returns an int, so /2 is integer division:
		// 540 − 378 = 162 at width 1080.
		views.get("pnlselectcat").vw.setLeft((int)(0.5 * width -  views.get("pnlselectcat").vw.getWidth()/2));
		// The bottom edge sits at 0.93 × height: 1785.6 − 864 = 921.6, truncated to 921.
		views.get("pnlselectcat").vw.setTop((int) (0.93 * height -  views.get("pnlselectcat").vw.getHeight()));

		
		
		views.get("lblselectdetale").vw.setWidth((int)(views.get("pnlselectcat").vw.getWidth() - 0.01 * width));
		views.get("lblselectdetale").vw.setHeight((int)(0.05 * height));
		// Centred about 0.35 × width, which is half of pnlselectcat's 0.7 × width. At 1080 wide
		// the width is 756 − 10.8, giving 745, and left is 378 − 372 = 6.
		views.get("lblselectdetale").vw.setLeft((int) (0.35 * width -  views.get("lblselectdetale").vw.getWidth()/2));
		views.get("lblselectdetale").vw.setTop((int) (0.005 * height));
		
		views.get("edtserchcat").vw.setWidth((int)(views.get("pnlselectcat").vw.getWidth() - 0.01 * width));
		views.get("edtserchcat").vw.setHeight((int)(0.06 * height));
		views.get("edtserchcat").vw.setLeft((int) (0.35 * width -  views.get("edtserchcat").vw.getWidth()/2));
		// Stacked under lblselectdetale, whose top and height are set just above.
		views.get("edtserchcat").vw.setTop(views.get("lblselectdetale").vw.getTop()+ views.get("lblselectdetale").vw.getHeight());
		
		
		
		views.get("footer").vw.setWidth((int)(1.0 * width));
		views.get("footer").vw.setHeight((int)(0.0625 * height));
		// Pinned to the bottom: 1920 − 120 = 1800.
		views.get("footer").vw.setTop((int)(1.0 * height - views.get("footer").vw.getHeight()));
		
		
		views.get("headeraddproduct").vw.setWidth((int)(1.0 * width));
		views.get("headeraddproduct").vw.setHeight((int)(0.0675 * height));
		views.get("headeraddproduct").vw.setLeft(0);
		views.get("headeraddproduct").vw.setTop(0);		
		

		views.get("pnlbackmap").vw.setHeight((int)(0.95 * height));
		views.get("pnlbackmap").vw.setWidth((int)(1.0 * width));
		views.get("pnlbackmap").vw.setLeft(0);
		// Starts at 0.05 × height and is 0.95 × height tall, so its bottom edge meets the full
		// height.
		views.get("pnlbackmap").vw.setTop((int)(0.05 * height));
		
		
		
		views.get("pnlmap").vw.setWidth((int)(0.8 * width));
		views.get("pnlmap").vw.setHeight((int)(0.8 * height));
		views.get("pnlmap").vw.setLeft((int)(0.08 * width));
		views.get("pnlmap").vw.setTop((int)(0.08 * height));
		
		views.get("mapfrag").vw.setWidth((int)(0.8 * width));
		views.get("mapfrag").vw.setHeight((int)(0.8 * height));
		views.get("mapfrag").vw.setLeft((int)(0.08 * width));
		views.get("mapfrag").vw.setTop((int)(0.08 * height));
		
		
		views.get("startmarker").vw.setHeight((int)(0.07 * height));
		// Width derives from the height already set: (int)(0.07 × 1920) = 134, and 134 / 1.1 =
		// 121.8, truncated to 121.
		views.get("startmarker").vw.setWidth((int)(views.get("startmarker").vw.getHeight()/1.1));
		// The marker's bottom edge, not its centre, sits at mid-height: 960 − 134 = 826. Left is
		// 540 − 60 = 480, which centres it horizontally.
		views.get("startmarker").vw.setTop((int)(0.5 * height - views.get("startmarker").vw.getHeight()));
		views.get("startmarker").vw.setLeft((int)(0.5 * width -  views.get("startmarker").vw.getWidth()/2));


		views.get("lbladdressmap").vw.setHeight((int)(0.08 * height));
		views.get("lbladdressmap").vw.setWidth((int)(1.0 * width));
		views.get("lbladdressmap").vw.setLeft(0);
		views.get("lbladdressmap").vw.setTop(0);
		
	}
}
