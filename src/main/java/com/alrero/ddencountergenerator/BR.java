package com.alrero.ddencountergenerator;

/**
 * The binding variable ids, as the data binding build would generate them for this app. The
 * bindings and their callers use these numbers as literals, one number per role: several variable
 * names share a role's id.
 */
public class BR {
  public static final int _all = 0;
  public static final int classModel = 1;
  public static final int colorModel = 2;
  public static final int colorName = 3;
  // the click handler, listener or presenter of a layout
  public static final int handler = 4;
  public static final int listener = 4;
  public static final int clickHandler = 4;
  public static final int presenter = 4;
  public static final int callback = 4;
  // the second handler of a layout (the search, settings or fragment host)
  public static final int searchHandler = 5;
  public static final int settingsHandler = 5;
  public static final int fragment = 5;
  public static final int raceModel = 6;
  // the bottom sheet that shows the layout
  public static final int bottomSheet = 7;
  public static final int sheet = 7;
  public static final int dialog = 7;
  // the model of a layout or the item of a row
  public static final int model = 8;
  public static final int item = 8;
}
