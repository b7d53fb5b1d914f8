package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. It merges the app's mapper with the ones it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.welravex.justnow.DataBinderMapperImpl());
  }
}
