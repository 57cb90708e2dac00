package com.zalvitra.model;

/** A category as shown by the light-theme strip (CategoryLightAdapter). */
public class CategoryLight extends Category {
    public CategoryLight(Category category) {
        super(category.getId(), category.getName(), category.getImportGallery());
    }
}
