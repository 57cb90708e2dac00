package binding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

/** The don't-touch layouts' own binding adapters. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** The value is a drawable resource (the alarm button's state shape); 0 clears it. */
    public static void setBackgroundResource(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /**
     * The string resource names a raw video of the app; it is played from the start, in a loop.
     */
    public static void setVideoResource(VideoView view, int nameRes) {
        String name = view.getContext().getString(nameRes);
        String pkg = view.getContext().getPackageName();
        view.setVideoURI(Uri.parse("android.resource://" + pkg + "/raw/" + name));
        view.setOnPreparedListener(player -> player.setLooping(true));
        view.start();
    }
}
