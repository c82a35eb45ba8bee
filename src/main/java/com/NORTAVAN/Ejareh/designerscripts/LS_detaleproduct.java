/*
 * Lays out the product-detail screen after automatic scaling: a header bar, a slide panel beneath
 * it, a details panel beneath that, action buttons near the bottom, and a group of map views. The
 * slide and details panels read their tops from the view above, so the header and the slide panel
 * are sized first. lblhederproduct gets its height and is re-centred last, once both its width and
 * the header height are final.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_detaleproduct {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		views.get("pnlproductdtale").vw.setLeft(0);
		views.get("pnlproductdtale").vw.setTop(0);
		views.get("pnlproductdtale").vw.setWidth((int)(1.0 * width));
		// Leaves a 0.0625 × height strip at the bottom: 1920 − 120 = 1800.
		views.get("pnlproductdtale").vw.setHeight((int)(1.0 * height -(0.0625 * height)));

		views.get("hederproducts").vw.setWidth((int)(1.0 * width));
		views.get("hederproducts").vw.setHeight((int)(0.075 * height));
		views.get("hederproducts").vw.setLeft(0);
		views.get("hederproducts").vw.setTop(0);


		
		views.get("pnlslidedetale").vw.setWidth((int)(1.0 * width));
		views.get("pnlslidedetale").vw.setHeight((int)(0.3 * height));
		views.get("pnlslidedetale").vw.setLeft(0);
		// Starts at the header's bottom, 0 + 144 at height 1920, since 0.075 × 1920 = 144.
		views.get("pnlslidedetale").vw.setTop( views.get("hederproducts").vw.getTop()+ views.get("hederproducts").vw.getHeight());
		
		views.get("pnldetailproductah").vw.setWidth((int)(1.0 * width));
		// the slide panel's bottom plus one header height is taken off the full height
		views.get("pnldetailproductah").vw.setHeight((int)(1.0 * height -  ( views.get("pnlslidedetale").vw.getTop()+ views.get("pnlslidedetale").vw.getHeight() + views.get("hederproducts").vw.getHeight() ) ));
		views.get("pnldetailproductah").vw.setLeft(0);
		// Stacks under the slide panel at top 144 + 576 = 720, with a height of 1920 − (144 + 576 +
		// 144) = 1056, so it ends one header height above the bottom.
		views.get("pnldetailproductah").vw.setTop( views.get("pnlslidedetale").vw.getTop()+ views.get("pnlslidedetale").vw.getHeight());

		
		
		views.get("lblhederproduct").vw.setLeft((int)(0.5 * width - views.get("lblhederproduct").vw.getWidth()/2));
		views.get("lblhederproduct").vw.setWidth((int)(0.7 * width));
		
		
		// A square button whose side comes from height on both axes: 0.09 × 1920 = 172.8,
		// truncated to 172. Its bottom edge sits at 0.94 × height, so its top is 1804.8 − 172,
		// which truncates to 1632.
		views.get("btnmess").vw.setHeight((int)(0.09 * height));
		views.get("btnmess").vw.setWidth((int)(0.09 * height));
		views.get("btnmess").vw.setLeft((int)(0.05 * width));
		views.get("btnmess").vw.setTop((int)(0.94 * height - views.get("btnmess").vw.getHeight()));
		
		
		views.get("btncall").vw.setHeight((int)(0.09 * height));
		views.get("btncall").vw.setWidth((int)(0.09 * height));
		// Same square size as btnmess, but placed at 0.8 × width (864 at 1080 wide).
		views.get("btncall").vw.setLeft((int)(0.8 * width));
		views.get("btncall").vw.setTop((int)(0.94 * height - views.get("btncall").vw.getHeight()));


		views.get("btnbackdetail").vw.setWidth((int)(0.2 * width));
		views.get("btnbackdetail").vw.setHeight((int)(0.1 * height));
		views.get("btnbackdetail").vw.setLeft((int)(0.0 * width));
		views.get("btnbackdetail").vw.setTop((int)(0.0 * height));
		
		
		
		views.get("pnlbackmap").vw.setHeight((int)(0.95 * height));
		views.get("pnlbackmap").vw.setWidth((int)(1.0 * width));
		views.get("pnlbackmap").vw.setLeft(0);
		views.get("pnlbackmap").vw.setTop((int)(0.05 * height));
		
		
		
		views.get("pnlmap").vw.setWidth((int)(0.8 * width));
		views.get("pnlmap").vw.setHeight((int)(0.8 * height));
		views.get("pnlmap").vw.setLeft((int)(0.1 * width));
		views.get("pnlmap").vw.setTop((int)(0.04 * height));
		
		views.get("mapfrag").vw.setWidth((int)(0.8 * width));
		views.get("mapfrag").vw.setHeight((int)(0.8 * height));
		views.get("mapfrag").vw.setLeft((int)(0.08 * width));
		views.get("mapfrag").vw.setTop((int)(0.08 * height));
		
		views.get("startmarker").vw.setHeight((int)(0.07 * height));
		// Width follows height at a 1 : 1.1 ratio. The bottom edge, not the centre, sits at
		// mid-height.
		views.get("startmarker").vw.setWidth((int)(views.get("startmarker").vw.getHeight()/1.1));
		views.get("startmarker").vw.setTop((int)(0.5 * height - views.get("startmarker").vw.getHeight()));
		views.get("startmarker").vw.setLeft((int)(0.5 * width -  views.get("startmarker").vw.getWidth()/2));
		
		views.get("menuhome2").vw.setWidth((int)(0.05 * width));
		// Height is two thirds of the width: 54 wide gives 36 high at width 1080.
		views.get("menuhome2").vw.setHeight((int)(views.get("menuhome2").vw.getWidth() / 1.5));
		views.get("menuhome2").vw.setLeft((int)(0.9 * width));
		views.get("menuhome2").vw.setTop((int)(0.023 * height));
	
		views.get("lblbackmenu2").vw.setWidth((int)(0.1 * width));
		views.get("lblbackmenu2").vw.setHeight((int)(0.1 * height));
		// Right-aligned: left = 1080 − 108 = 972.
		views.get("lblbackmenu2").vw.setLeft((int)( 1.0 * width - views.get("lblbackmenu2").vw.getWidth() ));
		views.get("lblbackmenu2").vw.setTop((int)(0.0 * height));
		
		
		views.get("imgbackdetail").vw.setWidth((int)(0.044000000000000004 * width));
		views.get("imgbackdetail").vw.setHeight((int)(0.0225 * height));
		views.get("imgbackdetail").vw.setLeft((int)(0.048 * width));
		views.get("imgbackdetail").vw.setTop((int)(0.023 * height));
		
		
		// In a final pass, the height matches the header's, and left is recomputed now that the
		// width is 0.7 × width, giving 540 − 378 = 162 at 1080 wide.
		views.get("lblhederproduct").vw.setHeight(views.get("hederproducts").vw.getHeight());
		views.get("lblhederproduct").vw.setLeft((int)(0.5 * width - views.get("lblhederproduct").vw.getWidth()/2));
		
		
	}
}
