package adapters;

import com.evnelia.wallpaper.app2022.R;
import com.zalvitra.model.Category;

/** The dark-theme category strip. */
public class CategoryAdapter extends BaseCategoryAdapter<Category> {
    public CategoryAdapter(Integer selected) {
        super(selected);
    }

    @Override
    protected int itemLayout() {
        return R.layout.cc_item_category;
    }
}
