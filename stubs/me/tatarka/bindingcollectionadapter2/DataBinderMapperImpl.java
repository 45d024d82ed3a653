// Stand-in: the data binding mapper of BindingCollectionAdapter (me.tatarka.bindingcollectionadapter2), which the registry
// does not serve. The app only names it in collectDependencies(); it maps no layouts of its own.
package me.tatarka.bindingcollectionadapter2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * The generated mapper looks the id up in its BR name table; this stub gives null for every id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
