package appres;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's id resources for the code that imports this holder. */
public final class ViewIds {
    public static final int closeDrawerButton = R.id.closeDrawerButton;
    public static final int mainFragment = R.id.mainFragment;
    public static final int menuRingtones = R.id.menu1;
    public static final int menuRadio = R.id.menu2;
    public static final int menuEdgeLighting = R.id.menu3;
    public static final int menuCallScreens = R.id.menu4;
    public static final int menuWallpapers = R.id.menu5;
    public static final int menuShare = R.id.menu6;
    public static final int menuRate = R.id.menu7;
    public static final int menuSettings = R.id.menu8;
    public static final int navHostFragment = R.id.navHostFragment;
    public static final int settingsFragment = R.id.settingsFragment;
}
