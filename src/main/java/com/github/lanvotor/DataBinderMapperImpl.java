/*
 * Takes part in the data-binding lookup with empty tables. viewTypeRequiredIds and nameToId hold
 * nothing, so getDataBinder returns null for every view or array of views, and getLayoutId returns
 * 0 for every tag.
 */
package com.github.lanvotor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ad library's data-binding mapper. The library's own screens use view binding, so it binds no
 * layout itself; it hands on to the base adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewTypeRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int viewType) {
    // SparseIntArray.get returns 0 for a missing key, so with the empty table this tag check never
    // throws.
    if (viewTypeRequiredIds.get(viewType) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int viewType) {
    if (views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LookupHolder.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * nameToId is built when LookupHolder is first used, which is on the first getLayoutId call with
   * a non-null tag.
   */
  private static class LookupHolder {
    static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }
}
