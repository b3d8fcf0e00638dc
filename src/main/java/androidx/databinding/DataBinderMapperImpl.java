package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the data-binding build normally generates.
 * It merges the app's mapper, and through it the mappers the app's mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.dravevel.neostudioumpa.DataBinderMapperImpl());
  }
}
