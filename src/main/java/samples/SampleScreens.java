package samples;

import com.evnelia.wallpaper.app2022.R;

/** Made-up contacts that fill the call-screen preview until a real contact is picked. */
public class SampleScreens {
    public static class Sample {
        public final int photo;
        public final String name;

        Sample(int photo, String name) {
            this.photo = photo;
            this.name = name;
        }
    }

    public static final Sample[] samples = {
            new Sample(R.drawable.cc_sample_photo_1, "Emma Stone"),
            new Sample(R.drawable.cc_sample_photo_2, "Liam Carter"),
            new Sample(R.drawable.cc_sample_photo_3, "Mia Lopez"),
    };
}
