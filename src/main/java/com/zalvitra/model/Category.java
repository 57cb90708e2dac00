package com.zalvitra.model;

/**
 * A catalogue category. The one with importGallery set opens the gallery picker instead of
 * listing screens.
 */
public class Category {
    private String id;
    private String name;
    private boolean importGallery;

    public Category() {
    }

    public Category(String id, String name, boolean importGallery) {
        this.id = id;
        this.name = name;
        this.importGallery = importGallery;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getImportGallery() {
        return importGallery;
    }
}
