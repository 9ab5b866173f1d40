/*
 * Data Binding mapper for this library's single bound layout. getDataBinder maps a framework
 * layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local id and, if the view's tag matches,
 * creates LayoutTitleBindingImpl. getLayoutId goes the other way, from a tag to a layout id. A
 * layout or tag that is not listed yields null or 0, so other mappers in the chain can answer, and
 * collectDependencies adds the base adapters mapper to that chain.
 */
package com.seldeno.lib_base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.lib_base.databinding.LayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * lib_base's mapper: its one binding layout, layout_title (TitleLayout's content). The app's mapper
 * lists it in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 therefore
   * means "not ours".
   */
  private static final int LAYOUT_LAYOUTTITLE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any layout id not in the table, which falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A listed layout whose view has no tag is treated as an error, not as "not ours".
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_LAYOUTTITLE) {
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleBindingImpl(view, component);
        }
        // The layout matched but the tag did not, so the view cannot be bound and the call throws
        // instead of returning null.
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds from several root views, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same "not found" value that unknown tags get.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0, named _all, has a name in this mapper; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is consulted for anything this mapper does not list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the tag map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
    }
  }
}
