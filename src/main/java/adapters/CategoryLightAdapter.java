package adapters;

import com.evnelia.wallpaper.app2022.R;
import com.zalvitra.model.CategoryLight;

/** The light-theme category strip. */
public class CategoryLightAdapter extends BaseCategoryAdapter<CategoryLight> {
    public CategoryLightAdapter(Integer selected) {
        super(selected);
    }

    @Override
    protected int itemLayout() {
        return R.layout.cc_item_category_light;
    }
}
