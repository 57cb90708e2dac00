package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it merges the app's own mapper, which in turn
 * names the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evnelia.wallpaper.app2022.DataBinderMapperImpl());
  }
}
