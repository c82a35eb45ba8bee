/*
 * Sizes and places the named views of the slide menu layout in one static pass. It first runs the
 * library's scaling step, then gives each named view a width, height, left and top worked out from
 * the width and height passed in, cast to int, which truncates the fraction. Views are looked up
 * by string key in the shared map, so a key that is not in the map makes get return null and the
 * call throws a NullPointerException. Many lines read back a size or position set just before
 * them, so statement order matters: sizes come before the offsets that use them, and the menu rows
 * stack by reading the previous row's top and height.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_slidemenu {

// Lays out the slide menu views as fractions of the available width and height.
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
// The scale rate is set before scaleAll so that the scaling uses it. The size and position calls
// below run after the scaling, so their values are the ones the views keep.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The title panel and the background panel both start at the top-left corner and span the left
// half of the area. For example, a width of 1080 makes each 540 wide.
views.get("pnltitle").vw.setWidth((int)((50d / 100)*width));
views.get("pnltitle").vw.setHeight((int)((10d / 100)*height));
views.get("pnltitle").vw.setLeft((int)((0)*width / 100));
views.get("pnltitle").vw.setTop((int)((0)*height / 100));
views.get("pnlback").vw.setHeight((int)((100d / 100)*height));
views.get("pnlback").vw.setWidth((int)((50d / 100)*width));
views.get("pnlback").vw.setLeft((int)((0)*width / 100));
views.get("pnlback").vw.setTop((int)((0)*height / 100));
views.get("lbltitle").vw.setWidth((int)((50d / 100)*width));
views.get("lbltitle").vw.setHeight((int)((10d / 100)*height));
// Width is set first because the left edge reads it back. Left is 25% of width minus half the
// label width, which centres the label in the half-width menu: with width 1000, the label is 500
// wide and left = 250 − 250 = 0.
views.get("lbltitle").vw.setLeft((int)((25d / 100)*width - views.get("lbltitle").vw.getWidth() / 2));
views.get("lbltitle").vw.setTop((int)((1d / 100)*height));
views.get("btnsabtcat").vw.setWidth((int)((20d / 100)*width));
// Height is half the width just assigned, using integer division, so a width of 201 gives a height
// of 100.
views.get("btnsabtcat").vw.setHeight((int)((views.get("btnsabtcat").vw.getWidth()/2)));
views.get("btnsabtcat").vw.setLeft((int)((25d / 100)*width - views.get("btnsabtcat").vw.getWidth() / 2));
// These btnsabtcat values are replaced further down, where it is resized and placed under the last
// menu row, so those later lines decide its final geometry.
views.get("btnsabtcat").vw.setTop((int)((100d / 100)*height));
views.get("pnlnameanddollar").vw.setWidth((int)((50d / 100)*width));
views.get("pnlnameanddollar").vw.setHeight((int)((20d / 100)*height));
views.get("pnlnameanddollar").vw.setLeft((int)((25d / 100)*width - views.get("pnlnameanddollar").vw.getWidth() / 2));
views.get("pnlnameanddollar").vw.setTop((int)((10d / 100)*height));
views.get("pnlother").vw.setWidth((int)((50d / 100)*width));
views.get("pnlother").vw.setHeight((int)((65d / 100)*height));
// pnlother starts at 30% of height, right under pnlnameanddollar (10% + 20%), and ends at 95%,
// where lblvertion begins.
views.get("pnlother").vw.setLeft((int)((25d / 100)*width - views.get("pnlother").vw.getWidth() / 2));
views.get("pnlother").vw.setTop((int)((30d / 100)*height));
views.get("imgshare").vw.setWidth((int)((52d / 100)*width));
views.get("imgshare").vw.setHeight((int)((15d / 100)*height));
views.get("imgshare").vw.setTop((int)((1d / 100)*height));
// Left is 54% of width minus the image's own 52% width, which puts it about 2% in from the left:
// with width 1000, 540 − 520 = 20.
views.get("imgshare").vw.setLeft((int)((54d / 100)*width - views.get("imgshare").vw.getWidth()));
views.get("lbltxtshare").vw.setWidth((int)((36d / 100)*width));
views.get("lbltxtshare").vw.setHeight((int)((7.5d / 100)*height));
views.get("lbltxtshare").vw.setTop((int)((.5d / 100)*height));
views.get("lbltxtshare").vw.setLeft((int)((0)*width / 100));
views.get("lbltxtreward").vw.setWidth((int)((36d / 100)*width));
views.get("lbltxtreward").vw.setHeight((int)((7.5d / 100)*height));
// The reward label starts 1% of height above the bottom of the share label, so the two overlap
// slightly: with height 1000, 5 + 75 − 10 = 70.
views.get("lbltxtreward").vw.setTop((int)((views.get("lbltxtshare").vw.getTop() + views.get("lbltxtshare").vw.getHeight() - 1.0/100*height)));
views.get("lbltxtreward").vw.setLeft((int)((0)*width / 100));
views.get("lblicshatre").vw.setWidth((int)((10d / 100)*width));
views.get("lblicshatre").vw.setHeight((int)((7.5d / 100)*height));
views.get("lblicshatre").vw.setTop((int)((.5d / 100)*height));
// The icon sits 1% of width to the right of the share text's right edge: with width 1000, 0 + 360
// + 10 = 370.
views.get("lblicshatre").vw.setLeft((int)((views.get("lbltxtshare").vw.getLeft() + views.get("lbltxtshare").vw.getWidth() + 1.0/100*width)));
views.get("lblicreward").vw.setWidth((int)((10d / 100)*width));
views.get("lblicreward").vw.setHeight((int)((7.5d / 100)*height));
// This mirrors the text labels: the icon sits at the share icon's bottom minus 1% of height and to
// the right of the reward text. Both views it reads must already be laid out.
views.get("lblicreward").vw.setTop((int)((views.get("lblicshatre").vw.getTop() + views.get("lblicshatre").vw.getHeight() - 1.0/100*height)));
views.get("lblicreward").vw.setLeft((int)((views.get("lbltxtreward").vw.getLeft() + views.get("lbltxtreward").vw.getWidth() + 1.0/100*width)));
views.get("pnlmahsool").vw.setWidth((int)((48d / 100)*width));
views.get("pnlmahsool").vw.setHeight((int)((7d / 100)*height));
// The first menu row starts 1% of height below the bottom of imgshare, and each later row reads
// the previous row's top and height the same way. Moving a row's lines above those of the row
// before it breaks the stack. With height 1000, imgshare ends at 160, so the rows start at 170,
// 250, 330, 410, 490 and 570.
views.get("pnlmahsool").vw.setTop((int)((views.get("imgshare").vw.getTop() + views.get("imgshare").vw.getHeight() + 1.0/100*height)));
// Left is 50% of width minus the 48% row width, which lines the row's right edge up with the right
// edge of the half-width menu.
views.get("pnlmahsool").vw.setLeft((int)((50d / 100)*width - views.get("pnlmahsool").vw.getWidth()));
views.get("lblmahsoolico").vw.setWidth((int)((16d / 100)*width));
// The icon and text heights are copied from the row panel, so the panel's height must be set
// before these lines.
views.get("lblmahsoolico").vw.setHeight(views.get("pnlmahsool").vw.getHeight());
views.get("lblmahsoolico").vw.setTop((int)((0)*height / 100));
// In each row, the text takes the first 36% of width from offset 0 and the icon starts at 36%.
views.get("lblmahsoolico").vw.setLeft((int)((36d / 100)*width));
views.get("lblmahsool").vw.setWidth((int)((36d / 100)*width));
views.get("lblmahsool").vw.setHeight(views.get("pnlmahsool").vw.getHeight());
views.get("lblmahsool").vw.setTop((int)((0)*height / 100));
views.get("lblmahsool").vw.setLeft((int)((0)*width / 100));
views.get("pnllike").vw.setWidth((int)((48d / 100)*width));
views.get("pnllike").vw.setHeight((int)((7d / 100)*height));
views.get("pnllike").vw.setTop((int)((views.get("pnlmahsool").vw.getTop() + views.get("pnlmahsool").vw.getHeight() + 1.0/100*height)));
views.get("pnllike").vw.setLeft((int)((50d / 100)*width - views.get("pnllike").vw.getWidth()));
views.get("lbllikeico").vw.setWidth((int)((16d / 100)*width));
views.get("lbllikeico").vw.setHeight(views.get("pnllike").vw.getHeight());
views.get("lbllikeico").vw.setTop((int)((0)*height / 100));
views.get("lbllikeico").vw.setLeft((int)((36d / 100)*width));
views.get("lbllike").vw.setWidth((int)((36d / 100)*width));
views.get("lbllike").vw.setHeight(views.get("pnllike").vw.getHeight());
views.get("lbllike").vw.setTop((int)((0)*height / 100));
views.get("lbllike").vw.setLeft((int)((0)*width / 100));
views.get("pnlsetting").vw.setWidth((int)((48d / 100)*width));
views.get("pnlsetting").vw.setHeight((int)((7d / 100)*height));
// This row follows the same pattern as pnlmahsool: 48% wide, 7% tall, with a 1% gap below the row
// before it.
views.get("pnlsetting").vw.setTop((int)((views.get("pnllike").vw.getTop() + views.get("pnllike").vw.getHeight() + 1.0/100*height)));
views.get("pnlsetting").vw.setLeft((int)((50d / 100)*width - views.get("pnlsetting").vw.getWidth()));
views.get("lblsettingico").vw.setWidth((int)((16d / 100)*width));
views.get("lblsettingico").vw.setHeight(views.get("pnlsetting").vw.getHeight());
views.get("lblsettingico").vw.setTop((int)((0)*height / 100));
views.get("lblsettingico").vw.setLeft((int)((36d / 100)*width));
views.get("lblsetting").vw.setWidth((int)((36d / 100)*width));
views.get("lblsetting").vw.setHeight(views.get("pnlsetting").vw.getHeight());
views.get("lblsetting").vw.setTop((int)((0)*height / 100));
views.get("lblsetting").vw.setLeft((int)((0)*width / 100));
views.get("pnlabout").vw.setWidth((int)((48d / 100)*width));
views.get("pnlabout").vw.setHeight((int)((7d / 100)*height));
views.get("pnlabout").vw.setTop((int)((views.get("pnlsetting").vw.getTop() + views.get("pnlsetting").vw.getHeight() + 1.0/100*height)));
views.get("pnlabout").vw.setLeft((int)((50d / 100)*width - views.get("pnlabout").vw.getWidth()));
views.get("lblaboutico").vw.setWidth((int)((16d / 100)*width));
views.get("lblaboutico").vw.setHeight(views.get("pnlabout").vw.getHeight());
views.get("lblaboutico").vw.setTop((int)((0)*height / 100));
views.get("lblaboutico").vw.setLeft((int)((36d / 100)*width));
views.get("lblabout").vw.setWidth((int)((36d / 100)*width));
views.get("lblabout").vw.setHeight(views.get("pnlabout").vw.getHeight());
views.get("lblabout").vw.setTop((int)((0)*height / 100));
views.get("lblabout").vw.setLeft((int)((0)*width / 100));
views.get("pnladdprodslid").vw.setWidth((int)((48d / 100)*width));
views.get("pnladdprodslid").vw.setHeight((int)((7d / 100)*height));
views.get("pnladdprodslid").vw.setTop((int)((views.get("pnlabout").vw.getTop() + views.get("pnlabout").vw.getHeight() + 1.0/100*height)));
views.get("pnladdprodslid").vw.setLeft((int)((50d / 100)*width - views.get("pnladdprodslid").vw.getWidth()));
views.get("lbladdprodslidico").vw.setWidth((int)((16d / 100)*width));
views.get("lbladdprodslidico").vw.setHeight(views.get("pnladdprodslid").vw.getHeight());
views.get("lbladdprodslidico").vw.setTop((int)((0)*height / 100));
views.get("lbladdprodslidico").vw.setLeft((int)((36d / 100)*width));
views.get("lbladdprodslid").vw.setWidth((int)((36d / 100)*width));
views.get("lbladdprodslid").vw.setHeight(views.get("pnladdprodslid").vw.getHeight());
views.get("lbladdprodslid").vw.setTop((int)((0)*height / 100));
views.get("lbladdprodslid").vw.setLeft((int)((0)*width / 100));
views.get("pnlaboutusm").vw.setWidth((int)((48d / 100)*width));
views.get("pnlaboutusm").vw.setHeight((int)((7d / 100)*height));
// This is the last row in the chain; btnsabtcat below reads its position.
views.get("pnlaboutusm").vw.setTop((int)((views.get("pnladdprodslid").vw.getTop() + views.get("pnladdprodslid").vw.getHeight() + 1.0/100*height)));
views.get("pnlaboutusm").vw.setLeft((int)((50d / 100)*width - views.get("pnlaboutusm").vw.getWidth()));
views.get("lblaboutusico").vw.setWidth((int)((16d / 100)*width));
views.get("lblaboutusico").vw.setHeight(views.get("pnlaboutusm").vw.getHeight());
views.get("lblaboutusico").vw.setTop((int)((0)*height / 100));
views.get("lblaboutusico").vw.setLeft((int)((36d / 100)*width));
views.get("lblaboutus").vw.setWidth((int)((36d / 100)*width));
views.get("lblaboutus").vw.setHeight(views.get("pnlaboutusm").vw.getHeight());
views.get("lblaboutus").vw.setTop((int)((0)*height / 100));
views.get("lblaboutus").vw.setLeft((int)((0)*width / 100));
views.get("btnsabtcat").vw.setWidth((int)((10d / 100)*width));
views.get("btnsabtcat").vw.setHeight((int)((7d / 100)*height));
// btnsabtcat is now 10% by 7% and sits 1% of height below the last row: with height 1000, 570 + 70
// + 10 = 650.
views.get("btnsabtcat").vw.setTop((int)((views.get("pnlaboutusm").vw.getTop() + views.get("pnlaboutusm").vw.getHeight() + 1.0/100*height)));
// Left is the row's left minus the button's own width, so the button's right edge meets the last
// row's left edge.
views.get("btnsabtcat").vw.setLeft((int)((views.get("pnlaboutusm").vw.getLeft() - views.get("btnsabtcat").vw.getWidth())));
views.get("imgprofile").vw.setWidth((int)((8d / 100)*width));
views.get("imgprofile").vw.setHeight((int)((3.5d / 100)*height));
views.get("imgprofile").vw.setTop((int)((3d / 100)*height));
// The profile and dollar images use fixed fractions of the whole area and do not depend on other
// views.
views.get("imgprofile").vw.setLeft((int)((38d / 100)*width));
views.get("imgdollar").vw.setWidth((int)((5d / 100)*width));
views.get("imgdollar").vw.setHeight((int)((4.5d / 100)*height));
views.get("imgdollar").vw.setTop((int)((12d / 100)*height));
views.get("imgdollar").vw.setLeft((int)((39.5d / 100)*width));
// The name and amount labels stack at 0% and 10% of height, each 35% of width wide from offset 0.
views.get("lblnameprof").vw.setWidth((int)((35d / 100)*width));
views.get("lblnameprof").vw.setHeight((int)((10d / 100)*height));
views.get("lblnameprof").vw.setTop((int)((0)*height / 100));
views.get("lblnameprof").vw.setLeft((int)((0)*width / 100));
views.get("lbldollarme").vw.setWidth((int)((35d / 100)*width));
views.get("lbldollarme").vw.setHeight((int)((9d / 100)*height));
views.get("lbldollarme").vw.setTop((int)((10d / 100)*height));
views.get("lbldollarme").vw.setLeft((int)((0)*width / 100));
views.get("lblvertion").vw.setWidth((int)((50d / 100)*width));
views.get("lblvertion").vw.setHeight((int)((3d / 100)*height));
views.get("lblvertion").vw.setLeft((int)((0)*width / 100));
// The version label fills the band from 95% to 98% of height across the menu's 50% width.
views.get("lblvertion").vw.setTop((int)((95d / 100)*height));
}
}
