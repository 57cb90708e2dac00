/*
 * Maps layout resource ids and view tags to the generated binding classes for two layouts,
 * dt_activity_dont_touch and dt_tut_dialog. getDataBinder turns the framework layout id into a
 * local constant and checks the root view's tag. It then builds the matching binding
 * implementation. getLayoutId does the reverse lookup, from a tag string to a layout id.
 * collectDependencies hands back two further mappers that cover layouts from other modules.
 */
package com.torrilor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrilor.databinding.DtActivityDontTouchBindingImpl;
import com.torrilor.databinding.DtTutDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import generated.AppLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_DTACTIVITYDONTTOUCH = 1;

  private static final int LAYOUT_DTTUTDIALOG = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayoutIds.dt_activity_dont_touch, LAYOUT_DTACTIVITYDONTTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayoutIds.dt_tut_dialog, LAYOUT_DTTUTDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two mappers are returned in a fresh list on every call, which is sized for exactly these
    // two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the lookup gives 0, so the whole block is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error and is not passed over.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DTACTIVITYDONTTOUCH: {
          // The tag must equal the expected string exactly. A known layout with any other tag
          // throws instead of returning null.
          if ("layout/dt_activity_dont_touch_0".equals(tag)) {
            return new DtActivityDontTouchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dt_activity_dont_touch is invalid. Received: " + tag);
        }
        case  LAYOUT_DTTUTDIALOG: {
          if ("layout/dt_tut_dialog_0".equals(tag)) {
            return new DtTutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dt_tut_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a known layout only the first
    // view's tag is checked, and every path then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Every id returns null.
    return null;
  }

  /**
   * Because the map sits in a nested class, it is filled when getLayoutId first reads
   * layoutIdByTag, not when the outer class loads.
   */
  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(2);

    static {
      layoutIdByTag.put("layout/dt_activity_dont_touch_0", AppLayoutIds.dt_activity_dont_touch);
      layoutIdByTag.put("layout/dt_tut_dialog_0", AppLayoutIds.dt_tut_dialog);
    }
  }
}
