/*
 * Keeps the catalogue screen's state across configuration changes: the catalogue is loaded once in
 * the constructor, and the view reads three LiveData streams. The selected tab index and the
 * selected category id are separate inputs, so a tab change sets both: the index re-emits the
 * category lists, while the id rebuilds the paged screens. MediatorLiveData and switchMap run
 * their sources only while observed, so nothing is emitted before the view subscribes.
 */
package com.zalvitra.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.zalvitra.data.Catalogue;
import com.zalvitra.data.ScreenPagingSource;
import com.zalvitra.model.CallScreen;
import com.zalvitra.model.Category;
import com.zalvitra.model.CategoryLight;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * The catalogue screen's state: the categories, the selected tab, and the paged screens of the
 * selected category (at first the first category that is not the gallery import). The category
 * lists are sent again whenever the selected index changes, so the strips redraw their selection.
 */
public class MainViewModel extends AndroidViewModel {
    /**
     * Page size for paging; with the Paging library's default, the first load asks for three
     * pages, which is 36 screens.
     */
    public static final int PAGE_SIZE = 12;

    private final Catalogue catalogue;
    private final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(0);
    private final MutableLiveData<String> selectedCategoryId;
    private final MediatorLiveData<List<Category>> categories = new MediatorLiveData<>();
    private final LiveData<List<CategoryLight>> categoriesLight;
    private final LiveData<PagingData<CallScreen>> screens;

    public MainViewModel(@NonNull Application application) {
        super(application);
        catalogue = Catalogue.load(application);
        // Null when every category is the gallery import.
        selectedCategoryId = new MutableLiveData<>(firstListCategoryId());
        // Each index set, even the same value again, re-reads the catalogue's category list and
        // pushes it, so observers redraw the highlighted tab.
        categories.addSource(selectedIndex, index -> categories.setValue(catalogue.getCategories()));
        categoriesLight = Transformations.map(categories, list -> {
            List<CategoryLight> light = new ArrayList<>();
            for (Category category : list) light.add(new CategoryLight(category));
            return light;
        });
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Each new category id builds a fresh Pager over that category's screens; cachedIn keeps
        // the loaded pages in viewModelScope, so a view that subscribes again does not reload
        // them.
        screens = Transformations.switchMap(selectedCategoryId, id -> PagingLiveData.cachedIn(
                PagingLiveData.getLiveData(new Pager<>(new PagingConfig(PAGE_SIZE), null,
                        () -> new ScreenPagingSource(catalogue.screensOf(id)))),
                scope));
    }

    private String firstListCategoryId() {
        for (Category category : catalogue.getCategories()) {
            if (!category.getImportGallery()) return category.getId();
        }
        return null;
    }

    public LiveData<Integer> selectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex.setValue(index);
    }

    public void setSelectedCategoryId(String id) {
        selectedCategoryId.setValue(id);
    }

    public LiveData<PagingData<CallScreen>> screens() {
        return screens;
    }

    public LiveData<List<Category>> categories() {
        return categories;
    }

    public LiveData<List<CategoryLight>> categoriesLight() {
        return categoriesLight;
    }
}
