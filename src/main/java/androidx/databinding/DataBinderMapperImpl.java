package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the data-binding compiler generates it for
 * the app module: it hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zennevia.myallianz.DataBinderMapperImpl());
  }
}
