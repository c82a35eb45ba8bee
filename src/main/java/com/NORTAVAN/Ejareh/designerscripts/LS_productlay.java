/*
 * Sizes and places the views of one screen layout for a given screen size, mostly as fractions of
 * the width and height passed in. The single static method first applies the layout builder's
 * automatic scaling to every view in the map. It then sets the size and position of named views
 * one after another. Many placements read the left, top, width or height already given to another
 * view, so a view must be set before any view placed from it. Each value passes through an int
 * cast, which truncates toward zero.
 */
package com.NORTAVAN.Ejareh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Holds only the static layout routine; it keeps no state, and everything it changes lives in the
 * view objects reached through the map.
 */
public class LS_productlay
{

/**
 * Expects views to hold an entry for every key named below. LinkedHashMap.get returns null for an
 * absent key, so the following .vw access would throw a NullPointerException and stop the layout
 * part way. Width and height are the sizes every fraction is taken of; the scale argument is not
 * read in this body. The example sizes in later comments assume width 1080 and height 1920.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) 
{
// The rate is set before scaleAll so that the scaling pass uses it. Views that are later given
// only a position, such as deletefiltercitty or btnexit, keep whatever size this pass leaves them.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The header spans the full width and 0.26 of the height, 499 pixels at 1920 (499.2 truncated).
// The filter, category and location buttons and the view under key sv are all placed from this
// height.
views.get("pnlhead").vw.setWidth((int)(1 * width));
views.get("pnlhead").vw.setHeight((int)(0.26 * height));
views.get("pnlhead").vw.setLeft((int)(0 * width));
views.get("pnlhead").vw.setTop((int)(0 * width));
views.get("pnlhead").vw.setWidth((int)(1 * width));
views.get("pnlhead").vw.setHeight((int)(0.26 * height));
views.get("pnlhead").vw.setLeft((int)(0 * width));
views.get("pnlhead").vw.setTop((int)(0 * width));
views.get("pnlopacity").vw.setWidth((int)(1 * width));
views.get("pnlopacity").vw.setHeight((int)(0.26 * height));
views.get("pnlopacity").vw.setLeft((int)(0 * width));
views.get("pnlopacity").vw.setTop((int)(0 * width));
views.get("menuhome").vw.setWidth((int)(0.05 * width));
// The height is derived from the width just set, giving a 3:2 box: 0.05 of 1080 is 54, and 54 /
// 1.5 is 36.
views.get("menuhome").vw.setHeight((int)(views.get("menuhome").vw.getWidth() / 1.5));
views.get("menuhome").vw.setLeft((int)(0.9 * width));
views.get("menuhome").vw.setTop((int)(0.023 * height));
views.get("lblbackmenu").vw.setWidth((int)(0.1 * width));
views.get("lblbackmenu").vw.setHeight((int)(0.1 * height));
// The left edge is the full width minus the label's own width, so the label ends flush with the
// right side: 1080 - 108 = 972.
views.get("lblbackmenu").vw.setLeft(((int)(1 * width) - (int) views.get("lblbackmenu").vw.getWidth()));
views.get("lblbackmenu").vw.setTop(((int)(0 * height) ));
// Gives the views whose keys end in p the same geometry as menuhome and lblbackmenu, so both pairs
// occupy the same spot.
views.get("menuhomep").vw.setWidth((int)(0.05 * width));
views.get("menuhomep").vw.setHeight((int)(views.get("menuhomep").vw.getWidth() / 1.5));
views.get("menuhomep").vw.setLeft((int)(0.9 * width));
views.get("menuhomep").vw.setTop((int)(0.023 * height));
views.get("lblbackmenup").vw.setWidth((int)(0.1 * width));
views.get("lblbackmenup").vw.setHeight((int)(0.1 * height));
views.get("lblbackmenup").vw.setLeft(((int)(1 * width) - (int) views.get("lblbackmenup").vw.getWidth()));
views.get("lblbackmenup").vw.setTop(((int)(0 * height) ));


views.get("logo").vw.setWidth((int)(0.1 * width));
views.get("logo").vw.setHeight((int)(views.get("logo").vw.getWidth() / 2.0));
// Places the logo left of menuhome with a gap of 0.03 of the width, so menuhome must already be
// positioned: 972 - 32.4 - 108 = 831.6, cast to 831. The logo's height is half its width, 54.
views.get("logo").vw.setLeft(((int)(views.get("menuhome").vw.getLeft() - (0.03 * width) - views.get("logo").vw.getWidth())));
views.get("logo").vw.setTop(((int)(0.03 * width) ));
views.get("imghelpreset").vw.setWidth((int)(0.05 * width));
views.get("imghelpreset").vw.setHeight((int)(0.05 * width));
// Continues the right-to-left chain from the logo with the same gap: 831 - 32.4 - 54 = 744.6, cast
// to 744. The icon is square at 54 by 54 because both sides use the width.
views.get("imghelpreset").vw.setLeft(((int)(views.get("logo").vw.getLeft() - (0.03 * width) - views.get("imghelpreset").vw.getWidth())));
views.get("imghelpreset").vw.setTop(((int)(0.04 * width) ));
views.get("imgback").vw.setWidth((int)(0.044000000000000004 * width));
views.get("imgback").vw.setHeight((int)(0.0225 * height));
views.get("imgback").vw.setLeft((int)(0.048 * width));
views.get("imgback").vw.setTop((int)(0.030299999999999997 * height));
views.get("imgserch").vw.setWidth((int)(0.044000000000000004 * width));
// The height copies the width just set, making the icon square at 47 pixels (0.044 of 1080 is
// 47.52).
views.get("imgserch").vw.setHeight((views.get("imgserch").vw.getWidth()));
views.get("imgserch").vw.setLeft((int)(0.902 * width));
views.get("imgserch").vw.setTop((int)(0.030299999999999997 * height));
views.get("imgfilter").vw.setWidth((int)(0.04 * width));
views.get("imgfilter").vw.setHeight((int)(0.0275 * height));
views.get("imgfilter").vw.setLeft((int)(0.213 * width));
views.get("imgfilter").vw.setTop((int)(0.2075 * height)); 
views.get("lblfilter").vw.setWidth((int)(0.1 * width));
views.get("lblfilter").vw.setHeight((int)(0.0275 * height));
// The label sits left of its icon with a gap of 0.017 of the width: imgfilter's left 230 (230.04),
// minus 18.36, minus the label width 108, gives 103.64, cast to 103. The category and location
// labels below use the same rule with their own widths.
views.get("lblfilter").vw.setLeft(((int)(views.get("imgfilter").vw.getLeft() - (0.017 * width) - views.get("lblfilter").vw.getWidth())));
views.get("lblfilter").vw.setTop((int)(0.2075 * height));
views.get("btnfilter").vw.setWidth((int)(0.3 * width));
views.get("btnfilter").vw.setHeight((int)(0.15 * height));
views.get("btnfilter").vw.setLeft((int)(0 * width));
// Bottom-aligns the button with the header: header top 0 plus height 499, minus the button height
// 288, gives top 211, so the button overlaps the lower part of pnlhead. btncategory and
// btnlocation use the same formula; the three buttons start at 0, 0.35 and 0.7 of the width, each
// 0.3 wide.
views.get("btnfilter").vw.setTop((int)(views.get("pnlhead").vw.getTop() +  views.get("pnlhead").vw.getHeight() -  views.get("btnfilter").vw.getHeight()));
views.get("imgcategory").vw.setWidth((int)(0.043 * width));
views.get("imgcategory").vw.setHeight((int)(0.0275 * height));
views.get("imgcategory").vw.setLeft((int)(0.551 * width));
views.get("imgcategory").vw.setTop((int)(0.2075 * height));
views.get("lblcategory").vw.setWidth((int)(0.15 * width));
views.get("lblcategory").vw.setHeight((int)(0.0275 * height));
views.get("lblcategory").vw.setLeft(((int)(views.get("imgcategory").vw.getLeft() - (0.017 * width) - views.get("lblcategory").vw.getWidth())));
views.get("lblcategory").vw.setTop((int)(0.2075 * height));
views.get("btncategory").vw.setWidth((int)(0.3 * width));
views.get("btncategory").vw.setHeight((int)(0.15 * height));
views.get("btncategory").vw.setLeft((int)(0.35 * width));
views.get("btncategory").vw.setTop((int)(views.get("pnlhead").vw.getTop() +  views.get("pnlhead").vw.getHeight() -  views.get("btncategory").vw.getHeight()));
views.get("imglocation").vw.setWidth((int)(0.035 * width));
views.get("imglocation").vw.setHeight((int)(0.0275 * height));
views.get("imglocation").vw.setLeft((int)(0.92 * width));
views.get("imglocation").vw.setTop((int)(0.2075 * height));
views.get("lbllocation").vw.setWidth((int)(0.19 * width));
views.get("lbllocation").vw.setHeight((int)(0.0275 * height));
views.get("lbllocation").vw.setLeft(((int)(views.get("imglocation").vw.getLeft() - (0.017 * width) - views.get("lbllocation").vw.getWidth())));
views.get("lbllocation").vw.setTop((int)(0.2075 * height));
views.get("btnlocation").vw.setWidth((int)(0.3 * width));
views.get("btnlocation").vw.setHeight((int)(0.15 * height));
views.get("btnlocation").vw.setLeft((int)(0.7 * width));
views.get("btnlocation").vw.setTop((int)(views.get("pnlhead").vw.getTop() +  views.get("pnlhead").vw.getHeight() -  views.get("btnlocation").vw.getHeight()));
// The location, category and filter panels share one box: 0.92 of the width by 0.96 of the height,
// inset 0.04 and 0.02, which is 993 by 1843 at left 43 and top 38.
views.get("pnllocaton").vw.setWidth((int)(0.92 * width));
views.get("pnllocaton").vw.setHeight((int)(0.96 * height));
views.get("pnllocaton").vw.setLeft((int)(0.04 * width));
views.get("pnllocaton").vw.setTop((int)(0.02 * height));
views.get("pnlcategory").vw.setWidth((int)(0.92 * width));
views.get("pnlcategory").vw.setHeight((int)(0.96 * height));
views.get("pnlcategory").vw.setLeft((int)(0.04 * width));
views.get("pnlcategory").vw.setTop((int)(0.02 * height));
views.get("pnlselectcat").vw.setWidth((int)(0.8 * width));
views.get("pnlselectcat").vw.setHeight((int)(0.28 * height));
// Centres the panel on 0.45 of the width rather than 0.5: 486 - 864 / 2 = 54. btnexit,
// btnexitcategory and rb use the same 0.45 centre.
views.get("pnlselectcat").vw.setLeft((int)((0.45 * width) - (views.get("pnlselectcat").vw.getWidth() /2)));
views.get("pnlselectcat").vw.setTop((int)(0.22 * height));
views.get("lblselectdetale").vw.setWidth((int)(0.8 * width));
views.get("lblselectdetale").vw.setHeight((int)(0.05 * height));
views.get("lblselectdetale").vw.setLeft((int)(0 * width));
views.get("lblselectdetale").vw.setTop((int)(0 * height));
views.get("pnlnazarback").vw.setWidth((int)(1 * width));
views.get("pnlnazarback").vw.setHeight((int)(0.96 * height));
views.get("pnlnazarback").vw.setLeft((int)(0 * width));
views.get("pnlnazarback").vw.setTop((int)(0.02 * height));
views.get("pnluser").vw.setWidth((int)(1 * width));
views.get("pnluser").vw.setHeight((int)(1 * height));
views.get("pnluser").vw.setLeft((int)(0 * width));
views.get("pnluser").vw.setTop((int)(0 * height));
views.get("pnlcityuser").vw.setWidth((int)(1 * width));
views.get("pnlcityuser").vw.setHeight((int)(1 * height));
views.get("pnlcityuser").vw.setLeft((int)(0 * width));
views.get("pnlcityuser").vw.setTop((int)(0 * height));
views.get("lstusercity").vw.setWidth((int)(1 * width));
views.get("lstusercity").vw.setHeight((int)(1 * height));
views.get("lstusercity").vw.setLeft((int)(0 * width));
views.get("lstusercity").vw.setTop((int)(0 * height));
views.get("pnlsabt").vw.setWidth((int)(1 * width));
views.get("pnlsabt").vw.setHeight((int)(1 * height));
views.get("pnlsabt").vw.setLeft((int)(0 * width));
views.get("pnlsabt").vw.setTop((int)(0 * width));

// These panels start 0.075 of the height down, 144 pixels at 1920, and fill the remaining 0.925.
// That offset matches the 0.075 height given to hederuser and headsabt further down.
views.get("pnlsabtuser").vw.setWidth((int)(1 * width));
views.get("pnlsabtuser").vw.setHeight((int)(0.925 * height));
views.get("pnlsabtuser").vw.setLeft((int)(0 * width));
views.get("pnlsabtuser").vw.setTop((int)(0.075 * height));

views.get("pnltaeedcod").vw.setWidth((int)(1 * width));
views.get("pnltaeedcod").vw.setHeight((int)(0.925 * height));
views.get("pnltaeedcod").vw.setLeft((int)(0 * width));
views.get("pnltaeedcod").vw.setTop((int)(0.075 * height));
views.get("pnlusershow").vw.setWidth((int)(1 * width));
views.get("pnlusershow").vw.setHeight((int)(0.93 * height));
views.get("pnlusershow").vw.setLeft((int)(0 * width));
views.get("pnlusershow").vw.setTop((int)(0.07 * height));
// pnldetaleuser and imgbackdetailuser both take 0.3676 of the height, 705 pixels. pnlbackcuser
// starts at that same fraction, so it begins where the detail area ends.
views.get("pnldetaleuser").vw.setWidth((int)(1 * width));
views.get("pnldetaleuser").vw.setHeight((int)(0.3676 * height));
views.get("pnldetaleuser").vw.setLeft((int)(0 * width));
views.get("pnldetaleuser").vw.setTop((int)(0 * height));
views.get("pnlbackcuser").vw.setWidth((int)(1 * width));
views.get("pnlbackcuser").vw.setHeight((int)(0.8 * height));
views.get("pnlbackcuser").vw.setLeft((int)(0 * width));
views.get("pnlbackcuser").vw.setTop((int)(0.3676 * height));
views.get("cuproductuser").vw.setWidth((int)(1 * width));
views.get("cuproductuser").vw.setHeight((int)(0.5547 * height));
views.get("cuproductuser").vw.setLeft((int)(0 * width));
views.get("cuproductuser").vw.setTop((int)(0 * height));
views.get("pnlfilter").vw.setWidth((int)(0.92 * width));
views.get("pnlfilter").vw.setHeight((int)(0.96 * height));
views.get("pnlfilter").vw.setLeft((int)(0.04 * width));
views.get("pnlfilter").vw.setTop((int)(0.02 * height));
views.get("sv").vw.setWidth((int)(1 * width));
views.get("sv").vw.setHeight((int)(0.68 * height));
views.get("sv").vw.setLeft((int)(0 * width));
// The view under key sv starts at pnlhead's height, 499, and takes 0.68 of the height (1305),
// ending at 1804. pnlhead must be sized before this line for that value to hold.
views.get("sv").vw.setTop((int) views.get("pnlhead").vw.getHeight());
// Only the position is set; width and height come from the scaling pass. The bottom edge is kept
// 0.1 of the width above the bottom of pnllocaton: 38 + 1843 - 108 - h, so a 100-pixel view gets
// top 1673. fillter and the exit buttons below use the same bottom offset from pnllocaton.
views.get("deletefiltercitty").vw.setLeft((int)(0.52 * width));
views.get("deletefiltercitty").vw.setTop((int)(views.get("pnllocaton").vw.getTop() + views.get("pnllocaton").vw.getHeight() - (0.1 * width) - views.get("deletefiltercitty").vw.getHeight()));
views.get("fillter").vw.setLeft((int)(0.52 * width));
views.get("fillter").vw.setTop((int)(views.get("pnllocaton").vw.getTop() + views.get("pnllocaton").vw.getHeight() - (0.1 * width) - views.get("fillter").vw.getHeight()));
// Centres the button on 0.45 of the width using the width left by the scaling pass, so its size
// must be settled before this line.
views.get("btnexit").vw.setLeft((int)((0.45 * width) - (views.get("btnexit").vw.getWidth() /2)));
views.get("btnexit").vw.setTop(((int)(views.get("pnllocaton").vw.getTop() + views.get("pnllocaton").vw.getHeight() - (0.1 * width) - views.get("btnexit").vw.getHeight())));

views.get("btnexitcategory").vw.setLeft((int)((0.45 * width) - (views.get("btnexitcategory").vw.getWidth() /2)));
views.get("btnexitcategory").vw.setTop(((int)(views.get("pnllocaton").vw.getTop() + views.get("pnllocaton").vw.getHeight() - (0.1 * width) - views.get("btnexitcategory").vw.getHeight())));
// Unlike the other exit buttons, this one is pinned to a fixed left edge of 0.1 of the width, 108
// pixels, rather than centred.
views.get("btnexitfilter").vw.setLeft((int)(0.1 * width));
views.get("btnexitfilter").vw.setTop(((int)(views.get("pnllocaton").vw.getTop() + views.get("pnllocaton").vw.getHeight() - (0.1 * width) - views.get("btnexitfilter").vw.getHeight())));
views.get("footerproduct").vw.setWidth((int)(1 * width));
views.get("footerproduct").vw.setHeight((int)(0.0625 * height));
views.get("footerproduct").vw.setLeft((int)(0 * width));
views.get("footerproduct").vw.setTop((int)(0.9375 * height));
// Both sides use the width, so the image is a 151-pixel square (151.2 truncated). Its top, 1920 -
// 151 = 1769, puts its bottom edge on the screen bottom, and a left of 0.43 plus 0.14 wide centres
// it at 0.5.
views.get("imgaddproduct").vw.setWidth((int)(0.14 * width));
views.get("imgaddproduct").vw.setHeight((int)(0.14 * width));
views.get("imgaddproduct").vw.setLeft((int)(0.43 * width));
views.get("imgaddproduct").vw.setTop(((int)(1 * height - views.get("imgaddproduct").vw.getHeight())));
views.get("lblpluseadd").vw.setWidth((int)(0.14 * width));
views.get("lblpluseadd").vw.setHeight((int)(0.14 * width));
views.get("lblpluseadd").vw.setLeft((int)(0 * width));
views.get("lblpluseadd").vw.setTop((int)(0.002 * height));
views.get("pnlsabtnazar").vw.setWidth((int)(0.8 * width));
views.get("pnlsabtnazar").vw.setHeight((int)(0.25 * height));
views.get("pnlsabtnazar").vw.setLeft((int)(0.1 * width));
views.get("pnlsabtnazar").vw.setTop((int)(0.25 * height));
// The three children of pnlsabtnazar are sized from its current size, so pnlsabtnazar must be set
// first. At 864 by 480, each child is 160 high. imgbacksabtnazar and btnnazarsabt take the bottom
// band at top 320, and edtnazar sits directly above at 480 - 160 - 160 = 160.
views.get("imgbacksabtnazar").vw.setWidth((int) views.get("pnlsabtnazar").vw.getWidth());
views.get("imgbacksabtnazar").vw.setHeight((int)(views.get("pnlsabtnazar").vw.getHeight() /3.0));
views.get("imgbacksabtnazar").vw.setLeft(0);
views.get("imgbacksabtnazar").vw.setTop((int)(views.get("pnlsabtnazar").vw.getHeight() - views.get("imgbacksabtnazar").vw.getHeight()));
// The button covers a third of the panel width, 288 pixels, at the left end of the bottom band.
views.get("btnnazarsabt").vw.setWidth((int)(views.get("pnlsabtnazar").vw.getWidth() /3.0));
views.get("btnnazarsabt").vw.setHeight((int)(views.get("pnlsabtnazar").vw.getHeight() /3.0));
views.get("btnnazarsabt").vw.setLeft(0);
views.get("btnnazarsabt").vw.setTop((int)(views.get("pnlsabtnazar").vw.getHeight() - views.get("btnnazarsabt").vw.getHeight()));
views.get("edtnazar").vw.setWidth((int) views.get("pnlsabtnazar").vw.getWidth());
views.get("edtnazar").vw.setHeight((int)(views.get("pnlsabtnazar").vw.getHeight() /3.0));
views.get("edtnazar").vw.setLeft(0);
views.get("edtnazar").vw.setTop((int)(views.get("pnlsabtnazar").vw.getHeight() - views.get("btnnazarsabt").vw.getHeight() - views.get("edtnazar").vw.getHeight()));
// The five stars share width 0.09 and top 0.025 of the height (48). They step 0.14 of the width
// apart from 0.075, giving lefts 81, 232, 383, 534 and 685 after truncation.
views.get("imgstar1").vw.setWidth((int)(0.09 * width));
views.get("imgstar1").vw.setTop((int) (views.get("imgstar1").vw.getWidth() - views.get("imgstar1").vw.getHeight()));
views.get("imgstar1").vw.setLeft((int)(0.075 * width));
views.get("imgstar1").vw.setTop((int)(0.025 * height));
views.get("imgstar2").vw.setWidth((int)(0.09 * width));
views.get("imgstar2").vw.setTop((int) (views.get("imgstar1").vw.getWidth() - views.get("imgstar2").vw.getHeight()));
views.get("imgstar2").vw.setLeft((int)(0.215 * width));
views.get("imgstar2").vw.setTop((int)(0.025 * height));
views.get("imgstar3").vw.setWidth((int)(0.09 * width));
views.get("imgstar3").vw.setTop((int) (views.get("imgstar1").vw.getWidth() - views.get("imgstar3").vw.getHeight()));
views.get("imgstar3").vw.setLeft((int)(0.355 * width));
views.get("imgstar3").vw.setTop((int)(0.025 * height));

views.get("imgstar4").vw.setWidth((int)(0.09 * width));
views.get("imgstar4").vw.setTop((int) (views.get("imgstar1").vw.getWidth() - views.get("imgstar4").vw.getHeight()));
views.get("imgstar4").vw.setLeft((int)(0.495 * width));
views.get("imgstar4").vw.setTop((int)(0.025 * height));

views.get("imgstar5").vw.setWidth((int)(0.09 * width));
views.get("imgstar5").vw.setTop((int) (views.get("imgstar1").vw.getWidth() - views.get("imgstar5").vw.getHeight()));
views.get("imgstar5").vw.setLeft((int)(0.635 * width));
views.get("imgstar5").vw.setTop((int)(0.025 * height));
views.get("hederuser").vw.setWidth((int)(1 * width));
views.get("hederuser").vw.setHeight((int)(0.075 * height));
views.get("hederuser").vw.setLeft((int)(0 * width));
views.get("hederuser").vw.setTop((int)(0 * height));
views.get("headsabt").vw.setWidth((int)(1 * width));
views.get("headsabt").vw.setHeight((int)(0.075 * height));
views.get("headsabt").vw.setLeft((int)(0 * width));
views.get("headsabt").vw.setTop((int)(0 * height));
// The back icons of the user and mail headers take imgback's size and left but a top of 0.023 of
// the height, 44 pixels, instead of 0.0303 (58).
views.get("imgbackofuser").vw.setWidth((int)(0.044000000000000004 * width));
views.get("imgbackofuser").vw.setHeight((int)(0.0225 * height));
views.get("imgbackofuser").vw.setLeft((int)(0.048 * width));
views.get("imgbackofuser").vw.setTop((int)(0.023 * height));
views.get("imgbacksabtmail").vw.setWidth((int)(0.044000000000000004 * width));
views.get("imgbacksabtmail").vw.setHeight((int)(0.0225 * height));
views.get("imgbacksabtmail").vw.setLeft((int)(0.048 * width));
views.get("imgbacksabtmail").vw.setTop((int)(0.023 * height));
// The back buttons cover the top-left 0.2 by 0.1 of the screen, 216 by 192, a larger area than the
// icons placed in the same corner.
views.get("btnbackofuser").vw.setWidth((int)(0.2 * width));
views.get("btnbackofuser").vw.setHeight((int)(0.1 * height));
views.get("btnbackofuser").vw.setLeft((int)(0 * width));
views.get("btnbackofuser").vw.setTop((int)(0 * height));
views.get("btnbacksabtmail").vw.setWidth((int)(0.2 * width));
views.get("btnbacksabtmail").vw.setHeight((int)(0.1 * height));
views.get("btnbacksabtmail").vw.setLeft((int)(0 * width));
views.get("btnbacksabtmail").vw.setTop((int)(0 * height));
// These assignments come after the earlier footerproduct block and so decide its final geometry.
// The footer is 0.075 of the height, 144 pixels, with top 1920 - 144 = 1776, so it ends at the
// screen bottom.
views.get("footerproduct").vw.setWidth((int)(1 * width));
views.get("footerproduct").vw.setHeight((int)(0.075 * height));
views.get("footerproduct").vw.setLeft((int)(0 * width));
views.get("footerproduct").vw.setTop(((int)(1 * height - views.get("footerproduct").vw.getHeight())));
views.get("rb").vw.setWidth((int)(0.7 * width));
views.get("rb").vw.setHeight((int)(0.1 * width));
// rb is 756 wide and centred on 0.45 of the width: 486 - 378 = 108. Its top is 0.755 of the
// height, 1449.
views.get("rb").vw.setLeft(((int)((0.45 * width) - (views.get("rb").vw.getWidth() /2))));
views.get("rb").vw.setTop(((int)(0.755 * height)));
views.get("lbllowp").vw.setWidth((int)(0.45 * width));
views.get("lbllowp").vw.setHeight((int)(0.08 * height));
// The low label starts 0.06 of the width (64.8) left of rb, at 43. Its bottom edge sits 0.02 of
// the height below rb's top: 1449 + 38.4 - 153 = 1334.4, cast to 1334.
views.get("lbllowp").vw.setLeft(((int)(views.get("rb").vw.getLeft() - (0.06 * width) )));
views.get("lbllowp").vw.setTop(((int)(views.get("rb").vw.getTop() + (0.02 * height) - views.get("lbllowp").vw.getHeight())));
views.get("lblhightp").vw.setWidth((int)(0.45 * width));
views.get("lblhightp").vw.setHeight((int)(0.08 * height));
// The high label's right edge lands 0.06 of the width past rb's right edge: 108 + 756 + 64.8 - 486
// = 442.8, cast to 442.
views.get("lblhightp").vw.setLeft(((int)(views.get("rb").vw.getLeft() + views.get("rb").vw.getWidth() + (0.06 * width) - views.get("lblhightp").vw.getWidth())));
views.get("lblhightp").vw.setTop(((int)(views.get("rb").vw.getTop() + (0.02 * height) - views.get("lblhightp").vw.getHeight())));
views.get("pnlbackdownload").vw.setHeight((int)(1 * height));
views.get("pnlbackdownload").vw.setWidth((int)(1 * width));
// Half the screen minus half the view gives 0 for a full-screen view, so the back panel sits at
// the origin.
views.get("pnlbackdownload").vw.setLeft(((int)(0.5 * width - views.get("pnlbackdownload").vw.getWidth()/2)));
views.get("pnlbackdownload").vw.setTop(((int)(0.5 * height - views.get("pnlbackdownload").vw.getHeight()/2)));
views.get("pnldownload").vw.setHeight((int)(0.5 * height));
views.get("pnldownload").vw.setWidth((int)(0.8 * width));
views.get("pnldownload").vw.setTop(((int)(0.3 * height)));
// The panel's width must be set before this left is computed: 540 - 864 / 2 = 108.
views.get("pnldownload").vw.setLeft(((int)(0.5 * width - views.get("pnldownload").vw.getWidth()/2)));
// The title is wider than the panel by 0.1 of the width (972 against 864). It is centred on the
// panel width divided by 1.93: 447.67 - 486 = -38.33, cast to -38, so it reaches past both panel
// edges; its top is not set here.
views.get("lbltitledown").vw.setWidth((int)(views.get("pnldownload").vw.getWidth() + (0.1 * width) )); 
views.get("lbltitledown").vw.setHeight((int)(views.get("pnldownload").vw.getHeight()/8.0));
views.get("lbltitledown").vw.setLeft(((int)((views.get("pnldownload").vw.getWidth()/1.93) - views.get("lbltitledown").vw.getWidth()/2)));
views.get("btndownload").vw.setHeight((int)(0.12 * width));
views.get("btndownload").vw.setWidth((int)(0.55 * width));
// The button's bottom sits 0.05 of the height (96) above the panel bottom: 960 - 96 - 129 = 735.
// It is centred at 432 - 297 = 135.
views.get("btndownload").vw.setTop(((int)((views.get("pnldownload").vw.getHeight()) - (0.05 * height) - views.get("btndownload").vw.getHeight())));
views.get("btndownload").vw.setLeft(((int)(views.get("pnldownload").vw.getWidth()/2.0 - views.get("btndownload").vw.getWidth()/2)));
views.get("lbldesc").vw.setHeight((int)(views.get("pnldownload").vw.getHeight()/2.3));
views.get("lbldesc").vw.setWidth((int)(views.get("pnldownload").vw.getWidth()));
// The description starts 0.02 of the height below the title, so it depends on lbltitledown's top
// from the scaling pass plus the 120-pixel height set above.
views.get("lbldesc").vw.setTop(((int)((views.get("lbltitledown").vw.getTop() + views.get("lbltitledown").vw.getHeight() + (0.02 * height)  ))));
views.get("lbldesc").vw.setLeft(((int)(0)));

views.get("pnlbacksign").vw.setHeight((int)(1 * height));
views.get("pnlbacksign").vw.setWidth((int)(1 * width));
views.get("pnlbacksign").vw.setLeft(((int)(0.5 * width - views.get("pnlbacksign").vw.getWidth()/2)));
views.get("pnlbacksign").vw.setTop(((int)(0.5 * height - views.get("pnlbacksign").vw.getHeight()/2)));
// The sign panel is 864 wide by 1152 high, with left 108 and top 192; the buttons and fields after
// this read its size.
views.get("pnlsign").vw.setHeight((int)(0.6 * height));
views.get("pnlsign").vw.setWidth((int)(0.8 * width));
views.get("pnlsign").vw.setTop(((int)(0.1 * height)));
views.get("pnlsign").vw.setLeft(((int)(0.5 * width - views.get("pnlsign").vw.getWidth()/2)));
views.get("lbltitlesign").vw.setWidth((int)(views.get("pnlsign").vw.getWidth() + (0.1 * width) )); 
views.get("lbltitlesign").vw.setHeight((int)(views.get("pnlsign").vw.getHeight()/8.0));
views.get("lbltitlesign").vw.setLeft(((int)((views.get("pnlsign").vw.getWidth()/1.93) - views.get("lbltitlesign").vw.getWidth()/2)));
views.get("btnexitsign").vw.setHeight((int)(0.1 * width));
// The button width is 2.7 times its height: 108 * 2.7 = 291.6, cast to 291. Both sign buttons sit
// 0.05 of the height above the panel bottom, at 1152 - 96 - 108 = 948, with 0.1 of the width as
// side margin. btnsignin's left, 864 - 108 - 291 = 465, mirrors btnexitsign's 108.
views.get("btnexitsign").vw.setWidth((int)(views.get("btnexitsign").vw.getHeight() * 2.7));
views.get("btnexitsign").vw.setTop(((int)((views.get("pnlsign").vw.getHeight()) - (0.05 * height) - views.get("btnexitsign").vw.getHeight())));
views.get("btnexitsign").vw.setLeft(((int)(0.1 * width )));
views.get("btnsignin").vw.setHeight((int)(0.1 * width));
views.get("btnsignin").vw.setWidth((int)(views.get("btnsignin").vw.getHeight() * 2.7));
views.get("btnsignin").vw.setTop(((int)((views.get("pnlsign").vw.getHeight()) - (0.05 * height) - views.get("btnsignin").vw.getHeight())));
views.get("btnsignin").vw.setLeft(((int)(views.get("pnlsign").vw.getWidth() - (0.1 * width) - views.get("btnsignin").vw.getWidth())));
views.get("etfamily").vw.setWidth((int) (0.6 * width));
// Fields are 0.6 of the width with a 5:1 ratio, 648 by 129, centred in the sign panel at 432 - 324
// = 108. etfamily, etmobile and codemorref are stacked at 0.12, 0.235 and 0.35 of the height.
views.get("etfamily").vw.setHeight((int) (views.get("etfamily").vw.getWidth()/5.0));
views.get("etfamily").vw.setTop((int) (0.12 * height));
views.get("etfamily").vw.setLeft((int)((views.get("pnlsign").vw.getWidth()/2.0) - views.get("etfamily").vw.getWidth()/2));
views.get("etmobile").vw.setWidth((int) (0.6 * width));
views.get("etmobile").vw.setHeight((int) (views.get("etmobile").vw.getWidth()/5.0));
views.get("etmobile").vw.setTop((int) (0.235 * height));
views.get("etmobile").vw.setLeft((int)((views.get("pnlsign").vw.getWidth()/2.0) - views.get("etmobile").vw.getWidth()/2));
// The timer label matches etmobile's width and top, with a height one seventh of its width (92).
// Its left works out to etmobile's own left, so it lies over the upper part of that field.
views.get("lbltimercode").vw.setWidth((int) (views.get("etmobile").vw.getWidth()));
views.get("lbltimercode").vw.setHeight((int) (views.get("lbltimercode").vw.getWidth()/7.0));
views.get("lbltimercode").vw.setTop((int) (views.get("etmobile").vw.getTop()));
views.get("lbltimercode").vw.setLeft((int)(views.get("etmobile").vw.getLeft() + (views.get("etmobile").vw.getWidth()/2) - views.get("lbltimercode").vw.getWidth()/2));
views.get("codemorref").vw.setWidth((int) (0.6 * width));
// The height is taken from etfamily's width, which equals this field's width of 0.6, so the result
// is the same 129.
views.get("codemorref").vw.setHeight((int) (views.get("etfamily").vw.getWidth()/5.0));
views.get("codemorref").vw.setTop((int) (0.35 * height));
views.get("codemorref").vw.setLeft((int)((views.get("pnlsign").vw.getWidth()/2.0) - views.get("codemorref").vw.getWidth()/2));
// etpass gets etfamily's size, top and left, so the two share one slot in the panel.
views.get("etpass").vw.setWidth((int) (0.6 * width));
views.get("etpass").vw.setHeight((int) (views.get("etpass").vw.getWidth()/5.0));
views.get("etpass").vw.setTop((int) (0.12 * height));
views.get("etpass").vw.setLeft((int)((views.get("pnlsign").vw.getWidth()/2.0) - views.get("etpass").vw.getWidth()/2));
views.get("imgbackdetailuser").vw.setWidth((int)(1 * width));
views.get("imgbackdetailuser").vw.setHeight((int)(0.3676 * height));
views.get("imgbackdetailuser").vw.setLeft((int)(0 * width));
views.get("imgbackdetailuser").vw.setTop((int)(0 * height));
views.get("lblemail").vw.setWidth((int)(0.4324 * width));
views.get("lblemail").vw.setHeight((int)(0.034 * height));
views.get("lblemail").vw.setTop((int)(0.049400000000000006 * height));
// The label's right edge is fixed at 0.5676 of the width: 613.008 - 466 = 147.008, cast to 147,
// with the width (0.4324 of 1080) truncated to 466.
views.get("lblemail").vw.setLeft(((int)(0.5676 * width - views.get("lblemail").vw.getWidth())));
views.get("lblphone").vw.setWidth((int)(0.4324 * width));
views.get("lblphone").vw.setHeight((int)(0.034 * height));
views.get("lblphone").vw.setTop((int)(0.1294 * height));
views.get("lblphone").vw.setLeft(((int)(0.5676 * width - views.get("lblphone").vw.getWidth())));
views.get("btnusercity").vw.setWidth((int)(0.4324 * width));
views.get("btnusercity").vw.setHeight((int)(0.07 * height));
views.get("btnusercity").vw.setTop((int)(0.195 * height));
// btnusercity has the same width, but its right edge is 0.04 of the width further right, at
// 0.6076, and it is 0.07 of the height tall.
views.get("btnusercity").vw.setLeft(((int)(0.6076 * width - views.get("btnusercity").vw.getWidth())));
// Only the left is set: the label is centred on the screen using the width the scaling pass gave
// it.
views.get("lbltextprofile").vw.setLeft((int)(0.5 * width - views.get("lbltextprofile").vw.getWidth()/2));
// citys and state reuse the edges computed for lblhightp and lbllowp from rb, so rb must be
// positioned first. Both sit 0.588 of the height down, at 1128.
views.get("citys").vw.setTop((int)(0.588 * height));
views.get("citys").vw.setLeft(((int)(views.get("rb").vw.getLeft() + views.get("rb").vw.getWidth() + (0.06 * width) - views.get("citys").vw.getWidth())));
views.get("state").vw.setTop((int)(0.588 * height));
views.get("state").vw.setLeft(((int)(views.get("rb").vw.getLeft() - (0.06 * width) )));
views.get("rdowithpic").vw.setWidth((int) (0.09 * width));
views.get("rdowithpic").vw.setHeight((int) (0.05 * height));
// The radio's right edge is at 0.72 of the width: 777.6 - 97 = 680.6, cast to 680. lblwithpic ends
// at that left, starting at 680 - 432 = 248.
views.get("rdowithpic").vw.setLeft((int)(0.72 * width - views.get("rdowithpic").vw.getWidth()));
views.get("rdowithpic").vw.setTop((int)(0.11 * height));
views.get("lblwithpic").vw.setWidth((int) (0.4 * width));
views.get("lblwithpic").vw.setHeight((int) (0.05 * height));
views.get("lblwithpic").vw.setLeft((int)(views.get("rdowithpic").vw.getLeft() - views.get("lblwithpic").vw.getWidth()));
views.get("lblwithpic").vw.setTop((int)(0.11 * height));

// pnlaboutus and the four help views each cover the whole screen from the origin.
views.get("pnlaboutus").vw.setLeft((int)(0));
views.get("pnlaboutus").vw.setTop((int)(0));
views.get("pnlaboutus").vw.setWidth((int)(1 * width));
views.get("pnlaboutus").vw.setHeight((int)(1 * height));
views.get("help1").vw.setLeft((int)(0));
views.get("help1").vw.setTop((int)(0));
views.get("help1").vw.setWidth((int)(1 * width));
views.get("help1").vw.setHeight((int)(1 * height));
views.get("help2").vw.setLeft((int)(0));
views.get("help2").vw.setTop((int)(0));
views.get("help2").vw.setWidth((int)(1 * width));
views.get("help2").vw.setHeight((int)(1 * height));
views.get("help3").vw.setLeft((int)(0));
views.get("help3").vw.setTop((int)(0));
views.get("help3").vw.setWidth((int)(1 * width));
views.get("help3").vw.setHeight((int)(1 * height));
views.get("help4").vw.setLeft((int)(0));
views.get("help4").vw.setTop((int)(0));
views.get("help4").vw.setWidth((int)(1 * width));
views.get("help4").vw.setHeight((int)(1 * height));
views.get("imgbacksabtmail").vw.setWidth((int)(0.044000000000000004 * width));
views.get("imgbacksabtmail").vw.setHeight((int)(0.0225 * height));
views.get("imgbacksabtmail").vw.setLeft((int)(0.048 * width));
views.get("imgbacksabtmail").vw.setTop((int)(0.023 * height));
// The map back panel is 0.92 of the width but starts at left 0. Its top is 0.05 of the height
// (96), and it is 0.88 of the height tall (1689).
views.get("pnlbackmappd").vw.setHeight((int)(0.88 * height));
views.get("pnlbackmappd").vw.setWidth((int)(0.92 * width));
views.get("pnlbackmappd").vw.setLeft((int)(0 * width));
views.get("pnlbackmappd").vw.setTop((int)(0.05 * height));
// panelmap2 matches the back panel's width, starts at its own origin and is 0.9 of the height
// tall, 1728.
views.get("panelmap2").vw.setWidth((int)(0.92 * width));
views.get("panelmap2").vw.setHeight((int)(0.9 * height));
views.get("panelmap2").vw.setLeft((int)(0 * width));
views.get("panelmap2").vw.setTop((int)(0 * height));

}
}
