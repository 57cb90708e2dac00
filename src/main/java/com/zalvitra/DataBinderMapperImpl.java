/*
 * Maps the cc_callscreen layout to its generated binding class for the data binding runtime.
 * getDataBinder looks up the layout id in layoutIds, checks the root view's tag and returns a
 * CcCallscreenBindingImpl. Ids it does not know yield null, so the dependency mappers from
 * collectDependencies can handle them. getLayoutId and convertBrIdToString are reverse lookups,
 * from tag strings to layout ids and from BR ids to names.
 */
package com.zalvitra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvitra.databinding.CcCallscreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutRes;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_CCCALLSCREEN = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means "not this
   * mapper's layout".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutRes.cc_callscreen, LAYOUT_CCCALLSCREEN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // These mappers cover bindings from the androidx base adapters and the lanvotor library.
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CCCALLSCREEN: {
          // The tag encodes the layout name and configuration index; any other tag on a
          // cc_callscreen view is rejected rather than bound to the wrong class.
          if ("layout/cc_callscreen_0".equals(tag)) {
            return new CcCallscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cc_callscreen is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same "not handled" value used by layoutIds.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for a BR id that is not registered here.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/cc_callscreen_0", LayoutRes.cc_callscreen);
    }
  }

}
