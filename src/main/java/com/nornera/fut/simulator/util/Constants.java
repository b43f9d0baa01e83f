/*
 * Holds the shared constants for the game: GUI viewport size, asset and atlas paths, preference
 * store names, logging flags, numeric levels and UI colours. The colours are built during class
 * initialization by parseColor, which turns a six-digit hex string into an opaque libGDX Color.
 */
package com.nornera.fut.simulator.util;

import com.badlogic.gdx.graphics.Color;

public class Constants {
/**
 * The float pair and the int pair below describe the same 1280 by 720 size, so a change to one
 * pair needs the same change to the other.
 */
public static final float VIEWPORT_GUI_HEIGHT = 720.0f;
public static final float VIEWPORT_GUI_WIDTH = 1280.0f;

public static final int VIEWPORT_WIDTH_INT = 1280;
public static final int VIEWPORT_HEIGHT_INT = 720;


// Location of description file for texture atlas
public static final String TEXTURE_ATLAS_OBJECTS = "data/images/futsimulator.pack";

public static final String TEXTURE_ATLAS_UI = "data/images-ui/futsimulator-ui.pack";

public static final String ASSETS_UI = "data/images-ui";
public static final String ASSETS = "data/images";

public static final String ASSETS_RAW = "raw/images";
public static final String ASSETS_RAW_UI = "raw/images-ui";
public static final String ASSET_PACK_ANIM = "raw/pack-animation";

	
/**
 * These are the bare file names of the two atlas descriptors; joined to ASSETS or ASSETS_UI with a
 * slash they give TEXTURE_ATLAS_OBJECTS and TEXTURE_ATLAS_UI.
 */
public static final String PACK = "futsimulator.pack";
public static final String PACK_UI = "futsimulator-ui.pack";

public static final int RANGE = 5000;

public static final String PLAYERS_FUT_ALL = "data/raw/players.json";

/**
 * Names of the three libGDX Preferences stores opened by GamePreferences.
 */
public static final String PREFERENCES = "fps.prefs";
public static final String SQUAD_PREFERENCES = "mysquad.prefs";
public static final String SQUAD_PLAYERS_PREFERENCES = "squadplayers.prefs";

public static final boolean loggingEnabled = true;
public static final boolean debugEnabled = false;

public static final int easy = -1;
public static final int medium = 0;
public static final int hard = 1;

public static final int regular = 3;

public static final int mega = 5;

public static final int jumbo = 8;



public static final String SKIN_CARDLIST_UI= "data/images-ui/card_list.json";



public static final String SKIN_FUTSIM_UI = "data/images-ui/futsimulator-ui.json";

/**
 * The colour fields are static but not final, and each holds one shared mutable Color object, so
 * changing or reassigning one affects every reader.
 */
public static Color totyGold = parseColor("D4F4FF");


public static Color legendsColor =parseColor("6C4B17");

public static Color DEFAULT = parseColor("5DBCD2");

public static Color MENUTEXT = parseColor("517886");


public static Color MENUDEFAULT = parseColor("D4ECF0");

public static Color MENUDOWN = parseColor("DFF1F5");

public static Color MENUDARK = parseColor("3A8CA3");

public static Color MENULIGHT = parseColor("D3DED8");


public static Color LINEGREEN = parseColor("81C240");


public static Color LINEORANGE = parseColor("D39819");


public static Color LINERED = parseColor("FE0000");

public static Color Color90 = parseColor("39C131");

public static Color Color80 = parseColor("3C9A37");

public static Color Color70 = parseColor("F2A12B");

public static Color Color60 = parseColor("DC8D1E");

public static Color Color50 = parseColor("D94642");

public static Color Color40 = parseColor("D84642");

public static Color Color30 = parseColor("D94642");


/**
 * Reads the first six characters as three two-digit hex pairs (red, green, blue) and scales each
 * from 0 to 255 down to 0 to 1, with alpha fixed at 1. For example, "5DBCD2" gives 0x5D = 93, so
 * red is 93/255 ≈ 0.365. The string must not start with '#'. If it has fewer than six characters,
 * substring throws. If it has non-hex digits, parseInt throws a NumberFormatException. Any
 * characters after the sixth are ignored.
 */
public static Color parseColor(String hexadecimal){
	   String red,green,blue;
	   float redColor,greenColor,blueColor;

	   red = hexadecimal.substring(0, 2);
	    redColor = Integer.parseInt(red,16);
	    redColor=redColor/255f;

	    green = hexadecimal.substring(2, 4);
	    greenColor = Integer.parseInt(green,16);
	    greenColor=greenColor/255f;

	    blue =  hexadecimal.substring(4, 6);
	    blueColor = Integer.parseInt(blue,16);
	    blueColor=blueColor/255f;

	    return new Color(redColor,greenColor,blueColor,1);
	}

}
