/*
 * Data binding mapper for a module that declares no binding layouts of its own, while
 * collectDependencies hands lookups on to two other mappers. viewTypeRequiredIds and nameToId are
 * created empty and nothing here fills them, so the tag checks never fire, both getDataBinder
 * methods return null and getLayoutId returns 0 for any tag.
 */
package com.cyrilix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get gives 0 for an absent key, so the "> 0" tests below are false for every
   * view type while this stays empty.
   */
  private static final SparseIntArray viewTypeRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int viewType) {
    if(viewTypeRequiredIds.get(viewType) > 0)
    {
        if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int viewType) {
    // A null or empty array returns before views[0] is touched; only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
        return null;
    }
    if(viewTypeRequiredIds.get(viewType) > 0)
    {
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
        return 0;
    }
    // Unknown tags map to 0 instead of throwing, the same result as a null tag.
    final Integer tmpVal = LookupHolder.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables, so no BR id has a name here.
    return null;
  }

  /**
   * Nested holder, so the map is built only when getLayoutId first reads it, by the
   * class-initialisation rules of Java.
   */
  private static class LookupHolder {
    static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }
}
