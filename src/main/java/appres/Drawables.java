package appres;

import com.evnelia.wallpaper.app2022.R;

/** Names the app's drawable resources for the code that imports this holder. */
public final class Drawables {
    public static final int appIcon = R.drawable.app_icon;
    public static final int exitImage = R.drawable.exit_image;
    public static final int introBubble = R.drawable.intro_bubble;
    public static final int introBubbleBackground = R.drawable.intro_bubble_background;
    public static final int notificationIcon = R.drawable.notification_icon;
}
